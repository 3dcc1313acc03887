// Stand-in for the ad mediation library's AdConfig: one ad id and its extras.
package app.ads.core.model;

import android.os.Bundle;

public class AdConfig {
    private final String id;
    private final Bundle bundle = new Bundle();

    public AdConfig(String id) {
        this.id = id;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getDefaultAdId() {
        return id;
    }
}
