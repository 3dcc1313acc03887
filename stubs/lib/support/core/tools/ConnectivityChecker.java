// Stand-in for the support library's network state cache (lib.support.core.tools.ConnectivityChecker): nothing in the app reads the cached state, so refresh keeps none.
package lib.support.core.tools;

import android.content.Context;

public class ConnectivityChecker {
    private static ConnectivityChecker instance;

    public static synchronized ConnectivityChecker getInstance() {
        if (instance == null) {
            instance = new ConnectivityChecker();
        }
        return instance;
    }

    public void refresh(Context context) {
    }
}
