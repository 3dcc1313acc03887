// Stand-in for the helper library's network check (vendor.base.util.net.ConnectivityChecker): asks Android's ConnectivityManager.
package vendor.base.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

    private static final ConnectivityChecker INSTANCE = new ConnectivityChecker();

    public static ConnectivityChecker getInstance() {
        return INSTANCE;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
