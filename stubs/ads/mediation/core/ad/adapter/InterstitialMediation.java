// Stand-in for the ad mediation library's interstitial adapter base.
package ads.mediation.core.ad.adapter;

public class InterstitialMediation {
}
