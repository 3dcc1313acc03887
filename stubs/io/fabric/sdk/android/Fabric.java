// Stand-in for Fabric: holds the kits (Crashlytics) started with it.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    private static final List<Object> kits = new ArrayList<>();

    /**
     * The context is ignored here, unlike Fabric, which initializes its kits with it.
     */
    public static synchronized void with(Context context, Object... started) {
        for (Object kit : started) {
            if (getKit(kit.getClass()) == null) kits.add(kit);
        }
    }

    public static synchronized <T> T getKit(Class<T> type) {
        for (Object kit : kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }
}
