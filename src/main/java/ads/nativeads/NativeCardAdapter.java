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
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import app.ads.core.model.AdConfig;
import app.ads.core.model.AdEntry;
import lib.ads.core.model.AdError;
import ads.mediation.core.ad.adapter.AdListeners.InterstitialListener;
import ads.mediation.core.ad.adapter.NativeMediation;
import ads.mediation.core.log.AdLogger;
import ads.mediation.core.util.AdUtils;

import java.util.ArrayList;

/**
 * Card variant of the native adapter. It uses a single layout, with the SDK's MediaAdView showing
 * the cover.
 */
public class NativeCardAdapter extends NativeMediation {

    /**
     * Advertising object
     */
    NativeAd nativeAd;
    /**
     * This default is overwritten only when the placement has extras. A value from an earlier load
     * with extras stays in effect for a later load without extras.
     */
    int layoutId = LayoutIds.ad_native_card;    // layout id
    AdConfig placement;

    public NativeCardAdapter() {

    }

    /**
     * This method will be invoke when  you want to  load Advertising contextAdsListener ;
     *
     * @param context    Application or Activity Context .
     * @param config     AdEntry ;
     * @param contextAdsListener MediationListener ; It`s used`s for the notification of the result;
     */
    @Override
    public void load(final Activity context, AdEntry config, final InterstitialListener contextAdsListener) {
        AdLogger.getInstance().log(context, "VKNativeCard:load");
        // If the context, entry, config or listener is missing, an existing listener gets a
        // failure and load stops. With no listener, the call throws. The failure callback may
        // receive a null context.
        if (context == null
            || config == null
            || config.getConfig() == null
            || contextAdsListener == null) {

            if (contextAdsListener != null) {
                contextAdsListener.onAdLoadFailed(context, new AdError("VKNativeCard:Please check params is right."));
            }
            else {
                throw new IllegalArgumentException("VKNativeCard:Please check MediationListener is right.");
            }
            return;
        }

        // 초기화
        VkNetworkConstants.init(context);

        // Anything thrown in this block, including a non-numeric placement id, is logged and
        // reported to the listener as a load failure.
        try {
            placement = config.getConfig();    // 배치에 대한 세부사항이 들어있음 설정들이 들어있음

            // When extras exist but the key is absent, the default card layout is used.
            if (placement.getBundle() != null)
                layoutId = placement.getBundle().getInt("layout_id", LayoutIds.ad_native_card);    // 설정에 의해서 결정.

            // 이 부분이 VK랩퍼부분
            this.nativeAd = new NativeAd(Integer.parseInt(placement.getDefaultAdId()), context.getApplicationContext());
            // The SDK fetches images so the MediaAdView can show the cover. Video stays off.
            this.nativeAd.setAutoLoadImages(true);
            this.nativeAd.setAutoLoadVideo(false);

            // The listener keeps the Activity, while the ad object was given the application
            // context.
            this.nativeAd.setListener(new NativeCardListener(this, context, contextAdsListener));
            NativeAd ad = this.nativeAd;
            ad.load();

        } catch (Throwable tr) {
            AdLogger.getInstance().logException(context, tr);
            contextAdsListener.onAdLoadFailed(context, new AdError("VKNativeCard:" + tr.getMessage()));
        }
    }

    /**    파기하는 메서드에 대해 다시 오버로딩한다   */
    @Override
    public synchronized void destroy(Activity context) {
        // This is synchronized with buildCardView. The listener is detached before the reference
        // is dropped. After that, buildCardView returns null.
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
     * Returns the card, or null when no ad is held, the text is filtered or any step of building
     * the card throws.
     */
    synchronized View buildCardView(final Context activity) {
        if (nativeAd == null)
            return null;

        View adView = null;
        try {
            // Title and description are checked as one concatenated string. A match produces no
            // view.
            NativePromoBanner nativePromoBanner = nativeAd.getBanner();
            // 아래는 오히려 보내지 않는조건
            if (AdUtils.isFiltered(activity, nativePromoBanner.getTitle() + nativePromoBanner.getDescription())) {
                return null;
            }

            // get layout id
            adView = LayoutInflater.from(activity).inflate(layoutId, null);

            TextView titleTextView = (TextView) adView.findViewById(ViewIds.ad_title_textview);    // 제목
            TextView describeTextView = (TextView) adView.findViewById(ViewIds.ad_describe_textview);  // 기재내용
            Button clickButton = (Button) adView.findViewById(ViewIds.ad_action_button);   // 버튼
            ImageView iconImageView = (ImageView) adView.findViewById(ViewIds.ad_icon_imageview); // 대표이미지
            // The plain cover image is hidden and the media container is shown. The cover appears
            // through the MediaAdView added below. The layout must contain every id looked up
            // here.
            ImageView imageView = (ImageView) adView.findViewById(ViewIds.ad_cover_imageview);
            imageView.setVisibility(View.GONE);
            LinearLayout imageLayout = (LinearLayout) adView.findViewById(ViewIds.ad_cover_mediaview);
            imageLayout.setVisibility(View.VISIBLE);
            // set advertise text
            titleTextView.setText(nativePromoBanner.getTitle());
            describeTextView.setText(nativePromoBanner.getDescription());
            clickButton.setText(nativePromoBanner.getCtaText());

            if (nativePromoBanner.getIcon() != null)
                NativeAd.loadImageToView(nativePromoBanner.getIcon(), iconImageView);

            // A new MediaAdView is created on each build.
            MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(activity);
            imageLayout.addView(mediaAdView);

            // The media view is included, so taps on the cover count as clicks.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleTextView);
            clickableViews.add(describeTextView);
            clickableViews.add(clickButton);
            clickableViews.add(iconImageView);
            clickableViews.add(mediaAdView);

            // The whole card root is registered here. The banner adapter registers only its inner
            // content.
            nativeAd.registerView(adView, clickableViews);// use  native providing  flow advertise view .

        } catch (Throwable tr) {
            AdLogger.getInstance().logException(activity, tr);
            adView = null;
        }
        return adView;
    }
}
