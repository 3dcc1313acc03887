// Stand-in for the ad mediation library's text filter: its word list comes from the ad server, so with no server nothing is filtered.
package ads.mediation.core.util;

import android.content.Context;

public class AdUtils {
    public static boolean isFiltered(Context context, String text) {
        return false;
    }
}
