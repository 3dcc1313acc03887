/*
 * Holds a native ad loaded ahead of time so a caller can place it in any container later.
 * loadCache inflates a hidden container and starts the promote library load into it. It passes
 * NativeAdViewBinder to supply the ad's views and NativeAdConfig to supply ids, sizes and rules,
 * and it does nothing while a current ad exists. showCachedAd moves the container into the
 * caller's layout once it has children, first swapping in a pending ad if one has content and more
 * than a minute has passed since the last show. The activity given to loadCache is kept as the
 * context that both inner classes read, and clear destroys both ads and drops that context.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.lib.recipes.ads.AbstractPromoteListener;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.Prefs;
import workout.homeworkouts.workouttrainer.utils.AdUtils;
import workout.homeworkouts.workouttrainer.utils.AnalyticsTracker;

/**
 * 广告缓存的思路：
 * 只缓存一个广告
 * <p>
 * 展示广告时，如果当前时间已经超过一分钟就展示新的，否则展示当前的
 * <p>
 * 由外部控制广告的加载和展示，外部可以在合适的地方加载广告，然后在合适的地方展示广告。
 */
public abstract class NativeAdCache {

    /**
     * Swapped into the current slot by showCachedAd and destroyed by clear.
     */
    private com.cc.promote.NativeAd pendingAd;
    private com.cc.promote.NativeAd currentAd;
    private ViewGroup pendingView;
    private ViewGroup currentView;

    private com.cc.promote.nativead.NativeAdOptions adConfig;
    private Context context;
    private boolean adShown;

    /**
     * 0 until the first show, so the first call finding a pending ad with content always passes
     * the one-minute check.
     */
    private long lastShownTime;


    public synchronized void loadCache(Activity activity) {

        // A current ad, whether loading, loaded or already shown, blocks new requests until clear
        // removes it.
        if (currentAd != null) {
            return;
        }

        if (activity == null) {
            return;
        }

        if (Prefs.getBoolean(activity, "remove_ads", false)) {
            return;
        }

        // Must be set before the binder is built, because its constructor inflates from this
        // context.
        context = activity;
        currentAd = new com.cc.promote.NativeAd();
        // Kept without a parent and invisible; showCachedAd treats it as ready only once something
        // has been added to it.
        currentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.native_card_cache_layout, null);
        currentView.setVisibility(View.INVISIBLE);

