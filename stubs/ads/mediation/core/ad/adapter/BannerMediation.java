// Stand-in for the ad mediation library's banner adapter base.
package ads.mediation.core.ad.adapter;

import android.app.Activity;

import app.ads.core.model.AdEntry;

public abstract class BannerMediation {
    public abstract void load(Activity activity, AdEntry entry, AdListeners.InterstitialListener listener);

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy(Activity activity);
}
