// Stand-in for the voice library's sound settings (mute and voice switches), kept in SharedPreferences.
package lib.voice.core.settings;

import android.content.Context;

public class ConnectivityChecker {
    private static final String PREFS = "voice_settings";
    private static ConnectivityChecker instance;

    public static synchronized ConnectivityChecker getInstance() {
        if (instance == null) {
            instance = new ConnectivityChecker();
        }
        return instance;
    }

    public static boolean isMuted(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("muted", false);
    }

    public static void setMuted(Context context, boolean muted) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("muted", muted).apply();
    }

    public boolean isVoiceMuted(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("voice_muted", false);
    }

    public void setVoiceChanged(Context context, boolean changed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("voice_changed", changed).apply();
    }
}
