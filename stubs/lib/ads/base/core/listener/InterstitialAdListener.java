// Stand-in for the ad library's interstitial listener (lib.ads.base.core.listener.InterstitialAdListener).
package lib.ads.base.core.listener;

import android.content.Context;

import lib.ads.core.model.AdError;

public interface InterstitialAdListener {
    void onAdLoaded(Context context);

    void onAdClosed(Context context);

    void onAdClicked(Context context);

    void onAdLoadFailed(Context context, AdError error);
}
