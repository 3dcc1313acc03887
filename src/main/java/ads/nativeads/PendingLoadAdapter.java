/*
 * Interstitial mediation subclass that adds only a loaded flag, initially false.
 */
package ads.nativeads;

import ads.mediation.core.ad.adapter.InterstitialMediation;

public class PendingLoadAdapter extends InterstitialMediation {

    boolean loaded = false;

}
