/*
 * Reports whether any Wi-Fi or mobile network is connected, scanning every network the
 * ConnectivityManager lists.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null service or network array yields false.
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i] != null) {
                            // Other network types, such as Ethernet, never count, even when
                            // connected.
                            if ((info[i].getType() == ConnectivityManager.TYPE_WIFI
                                    || info[i].getType() == ConnectivityManager.TYPE_MOBILE)
                                    && info[i].isConnected()) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and treated as no network, so the method returns false.
            e.printStackTrace();
        }
        return false;
    }
}