        currentAd.load(activity, currentView, getAdConfig(activity), new NativeAdViewBinder());
    }


    /**
     * Returns true after placing a container with content into layout, otherwise false with layout
     * untouched. If the last show was at t=0, a call at t=30000 ms shows the same ad again, while
     * at t=61000 ms a pending ad with content would replace it.
     */
    public boolean showCachedAd(Context activity, ViewGroup layout) {

        //检查是否需要加载缓存
        if (System.currentTimeMillis() - this.lastShownTime > 60000
                && pendingView != null && pendingView.getChildCount() > 0) {

            // The replaced ad is destroyed before the pending one takes its place, so only one
            // current ad stays live.
            if (currentAd != null) {
                currentAd.destroy();
                currentAd = null;
            }

            currentAd = pendingAd;
            pendingAd = null;

            currentView = pendingView;
            pendingView = null;
        }

        //展示广告
        if (currentView != null && currentView.getChildCount() > 0) {

            adShown = true;
            // Emptying both the target and the container's old parent lets the same container move
            // between layouts, since addView throws if the child still has a parent. This also
            // removes any other children of that old parent.
            layout.removeAllViews();
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            layout.addView(currentView);
            currentView.setVisibility(View.VISIBLE);
            this.lastShownTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }


    /**
     * The options are dropped too, so the next loadCache builds them again. lastShownTime is kept.
     */
    public void clear() {
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }

        if (pendingAd != null) {
            pendingAd.destroy();
            pendingAd = null;
        }
        currentView = null;
        pendingView = null;
        context = null;
        adConfig = null;
    }

    /**
     * Built once and reused across loads until clear.
     */
    private com.cc.promote.nativead.NativeAdOptions getAdConfig(Context context) {
        if (adConfig == null) {
            adConfig = new NativeAdConfig(context);
        }
        return adConfig;
    }

    protected abstract String getPrimaryAdKey();

    protected abstract String getSecondaryAdKey();

    protected abstract String getTertiaryAdKey();

    protected abstract String getFallbackAdKey();

    protected abstract String getAdTag();

    protected abstract String getAnalyticsName();

    /**
     * Gives the library the ad's views from one inflated layout, which stays GONE until a load
     * succeeds.
     */
    class NativeAdViewBinder extends com.cc.promote.nativead.NativeViewHolder {

        final View adView;

        public NativeAdViewBinder() {
            adView = LayoutInflater.from(NativeAdCache.this.context).inflate(R.layout.result_native_ad_layout, null);
            adView.setVisibility(View.GONE);
        }

        @Override
        public ImageView getCoverImage() {
            return (ImageView) adView.findViewById(R.id.cover_image);
        }

        @Override
        public ImageView getIconImage() {
            return (ImageView) adView.findViewById(R.id.icon_image);
        }

        @Override
        public TextView getTitleView() {
            return (TextView) adView.findViewById(R.id.title);
        }

        @Override
        public TextView getBodyView() {
            return (TextView) adView.findViewById(R.id.body);
        }

        @Override
        public TextView getActionView() {
            return (TextView) adView.findViewById(R.id.btn_action);
        }

        @Override
        public View getFanLayout() {
            return adView.findViewById(R.id.fan_native_layout);
        }

        @Override
        public View getAdmobLayout() {
            return adView.findViewById(R.id.admob_native_layout);
        }

        /**
         * Covers with a width/height ratio up to 1.1 get a fixed 150 dp height and proportional
         * width, center-cropped. Wider ones span the screen width less 8 dp, with height from the
         * ratio. For example, 300x300 gives ratio 1.0 and a 150 dp square, while 1200x628 on a
         * 1080 px screen at density 3 gives 1080-24 = 1056 px wide and 1056/1.91 ≈ 552 px high.
         */
        @Override
        public void onCoverSizeReady(int width, int height) {
            try {
                float ratio = (float) width / (float) height;

                if (ratio <= 1.1f) {
                    int size = com.cc.promote.utils.DensityUtils.dpToPx(NativeAdCache.this.context, 150.0F);
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (ratio * size), size);
                    getCoverImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getCoverImage().setLayoutParams(rl);

                } else {
                    //更改广告的展示尺寸
                    int screenWidth = NativeAdCache.this.context.getResources()
                            .getDisplayMetrics().widthPixels;
                    int padding = com.cc.promote.utils.DensityUtils.dpToPx(NativeAdCache.this.context, 8.0F);
                    screenWidth = screenWidth - padding;
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(screenWidth, (int) ((float) screenWidth / ratio));
                    getCoverImage().setLayoutParams(rl);
                }

            } catch (Exception e) {
                // Any failure, such as a null context, is only logged and leaves the cover size
                // unchanged.
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClick(byte adType) {
            // The byte ad type is sent as its decimal string.
            AnalyticsTracker.trackAdEvent(NativeAdCache.this.context, adType + "", "Native", "click", getAnalyticsName());
        }

        @Override
        public void onAdLoaded(byte adType) {
            adView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean interceptClick(boolean isStock) {
            return false;
        }

        @Override
        public View getAdView() {
            return adView;
        }

        @Override
        public View getAdChoicesView() {
            return adView.findViewById(R.id.adchoice);
        }
    }

    /**
     * Maps the cache's abstract keys onto the library's option getters, so subclasses choose ids,
     * tag and analytics name, while placement values come from AdUtils.
     */
    class NativeAdConfig extends AbstractPromoteListener {

        public NativeAdConfig(Context ctx) {
            super(ctx);
        }

        @Override
        public String getPrimaryId() {
            return getPrimaryAdKey();
        }

        @Override
        public String getPlacementNumber() {
            return AdUtils.adsPlacementNumber;
        }

        @Override
        public String getFbPlacement() {
            return AdUtils.fbPlacement14;
        }

        @Override
        public String getFallbackId() {
            return getFallbackAdKey();
        }

        @Override
        public String getTag() {
            return getAdTag();
        }

        @Override
        public String getSecondaryId() {
            return getSecondaryAdKey();
        }

        @Override
        public String getTertiaryId() {
            return getTertiaryAdKey();
        }

        @Override
        public com.google.android.gms.ads.d getAdSize() {
            // Width in dp is the pixel width over density minus 18. The height is 250 unless that
            // width is at least 250, in which case the size is square. For example, 1080 px at
            // density 3 gives 360-18 = 342, so 342x342, while 600 px at density 2.5 gives 240-18 =
            // 222, so 222x250.
            int screenWidth = (int) (NativeAdCache.this.context.getResources().getDisplayMetrics().widthPixels / NativeAdCache.this.context.getResources().getDisplayMetrics().density) - 18;
            int screenHeight = 250;

            if (screenWidth >= 250) {
                screenHeight = screenWidth;
            }
            return new com.google.android.gms.ads.d(screenWidth, screenHeight);
        }

        @Override
        public boolean isAutoLoad() {

            return true;
        }

        @Override
        public boolean isAdAllowed() {

            int promoteType = com.cc.promote.data.PromoteConfig.getPromoteType(NativeAdCache.this.context);

            // All five checks must pass: ads not removed, API level 11 or higher, a promote type
            // other than 2, and both AdUtils and Prefs allowing native ads.
            return !Prefs.getBoolean(NativeAdCache.this.context, "remove_ads", false)
                    && Build.VERSION.SDK_INT >= 11
                    && promoteType != 2
                    && AdUtils.isAdEnabled(NativeAdCache.this.context)
                    && Prefs.isNativeAdEnabled(NativeAdCache.this.context);
        }

        @Override
        public boolean isFanFirst() {
            if (AdUtils.isFanEnabled(NativeAdCache.this.context)) {
                return false;
            } else {
                return false;
            }
        }

        @Override
        public boolean isPromoteEnabled() {
            return super.isPromoteEnabled();
        }

        @Override
        public boolean isExpressAdEnabled() {
            return true;
        }

        @Override
        public boolean isResultCardEnabled() {
            return super.isResultCardEnabled();
        }

        @Override
        public String getPlacementConfig(final Context context) {
            return AdUtils.getPlacementConfig(context);
        }

        @Override
        public int getMaxRetries() {
            return -1;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public com.google.android.gms.ads.c.a_2 createAdRequestBuilder(Context context) {
            com.google.android.gms.ads.c.a_2 builder = new com.google.android.gms.ads.c.a_2();
            // The builder's a(true) call is made only when Prefs marks the user as child-directed;
            // otherwise the default builder is returned.
            if (Prefs.isChildDirected(context)) {
                builder.a(true);
            }
            return builder;
        }
    }
}
