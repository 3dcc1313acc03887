// Stand-in for the ad mediation library's AdConfig: a placement id and its extras.
package ads.mediation.core.ad;

import android.os.Bundle;

public class AdConfig {
    private final String id;
    private final Bundle extras;

    public AdConfig(String id, Bundle extras) {
        this.id = id;
        this.extras = extras;
    }

    public String getId() {
        return id;
    }

    public Bundle getExtras() {
        return extras;
    }
}
