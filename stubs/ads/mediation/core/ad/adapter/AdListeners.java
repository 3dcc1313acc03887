// Stand-in for the ad mediation library's listeners: what an adapter reports.
package ads.mediation.core.ad.adapter;

import android.content.Context;
import android.view.View;

import lib.ads.core.model.AdError;

public class AdListeners {
    public interface InterstitialListener {
        void onAdLoad(Context context, View view);

        void onAdLoadFailed(Context context, AdError error);

        void onAdClick(Context context);
    }
}
