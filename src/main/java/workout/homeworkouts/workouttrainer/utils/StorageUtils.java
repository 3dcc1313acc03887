package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The app's own external files folder, or its internal files folder when no external storage
     * is mounted. crash.log lives here.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
