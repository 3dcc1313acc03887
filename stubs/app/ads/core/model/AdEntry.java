// Stand-in for the ad mediation library's AdEntry: one network, its level tag and its config.
package app.ads.core.model;

public class AdEntry {
    private final String network;
    private final String type;
    private final AdConfig config;

    public AdEntry(String network, String type, AdConfig config) {
        this.network = network;
        this.type = type;
        this.config = config;
    }

    public String getNetwork() {
        return network;
    }

    public String getType() {
        return type;
    }

    public AdConfig getConfig() {
        return config;
    }
}
