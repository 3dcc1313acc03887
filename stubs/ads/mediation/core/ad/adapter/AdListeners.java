// Stand-in for the ad mediation library's listeners: what an adapter reports.
package ads.mediation.core.ad.adapter;

import android.content.Context;
import android.view.View;

import ads.mediation.core.ad.AdError2;

public class AdListeners {
    public interface InterstitialListener {
        void onAdLoad(Context context, View view);

        void onAdLoadFailed(Context context, AdError2 error);

        void onAdClick(Context context);
    }
}
