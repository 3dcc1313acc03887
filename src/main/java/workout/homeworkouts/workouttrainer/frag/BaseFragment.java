/*
 * Base class for the app's fragments. It logs create, resume, pause and destroy events to
 * Analytics, each tagged with the subclass's getScreenName, and on creation it records the
 * concrete class's simple name as the current page in AppSettings. loadAd stores the view with id
 * ad_layout in adContainer unless the remove_ads preference is true, so subclasses can read the
 * container after calling it.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.AppSettings;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.utils.Analytics;

public abstract class BaseFragment extends Fragment {
    /**
     * Stays null, or keeps its earlier value, when loadAd returns early; it is also null when the
     * layout has no ad_layout view.
     */
    protected LinearLayout adContainer;

    /**
     * Used as the prefix of every Analytics entry; for example, "FragmentPause" gives
     * "FragmentPause-onResume".
     */
    protected abstract String getScreenName();

    /**
     * Returns without touching adContainer when either argument is null or remove_ads is true;
     * otherwise adContainer is simply looked up in rootView.
     */
    public void loadAd(Activity activity, View rootView) {
        if (activity == null || rootView == null)
            return;
        if (PrefsHelper.getBoolean(activity, "remove_ads", false)) {
            return;
        }

        adContainer = (LinearLayout) rootView.findViewById(R.id.ad_layout);
        if (adContainer != null) {
            if (PrefsHelper.getBoolean(activity, "remove_ads", false)) {
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().log(getScreenName() + "-onCreate");
        // Any exception while setting the current page is printed and ignored, so onCreate still
        // finishes.
        try {
            AppSettings.getInstance().currentPage=this.getClass().getSimpleName();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        Log.e("Fragment", "onDestroy");
        super.onDestroy();
        Analytics.getInstance().log(getScreenName() + "-onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.getInstance().log(getScreenName() + "-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().log(getScreenName() + "-onResume");
    }

    @Override
    public void onStop() {
        Log.e("Fragment", "onStop");
        super.onStop();
    }
}
