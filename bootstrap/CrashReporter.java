// TEMPORARY bootstrap copy: only the members BaseActivity needs, until the real utils/CrashReporter compiles.
// Delete this file when src/main/java/.../utils/CrashReporter.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer.utils;

import android.util.Log;

public class CrashReporter {
    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null)
            instance = new CrashReporter();
        return instance;
    }

    public void logMessage(String message) {
        Log.i("CrashReporter", String.valueOf(message));
    }
}
