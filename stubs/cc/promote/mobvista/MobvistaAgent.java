// Stand-in for the Mobvista app-wall SDK (cc.promote.mobvista.MobvistaAgent): keeps the config; the wall is only logged.
package cc.promote.mobvista;

import android.content.Context;
import android.util.Log;

public class MobvistaAgent {

    private static MobvistaConfig config;

    public static void init(Context context, MobvistaConfig mobvistaConfig) {
        config = mobvistaConfig;
    }

    public static void release() {
        config = null;
    }

    public static void showWall(Context context) {
        Log.i("MobvistaAgent", "app wall " + (config == null ? "" : config.getWallUnitId()));
    }
}
