package ads.resources;

/**
 * Network names of the app's own (empty) ad slots: PRIMARY on the banner position, SECONDARY on the
 * native positions.
 */
public class CommonNetworkConstants {
    public static final String PRIMARY = "ads.resources.SelfAdPrimary";
    public static final String SECONDARY = "ads.resources.SelfAdSecondary";
}
