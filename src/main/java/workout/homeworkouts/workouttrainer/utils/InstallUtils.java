package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class InstallUtils {

    /**
     * True while the app runs as first installed: it has never been updated.
     */
    public static boolean isFreshInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }
}
