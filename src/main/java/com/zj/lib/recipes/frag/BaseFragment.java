/*
 * Base fragment that reports create, resume, pause and destroy to AnalyticsTracker, naming each
 * event by the subclass's tracking name plus a lifecycle suffix.
 */
package com.zj.lib.recipes.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zj.lib.recipes.utils.AnalyticsTracker;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackEvent(getTrackingName() + "-onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.getInstance().trackEvent(getTrackingName() + "-onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackEvent(getTrackingName() + "-onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().trackEvent(getTrackingName() + "-onPause");
    }

    /**
     * Prefix for each lifecycle event; for example, RecipesWeeklyShoppingListFragment sends
     * "RecipesWeeklyShoppingListFragment-onResume" when it resumes.
     */
    protected abstract String getTrackingName();
}
