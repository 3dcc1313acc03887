// Stand-in for the ad mediation library's AdEntry: the config of one network slot.
package ads.mediation.core.ad;

public class AdEntry {
    private final AdConfig config;

    public AdEntry(AdConfig config) {
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }
}
