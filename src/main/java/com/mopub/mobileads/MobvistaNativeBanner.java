/*
 * Supplies a MoPub custom banner built from a Mobvista native ad. loadBanner checks the placement
 * id and starts a NativeAdManager request. The request's listener callbacks move onto the main
 * thread through uiHandler. There, loadFacebookNativeAdView inflates a 50dp-high layout, fills it
 * from the returned NativeAdData and hands it to MoPub. context and uiHandler also act as a
 * liveness flag: onInvalidate clears them, and both callbacks check them first, so results that
 * arrive after invalidation are dropped. A successful load marks the shared AdManager's ad type as
 * MOBVISTA_NATIVE, which makes later loadBanner calls decline with no fill.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.promote.AdTypes;
import com.cc.promote.R;
import com.cc.promote.manager.AdManager;
import com.cc.promote.nativead.NativeAdData;
import com.cc.promote.nativead.NativeAdManager;
import com.cc.promote.utils.DisplayUtils;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;
import com.mopub.common.util.Views;

import java.util.List;
import java.util.Map;

public class MobvistaNativeBanner extends CustomEventBanner {

    /**
     * Key in serverExtras whose non-empty value is passed to the request as the placement id.
     */
    public static final String PLACEMENT_ID_KEY = "mobvista_id";
    /**
     * Not final, so another layout can be assigned before loading; the title, description,
     * call-to-action and icon views are each filled only when the layout contains their id.
     */
    public static int AD_LAYOUT_ID = R.layout.native_admob_banner;

    private NativeAdManager mNativeAd;
    private CustomEventBannerListener mBannerListener;
    private FrameLayout nativeAdView;
    private Context context;
    /**
     * Created on the main looper only when loadBanner received a context, and null after
     * onInvalidate; the listener treats null as invalidated.
     */
    private Handler uiHandler;
    /**
     * Result of the last successful request; read by the view builder and released through
     * mNativeAd on invalidate.
     */
    private NativeAdData mNativeAdData;

    @Override
    protected void loadBanner(Context context,
                              CustomEventBannerListener mBannerListener,
                              Map<String, Object> localExtras,
                              Map<String, String> serverExtras) {

        this.context = context;
        this.mBannerListener = mBannerListener;
        if (context != null) {
            // Native request callbacks are posted to this handler so views are built and MoPub is
            // notified on the main thread.
            uiHandler = new Handler(context.getMainLooper());
        }

        // The update runnable sets this type after a banner loads, so while it stays
        // MOBVISTA_NATIVE each new load fails at once with NETWORK_NO_FILL instead of sending a
        // request.
        if (AdManager.getInstance().getAdType() == AdTypes.AdType.MOBVISTA_NATIVE) {
            this.mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            return;
        }

        // A missing or empty mobvista_id fails with ADAPTER_CONFIGURATION_ERROR, and no request is
        // made.
        if (serverExtrasAreValid(serverExtras)) {
            final String adUnitId = serverExtras.get(PLACEMENT_ID_KEY);
            loadAd(context, adUnitId);
        } else {
            this.mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
    }


    private void loadAd(final Context context, String placementId) {
        MobvistaNativeBannerAdListener myListener = new MobvistaNativeBannerAdListener();
        // A fresh manager for each load; onInvalidate uses it to release the data this request
        // returns.
        mNativeAd = new NativeAdManager();
        mNativeAd.request(context.getApplicationContext(),myListener,placementId,false);
    }

    @Override
    protected void onInvalidate() {
        if (nativeAdView != null) {
            Views.removeFromParent(nativeAdView);
            nativeAdView = null;
        }
        // Release goes through the manager, so it must happen before mNativeAd is set to null
        // below.
        if (mNativeAd != null && mNativeAdData !=null) {
            mNativeAd.release(mNativeAdData);
            mNativeAdData = null;
        }
        mNativeAd = null;
        // Clearing these turns any pending or later listener callback into a no-op.
        context = null;
        uiHandler = null;
    }

    private boolean serverExtrasAreValid(Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get(PLACEMENT_ID_KEY);
        return (adUnitId != null && adUnitId.length() > 0);
    }



    private class MobvistaNativeBannerAdListener implements NativeAdManager.AdListener {


        @Override
        public void update(NativeAdData nativeAdData) {
            // Checked here and again inside the runnable, because onInvalidate can run between
            // posting and execution.
            if (uiHandler == null || context == null)
                return;
            // Stored before posting, because loadFacebookNativeAdView reads the field, not this
            // argument.
            mNativeAdData = nativeAdData;
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (uiHandler != null && context != null) {
                        // A null view means missing data or a failure while inflating or binding;
                        // it is reported as INTERNAL_ERROR.
                        View adView = loadFacebookNativeAdView();
                        if (adView != null) {
                            AdManager.getInstance().setAdType(AdTypes.AdType.MOBVISTA_NATIVE);
                            if (mBannerListener != null) {
                                mBannerListener.onBannerLoaded(adView);
                            }
                        } else {
                            if (mBannerListener != null) {
                                mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
                            }
                        }
                    }
                }

            });
        }

        @Override
        public void loadFailed() {
            if (uiHandler == null || context == null)
                return;
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (uiHandler != null && context != null) {
                        if (mBannerListener != null) {
                            mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
                        }
                    }
                }

            });
        }
    }

    private View loadFacebookNativeAdView() {
        // All four are needed to bind and register the ad; if any one is missing the result is
        // null.
        if (mNativeAdData == null || mNativeAdData.adHandler == null || context == null || mNativeAdData.campaign == null)
            return null;
        Campaign mCampaign = mNativeAdData.campaign;

        MvNativeHandler nativeAd = mNativeAdData.adHandler;
        // Outer container that MoPub receives; onInvalidate detaches it from its parent.
        nativeAdView = new FrameLayout(context);
        View content = null;
        try {
            content = LayoutInflater.from(context).inflate(AD_LAYOUT_ID, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content == null) {
            return null;
        }

        try {
            TextView adTitleView = (TextView) content.findViewById(R.id.admob_native_title);
            TextView natvieTextView = (TextView) content.findViewById(R.id.admob_native_desc);
            View admobNativeAdCallToAction = content.findViewById(R.id.admob_native_btn);
            ImageView admobNativeIconView = (ImageView) content.findViewById(R.id.admob_native_icon);

            if (adTitleView != null) {
                adTitleView.setText(mCampaign.getAppName());
            }

            if (natvieTextView != null) {
                natvieTextView.setText(mCampaign.getAppDesc());
            }

            // The call-to-action view may be any View, but its text is set only when it is a
            // TextView.
            if (admobNativeAdCallToAction != null && admobNativeAdCallToAction instanceof TextView) {
                ((TextView) admobNativeAdCallToAction).setText(mCampaign.getAdCall());
            }

            if (admobNativeIconView != null) {
                Bitmap bitmap = mNativeAdData.icon;
                // A recycled bitmap cannot be drawn, so the icon is hidden in that case, the same
                // as when no icon was supplied.
                if (bitmap != null && !bitmap.isRecycled()) {
                    admobNativeIconView.setImageBitmap(bitmap);
                    if (admobNativeIconView.getVisibility() != View.VISIBLE) {
                        admobNativeIconView.setVisibility(View.VISIBLE);
                    }
                } else {
                    admobNativeIconView.setVisibility(View.GONE);
                }
            }

            // Only clicks are handled; they are forwarded so MoPub can record the banner click.
            nativeAd.setAdListener(new NativeListener.NativeAdListener() {
                @Override
                public void onAdClick(Campaign campaign) {
                    if (mBannerListener != null) {
                        mBannerListener.onBannerClicked();
                    }
                }

                @Override
                public void onAdLoaded(List<Campaign> arg0, int arg1) {

                }

                @Override
                public void onAdLoadError(String arg0) {
                }

                @Override
                public void onAdFramesLoaded(List<Frame> frames) {

                }
            });

            // The content fills the container's width and is 50dp tall, converted to pixels for
            // the screen density.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 50.0F));
            nativeAdView.addView(content, params);
            // Binds the inflated content to the campaign through the Mobvista handler whose
            // listener was set above.
            nativeAd.registerView(content, mCampaign);
        } catch (Exception e) {
            // Any exception while binding returns null, which the update runnable reports as
            // INTERNAL_ERROR.
            e.printStackTrace();
            return null;
        }
        return nativeAdView;
    }
}
