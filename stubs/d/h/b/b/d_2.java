// Stand-in for the remote-config base (obfuscated d.h.b.b.d_2): no server, so f() gives the app's default, an empty config.
package d.h.b.b;

import android.content.Context;

public class d_2 {

    public static String f(Context context) {
        return "";
    }
}
