// Stand-in for the Audience Network mediation support: the class names of its banner, native banner, native and interstitial adapters.
package app.ads;

public class AudienceNetworkSupport {
    public static final String firstClassName = "app.ads.audience.AudienceBanner";
    public static final String secondClassName = "app.ads.audience.AudienceNativeBanner";
    public static final String thirdClassName = "app.ads.audience.AudienceNative";
    public static final String fourthClassName = "app.ads.audience.AudienceInterstitial";
}
