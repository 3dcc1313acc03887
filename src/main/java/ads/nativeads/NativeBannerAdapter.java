package ads.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import app.ads.core.model.AdConfig;
import app.ads.core.model.AdEntry;
import lib.ads.core.model.AdError;
import ads.mediation.core.ad.adapter.AdListeners.InterstitialListener;
import ads.mediation.core.ad.adapter.BannerMediation;
import ads.mediation.core.log.AdLogger;
import ads.mediation.core.util.AdUtils;

import java.util.ArrayList;

/**
 * Mediation adapter that loads one native ad and shows its banner as a content view from layoutId,
 * placed inside a container from rootLayoutId. The NativeAd is created on each load and cleared by
 * destroy.
 */
public class NativeBannerAdapter extends BannerMediation {
    /**
     * Advertising object
     */
    NativeAd nativeAd;
    /**
     * These defaults are overwritten only when the placement has extras. Values set by an earlier
     * load with extras stay in effect for a later load without extras.
     */
    int layoutId = LayoutIds.ad_native_banner;
    int rootLayoutId = LayoutIds.ad_native_banner_root;
    AdConfig placement;

    public NativeBannerAdapter() {

    }

    /**
     * This method will be invoke when  you want to  load Advertising contextAdsListener ;
     * vk본위 로드광고가 시작되는 위치,따라서 vk본위 랩퍼와 결합되는 위치
     *
     * @param context    Application or Activity Context .
     * @param config     AdEntry ;
     * @param contextAdsListener MediationListener ; It`s used`s for the notification of the result;
     */
    @Override
    public void load(Activity context, AdEntry config, InterstitialListener contextAdsListener) {
        AdLogger.getInstance().log(context, "VKNativeBanner:load");

        // If the context, entry, config or listener is missing, an existing listener gets a
        // failure and load stops. With no listener there is nobody to report to, so the call
        // throws. The failure callback may receive a null context.
        if (context == null
                || config == null
                || config.getConfig() == null
                || contextAdsListener == null) {

            if (contextAdsListener != null) {
                contextAdsListener.onAdLoadFailed(context, new AdError("VKNativeBanner:Please check params is right."));
            }
            else {
                throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
            }
            return;
        }

        // 초기화
        VkNetworkConstants.init(context);

        // Anything thrown in this block is logged and reported to the listener as a load
        // failure, including a placement id that Integer.parseInt rejects.
        try {
            placement = config.getConfig();    // 배치에 대한 세부사항이 들어있음 설정들이 들어있음
            if (placement.getBundle() != null) {
                // When extras exist but a key is absent, the default layout is used, not the
                // previous value.
                layoutId = placement.getBundle().getInt("layout_id", LayoutIds.ad_native_banner);    // 설정에 의해서 결정.
                rootLayoutId = placement.getBundle().getInt("root_layout_id", LayoutIds.ad_native_banner_root);
            }

            // 이 부분이 VK랩퍼부분
            this.nativeAd = new NativeAd(Integer.parseInt(placement.getDefaultAdId()), context.getApplicationContext());
            // The SDK does not fetch images here. buildBannerView loads only the icon, through
            // loadImageToView.
            this.nativeAd.setAutoLoadImages(false);
            this.nativeAd.setAutoLoadVideo(false);

            // The listener keeps the Activity, while the ad object was given the application
            // context.
            this.nativeAd.setListener(new NativeBannerListener(this, context, contextAdsListener));
            NativeAd ad = this.nativeAd;
            ad.load();
        } catch (Throwable tr) {
            AdLogger.getInstance().logException(context, tr);
            contextAdsListener.onAdLoadFailed(context, new AdError("VKNativeBanner:load failed."));
        }
    }

    @Override
    public void pause() {
        // nothing to do
    }

    @Override
    public void resume() {
        // nothing to do
    }

    /**    파기하는 메서드에 대해 다시 오버로딩한다   */
    @Override
    public synchronized void destroy(Activity context) {
        // This is synchronized with buildBannerView, so a build never sees the ad cleared halfway.
        // The listener is detached before the reference is dropped. After that, buildBannerView
        // returns null.
        try {
            if (nativeAd != null) {
                nativeAd.setListener(null);
                nativeAd = null;
            }

        } catch (Throwable tr) {
            AdLogger.getInstance().logException(context, tr);
        }
    }

    /**
     * Returns the root container holding the filled content, or null when no ad is held, the text
     * is filtered or a step throws. The root layout must contain a LinearLayout with the root id.
     */
    synchronized View buildBannerView(final Context activity) {
        if (nativeAd == null)
            return null;

        View adView = null;
        try {
            // Title and description are checked as one concatenated string. A match produces no
            // view at all.
            NativePromoBanner nativePromoBanner = nativeAd.getBanner();
            // 아래는 오히려 보내지 않는조건
            if (AdUtils.isFiltered(activity, nativePromoBanner.getTitle() + nativePromoBanner.getDescription())) {
                return null;
            }

            // Inflated with no parent. It gets one only when added to the root container below.
            View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
            // get layout id
            TextView titleTextView = contentView.findViewById(ViewIds.ad_title_textview);    // 제목
            TextView describeTextView = contentView.findViewById(ViewIds.ad_describe_textview);  // 기재내용
            Button clickButton = contentView.findViewById(ViewIds.ad_action_button);   // 버튼
            ImageView iconImageView = contentView.findViewById(ViewIds.ad_icon_imageview); // 대표이미지

            // set advertise text
            titleTextView.setText(nativePromoBanner.getTitle());
            describeTextView.setText(nativePromoBanner.getDescription());
            clickButton.setText(nativePromoBanner.getCtaText());

            // Without an icon, the image view keeps whatever the layout gives it.
            if (nativePromoBanner.getIcon() != null)
                NativeAd.loadImageToView(nativePromoBanner.getIcon(), iconImageView);

            // Only these four views respond to clicks. The root container is not registered.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleTextView);
            clickableViews.add(describeTextView);
            clickableViews.add(clickButton);
            clickableViews.add(iconImageView);

            // Registration targets contentView, not the root container built below.
            nativeAd.registerView(contentView, clickableViews);// use  native providing  flow advertise view .

            // adView is set only here. Any failure, such as a missing root LinearLayout, returns
            // null.
            adView = LayoutInflater.from(activity).inflate(rootLayoutId, null);
            LinearLayout root = (LinearLayout) adView.findViewById(ViewIds.ad_native_banner_root_linearLayout);
            //  root view
            root.addView(contentView);

        } catch (Throwable tr) {
            AdLogger.getInstance().logException(activity, tr);
            adView = null;
        }
        return adView;
    }
}
