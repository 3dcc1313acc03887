// Stand-in for the voice library's sound settings: the mute switch and the voice switch, kept in prefs.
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
        return context.getSharedPreferences("workout_sound", Context.MODE_PRIVATE).getBoolean("muted", false);
    }

    public static void setMuted(Context context, boolean muted) {
        context.getSharedPreferences("workout_sound", Context.MODE_PRIVATE).edit().putBoolean("muted", muted).apply();
    }

    public boolean isVoiceMuted(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("voice_muted", false);
    }

    /** A change of the voice switch flips the stored voice state. */
    public void setVoiceChanged(Context context, boolean changed) {
        if (changed) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("voice_muted", !isVoiceMuted(context)).apply();
        }
    }
}
