// Stand-in for the ad library's mediation listeners: what an interstitial adapter reports.
package lib.ads.core.model.mediation;

import android.content.Context;
import android.view.View;

import lib.ads.core.model.AdError;

public class AdListeners {
    public interface InterstitialListener {
        void onAdLoaded(Context context, View view);

        void onAdFailedToLoad(Context context, AdError error);

        void onAdClosed(Context context);

        void onAdLeftApplication(Context context);
    }
}
