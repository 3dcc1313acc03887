// Stand-in for the ad library's AdConfig: one ad id and its extras.
package lib.ads.core.model;

import android.os.Bundle;

public class AdConfig {
    private final String defaultAdId;
    private final Bundle extras;

    public AdConfig(String defaultAdId, Bundle extras) {
        this.defaultAdId = defaultAdId;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getDefaultAdId() {
        return defaultAdId;
    }
}
