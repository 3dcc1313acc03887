// Stand-in for the myTarget SDK's MyTargetManager: SDK start-up, nothing to set up without an ad server.
package com.my.target.common;

import android.content.Context;

public class MyTargetManager {
    public static void initSdk(Context context) {
    }
}
