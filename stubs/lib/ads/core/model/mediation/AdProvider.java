// Stand-in for the ad library's mediation adapter base: load, show, destroy.
package lib.ads.core.model.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.core.model.AdEntry;

public abstract class AdProvider {
    public abstract void load(Activity activity, AdEntry entry, AdListeners.InterstitialListener listener);

    public abstract void show(Context context, AdCloseCallback callback);

    public abstract void destroy(Activity activity);

    public abstract boolean isLoaded();

    public interface AdCloseCallback {
        void onClosed(boolean showed);
    }
}
