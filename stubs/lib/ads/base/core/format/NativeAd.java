// Stand-in for the ad library's native/banner ad (obfuscated d.h.b.a.a.g_2): loads one placeholder ad view with the word "Ad" at once.
package lib.ads.base.core.format;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.listener.NativeAdListener;

public class NativeAd {

    private FrameLayout adView;

    public NativeAd(Activity activity, NativeAdList adList) {
        NativeAdListener listener = adList == null ? null : adList.getNativeListener();
        if (listener != null) {
            adView = new FrameLayout(activity);
            TextView text = new TextView(activity);
            text.setText("Ad");
            adView.addView(text);
            listener.onAdViewLoaded(activity, adView);
        }
    }

    public void destroy(Activity activity) {
        if (adView != null) {
            adView.removeAllViews();
            adView = null;
        }
    }
}
