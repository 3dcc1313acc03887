/*
 * Base fragment that loads a native banner ad into the view with id ad_layout and ties the ad
 * loader to the fragment lifecycle. loadAd builds a NativeAdList whose AdLoadListener fills
 * adLayout, then hands the list to a NativeAdLoader. onPause and onResume forward to that loader,
 * and onDestroy releases it. Lifecycle steps are also logged to CrashReporter under
 * getScreenName(), which each subclass supplies.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ads.loader.AdRequests;
import lib.ads.base.core.NativeAdList;
import vendor.ad.core.nativead.loader.NativeAdLoader;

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
     * Created at most once in loadAd; released and nulled in onDestroy(), so a later loadAd builds a new
     * one.
     */
    protected NativeAdLoader adManager;
    /**
     * Assigned by loadAd from the root view. AdLoadListener reads this field when an ad arrives
     * and adds the ad view to it.
     */
    protected LinearLayout adLayout;








    @Override
    public void onDestroy() {
        Log.e("Fragment", "onDestroy");
        if (adManager != null){
            adManager.destroy(this.getActivity());
            adManager = null;
        }
        super.onDestroy();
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
        // Nothing is loaded on a null argument, when the remove_ads preference is true, or when
        // the root view has no ad_layout.
        if (activity == null || rootView == null) {
            return;
        }

        if (Prefs.getBoolPref(activity, "remove_ads", false)) {
            return;
        }

        // adLayout is assigned before the loader is created, because the listener reads it at
        // callback time.
        adLayout = rootView.findViewById(R.id.ad_layout);
        if (adLayout == null) {
            return;
        }

        if (!Prefs.getBoolPref(activity, "remove_ads", false)) {

            // A call while a loader exists sends no new request. Only adLayout is updated, and the
            // existing listener uses the new layout for later ads.
            if (adManager == null ) {
                NativeAdList _ads = new NativeAdList(new AdLoadListener(this));
                // Banner requests come from AdRequests.bannerAds, using the native banner layout
                // and the AdConfig banner settings.
                _ads.addAll(AdRequests.bannerAds(this.getActivity(), 0, R.layout.ad_native_banner_facebook, AdConfig.getBannerAdsConfig()));



                adManager = new NativeAdLoader(this.getActivity(), _ads);

            }


        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporter.getInstance().logMessage(getScreenName() + "-onCreate");
        try {
            // Records this fragment's simple class name in GlobalState.lastPlayedId. Any exception
            // is printed and does not stop onCreate.
            GlobalState.getInstance().lastPlayedId = this.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Pause and resume reach the loader only after loadAd has created it.
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
        CrashReporter.getInstance().logMessage(getScreenName() + "-onPause");
    }

    @Override
    public void onResume() {

        if (adManager != null) {
            adManager.resume();
        }
        super.onResume();
        CrashReporter.getInstance().logMessage(getScreenName() + "-onResume");
    }


    @Override
    public void onStop() {
        Log.e("Fragment", "onStop");
        super.onStop();

    }

}
