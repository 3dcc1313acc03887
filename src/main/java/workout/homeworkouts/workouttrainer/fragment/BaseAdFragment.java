package workout.homeworkouts.workouttrainer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.GlobalState;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AdConfig;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

/**
 * Fragment基类，提供广告管理功能
 */
public abstract class BaseAdFragment extends Fragment {

    /**
     * Created at most once in loadAd; released and nulled in Y(), so a later loadAd builds a new
     * one.
     */
    protected d.h.b.a.a.b_2 adManager;
    protected LinearLayout adLayout;








    @Override
    public void Y() {
        Log.e("Fragment", "onDestroy");
        // The ad manager is released before super runs, and only when one exists.
        if (adManager != null){
            adManager.a(this.q());
            adManager = null;
        }
        super.Y();
        CrashReporter.getInstance().logMessage(getScreenName() + "-onDestroy");
    }

    /**
     * 获取当前屏幕名称，用于日志记录
     *
     * @return 屏幕名称
     */
    protected abstract String getScreenName();

    /**
     * 加载广告
     *
     * @param activity                Activity实例
     * @param rootView                包含广告容器的根视图
     */
    public void loadAd(Activity activity, View rootView ) {
        // Either argument null leaves adLayout and adManager untouched.
        if (activity == null || rootView == null) {
            return;
        }

        // With remove_ads set, nothing is loaded and adLayout is not looked up.
        if (Prefs.getBoolPref(activity, "remove_ads", false)) {
            return;
        }

        // The root view must contain R.id.ad_layout, otherwise no ads are requested.
        adLayout = rootView.findViewById(R.id.ad_layout);
        if (adLayout == null) {
            return;
        }

        if (!Prefs.getBoolPref(activity, "remove_ads", false)) {

            // An existing manager is kept, so repeated calls do not build a new one;
            // AdLoadListener fills adLayout when a view arrives.
            if (adManager == null ) {
                d.h.b.a.d_2 _ads = new d.h.b.a.d_2(new AdLoadListener(this));
                _ads.addAll(d.h.c.a_2.a(this.q(), 0, R.layout.ad_native_banner_facebook, AdConfig.getBannerAdsConfig()));



                adManager = new d.h.b.a.a.b_2(this.q(), _ads);

            }


        }


    }


    @Override
    public void aa() {
        super.aa();

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        CrashReporter.getInstance().logMessage(getScreenName() + "-onCreate");
        try {
            // Records the concrete class name, e.g. "PauseFragment", as lastPlayedId; failures are
            // printed and ignored.
            GlobalState.getInstance().lastPlayedId = this.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ca() {
        // Forwards to the ad manager before super, only when one exists.
        if (adManager != null) {
            adManager.b();
        }
        super.ca();
        CrashReporter.getInstance().logMessage(getScreenName() + "-onPause");
    }

    @Override
    public void da() {

        if (adManager != null) {
            adManager.c();
        }
        super.da();
        CrashReporter.getInstance().logMessage(getScreenName() + "-onResume");
    }


    @Override
    public void fa() {
        Log.e("Fragment", "onStop");
        super.fa();

    }

}
