// Stand-in for the workout library's sound setting: the mute switch kept in preferences.
package lib.workout.core.utils;

import android.content.Context;

public class SoundSettings {

    public static boolean isMuted(Context context) {
        return context.getSharedPreferences("workout_sound", Context.MODE_PRIVATE).getBoolean("muted", false);
    }
}
