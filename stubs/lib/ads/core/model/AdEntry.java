// Stand-in for the ad library's AdEntry: the config of one network slot.
package lib.ads.core.model;

public class AdEntry {
    private final AdConfig config;

    public AdEntry(AdConfig config) {
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }
}
