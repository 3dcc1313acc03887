// Stand-in for the ad library's native ad listener (lib.ads.base.core.listener.NativeAdListener).
package lib.ads.base.core.listener;

import android.content.Context;
import android.view.View;

import lib.ads.core.model.AdError;

public interface NativeAdListener {
    void onAdViewLoaded(Context context, View view);

    void onAdLoadFailed(Context context, AdError error);

    void onAdClicked(Context context);
}
