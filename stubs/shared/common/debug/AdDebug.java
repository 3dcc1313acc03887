// Stand-in for the shared ad debug switch (shared.common.debug.AdDebug): never in debug mode.
package shared.common.debug;

import android.content.Context;

public class AdDebug {

    public static boolean isDebug(Context context) {
        return false;
    }
}
