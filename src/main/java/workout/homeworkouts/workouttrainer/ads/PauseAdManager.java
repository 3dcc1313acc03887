/*
 * Keeps one shared pause-screen banner controller whose native ads are built from the card ad
 * configuration and inflated into the pause layout. When showPauseAd is called, it promotes a
 * preloaded ad, if there is one, over the current one. It then moves the current ad container into
 * the caller's view group and animates it into view. The ad and container fields it swaps come
 * from BannerAdController.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.listener.NativeAdListener;
import app.ads.loader.AdRequests;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.AdConfig;

public class PauseAdManager extends BannerAdController {

    private static PauseAdManager instance;

    public static synchronized PauseAdManager getInstance() {
        if (instance == null) {
            instance = new PauseAdManager();
        }
        return instance;
    }

    /**
     * Layout passed to each random native ad request, so every ad in the list is inflated into
     * this pause layout.
     */
    public int getLayoutId() {
        return R.layout.pause_ad_layout;
    }

    @Override
    protected NativeAdList createAd(Context context, NativeAdListener nativeAdViewListener) {
        NativeAdList nativeAdList = new NativeAdList(nativeAdViewListener);
        nativeAdList.addAll(AdRequests.randomNativeAds(context, getLayoutId(), AdConfig.getCardAdsConfig()));
        return nativeAdList;
    }


    /**
     * Returns true only when a filled container was placed into the given container and animated;
     * returns false when neither the cached nor the primary container has children.
     */
    public boolean showPauseAd(Activity mActivity, ViewGroup container) {
        // 有预加载好的广告时，替换当前广告
        if (cachedContainer != null && cachedContainer.getChildCount() > 0) {
            // The old primary ad is destroyed before the preloaded secondary ad and its cached
            // container take its place, so only one ad stays in the primary slot.
            if (primaryAd != null) {
                primaryAd.destroy(mActivity);
                primaryAd = null;
            }
            primaryAd = secondaryAd;
            secondaryAd = null;
            primaryContainer = this.cachedContainer;
            cachedContainer = null;
        }
        if (primaryContainer != null && primaryContainer.getChildCount() > 0) {
            splashShown = true;
            container.removeAllViews();
            // A view can have only one parent, so the container is detached from any earlier
            // parent before addView; otherwise addView would throw.
            if (((ViewGroup) primaryContainer.getParent()) != null) {
                ((ViewGroup) primaryContainer.getParent()).removeAllViews();
            }
            container.addView(primaryContainer);
            this.primaryContainer.setAlpha(0.0f);
            primaryContainer.setVisibility(View.VISIBLE);

            // The start offset is 4/5 of the screen height, computed in ints: on a 1920 px screen,
            // 1920*4/5 = 1536, and the container then slides back to translationY 0 while fading
            // from alpha 0 to 1 over 800 ms.
            primaryContainer.setY((mActivity.getResources().getDisplayMetrics().heightPixels * 4 / 5));
            primaryContainer.animate()
                    .setListener(new PauseAdAnimatorListener(this))
                    .translationY(0)
                    .alpha(1)
                    .setDuration(800).start();

            return true;
        }
        return false;
    }
}
