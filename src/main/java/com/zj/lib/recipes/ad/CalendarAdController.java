/*
 * Puts a single native ad into a calendar screen and tells an AdCallback when that ad is closed.
 * The constructor stores the context and callback and then calls initAd, which builds the manager
 * from CalendarAdConfig and CalendarAdHolder. The config answers every ad id and gate from
 * RecipesConfig static fields and RecipesUtils. The holder inflates one hidden layout, exposes its
 * views by id, resizes the cover image to the creative's aspect ratio and reveals the root in
 * showContent.
 */
package com.zj.lib.recipes.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cc.promote.ad.AdConfig;
import com.cc.promote.ad.NativeAdViewHolder;
import com.cc.promote.config.PromoteConfig;
import com.cc.promote.utils.DensityUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.zj.lib.recipes.R;
import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.ads.AbstractPromoteListener;
import com.zj.lib.recipes.utils.RecipesUtils;

public class CalendarAdController extends BaseAdController {

    private long lastShownTime = 0;

    private AdCallback listener;

    /**
     * context must be assigned before initAd, because initAd returns early without a context and
     * the controller would then never load or show.
     */
    public CalendarAdController(Context context, AdCallback callback) {
        this.context = context;
        this.listener = callback;

        initAd();
    }

    @Override
    public NativeAdViewHolder createAdHolder() {
        return new CalendarAdHolder();
    }

    @Override
    public AdConfig createAdConfig() {
        return new CalendarAdConfig(context);
    }

    /**
     * A null callback makes the close go unreported.
     */
    @Override
    protected void onAdClosed() {
        if (listener != null) {
            listener.onAdFinished();
        }
    }

    @Override
    public void showAd(FrameLayout container) {
        lastShownTime = System.currentTimeMillis();
        super.showAd(container);

    }

    /**
     * Every id getter returns a RecipesConfig static field read at call time, so changes to those
     * fields show up in later calls.
     */
    class CalendarAdConfig extends AbstractPromoteListener {
        public CalendarAdConfig(Context context) {
            super(context);
        }

        @Override
        public String getAdmobAdId() {
            return RecipesConfig.title;
        }

        @Override
        public String getFanAdId() {
            return RecipesConfig.shareText;
        }

        @Override
        public String getAdxAdId() {
            return RecipesConfig.privacyUrl;
        }

        @Override
        public String getBannerAdId() {
            return RecipesConfig.rateUrl;
        }

        @Override
        public String getNativeAdId() {
            return RecipesConfig.moreAppsUrl;
        }

        @Override
        public String getInterstitialAdId() {
            return RecipesConfig.subtitle;
        }

        @Override
        public String getRewardAdId() {
            return RecipesConfig.shareTitle;
        }

        @Override
        public AdSize getAdSize() {
            // Width in dp is the screen width in pixels over density, minus 32, and height is at
            // least 250. For example, 1080 px at density 3 gives 360 - 32 = 328 dp wide and 328
            // tall, while 720 px at density 3 gives 208 wide and 250 tall.
            int deviceWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density) - 32);
            int height = deviceWidth >= 250 ? deviceWidth : 250;
            return new AdSize(deviceWidth, height);
        }

        @Override
        public boolean hasValidAdIds() {
            // Requires the banner-id and native-id fields to be non-empty.
            return !TextUtils.isEmpty(RecipesConfig.rateUrl) && !TextUtils.isEmpty(RecipesConfig.moreAppsUrl);
        }

        @Override
        public boolean isAdEnabled() {
            int promoteMode = PromoteConfig.getAdMode(context);
            // All four checks must pass: API level 11 or higher, an ad mode other than 2,
            // RecipesUtils permission, and a non-empty admob-id field.
            return Build.VERSION.SDK_INT >= 11
                    && promoteMode != 2
                    && RecipesUtils.canShowAd(context)
                    && !TextUtils.isEmpty(RecipesConfig.title);
        }

        @Override
        public boolean isPreloadEnabled() {
            if (RecipesUtils.shouldPreload(context)) {
                return false;
            }
            return false;
        }

        @Override
        public boolean isNativeEnabled() {
            return true;
        }

        @Override
        public boolean hasFanAdId() {
            // Both the local field and the superclass's own check must agree.
            return !TextUtils.isEmpty(RecipesConfig.shareText) && super.hasFanAdId();
        }

        @Override
        public boolean hasAdxAdId() {
            return !TextUtils.isEmpty(RecipesConfig.privacyUrl) && super.hasAdxAdId();
        }

        @Override
        public String getRegion(Context context) {
            return RecipesUtils.getRegion(context);
        }

        @Override
        public int getMaxAdCount() {
            return -1;
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public AdRequest.Builder createAdRequest(Context context) {
            return new AdRequest.Builder();
        }
    }

    /**
     * One holder owns one inflated root, and every getter looks its view up in that root on each
     * call.
     */
    class CalendarAdHolder extends NativeAdViewHolder {
        View root = null;

        public CalendarAdHolder() {
            // Inflated without a parent, and kept GONE so the empty slot takes no space until
            // showContent runs.
            root = LayoutInflater.from(context).inflate(R.layout.recipes_layout_ad_calendar, null);
            root.setVisibility(View.GONE);
        }

        @Override
        public ImageView getCoverImage() {
            return (ImageView) root.findViewById(R.id.cover_image);
        }

        @Override
        public ImageView getIconImage() {
            return (ImageView) root.findViewById(R.id.icon_image);
        }

        @Override
        public TextView getTitleView() {
            return (TextView) root.findViewById(R.id.title);
        }

        @Override
        public TextView getBodyView() {
            return (TextView) root.findViewById(R.id.body);
        }

        @Override
        public TextView getActionButton() {
            return (TextView) root.findViewById(R.id.btn_action);
        }

        @Override
        public View getFanLayout() {
            return root.findViewById(R.id.fan_native_layout);
        }

        @Override
        public View getAdmobLayout() {
            return root.findViewById(R.id.admob_native_layout);
        }

        @Override
        public void adjustSize(int width, int height) {
            try {
                // With width 300 and height 300, the ratio is 1.0 and falls in the tall branch:
                // the cover is 150 dp high and ratio times that wide, centered. With 1200 x 628,
                // the ratio is about 1.91: on a 1080 px screen at density 3, the cover is 1080 -
                // 24 = 1056 px wide and 1056 / 1.91 ≈ 552 px high.
                float ratio = (float) width / height;
                if (ratio <= 1.1f) {// 太高了
                    int coverHeightPx = DensityUtils.dpToPx(context, 150.0F);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (ratio * coverHeightPx), coverHeightPx);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    getCoverImage().setLayoutParams(params);

                } else {
                    int margin = DensityUtils.dpToPx(context, 8.0F);
                    int width1 = context.getResources().getDisplayMetrics().widthPixels - margin;
                    int height1 = (int) ((float) width1 / ratio);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width1,
                            height1);
                    getCoverImage().setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setAdIndex(byte index) {

        }

        @Override
        public void showContent(byte index) {
            // show the icon only when it holds a bitmap
            ImageView imageView = getIconImage();
            if (imageView != null) {
                if (imageView.getDrawable() != null) {
                    // The icon's drawable is expected to be a BitmapDrawable for this cast.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }

            // The root is revealed whatever happened to the icon.
            root.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean isValid(boolean isBannerAd) {
            return true;
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public View getAdChoiceView() {
            return root.findViewById(R.id.adchoice);
        }
    }
}
