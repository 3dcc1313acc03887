/*
 * Base fragment that writes a line to AnalyticsLogger on each create, resume, pause and destroy.
 * Every line is the subclass's screen name followed by a dash and the callback name.
 */
package com.zj.lib.recipes.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zj.lib.recipes.util.AnalyticsLogger;

public abstract class BaseRecipesFragment extends Fragment {

    /**
     * Used as the prefix of every lifecycle log line, so each subclass must return a non-null,
     * stable name.
     */
    protected abstract String getScreenName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logged after super.onDestroy(), so the entry is written even for subclasses that do work
        // before calling super.
        AnalyticsLogger.getInstance().log(getScreenName() + "-onDestroy");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.getInstance().log(getScreenName() + "-onCreate");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsLogger.getInstance().log(getScreenName() + "-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance().log(getScreenName() + "-onResume");
    }
}
