/*
 * Decides three on/off feature flags, each from a remote config key with its own on and off
 * strings and a fallback, unless a locally stored debug switch forces all of them at once.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.text.TextUtils;

import lib.common.config.remote.RemoteConfig;
import workout.homeworkouts.workouttrainer.database.Prefs;

public class AbTestConfig {

    public static void init() {
    }

    // A debug type overrides the remote value: 0 turns every flag on, any other type turns it off.
    private static boolean getFlag(Context context, String tag, String on, String off, boolean defaultFlag) {
        int abTestType = getAbTestType(context);
        if (abTestType != -1) {
            if(abTestType == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            String flag = RemoteConfig.getString(context, tag, "");
            if(TextUtils.equals(on, flag)) {
                return true;
            } else if (TextUtils.equals(off, flag)) {
                return false;
            } else {
                return defaultFlag;
            }
        }
    }

    /**
     * Reads each flag once after init; the results are not kept here.
     */
    public static void loadFlags(Context context) {
        init();
        isReportBannerShown(context);
        isExitExerciseAdShown(context);
        isPlayActionNameEnabled(context);
    }


    /**
     * Yields -1 unless the ab_test_debug pref is true; then it yields the stored type, itself -1
     * when unset, so an enabled switch with no type still defers to remote config. Example: debug
     * on with type 2 makes every flag false.
     */
    public static int getAbTestType(Context context) {
        boolean testEnabled = Prefs.getBoolPref(context, "ab_test_debug", false);
        if (testEnabled) {
            int type = Prefs.getIntPref(context, "ab_test_debug_type", -1);
            return type;
        } else {
            return -1;
        }
    }

    /**
     * Only a remote value of exactly yes enables this flag; a missing or unrecognised value gives
     * false, while the two ad flags below fall back to true.
     */
    public static boolean isPlayActionNameEnabled(Context context) {
        return getFlag(context, "pl_action_name_in_pl", "yes", "no", false);
    }

    public static boolean isReportBannerShown(Context context) {
        return getFlag(context, "report_show_banner_ad", "show", "hide", true);
    }

    public static boolean isExitExerciseAdShown(Context context) {
        return getFlag(context, "show_exit_exercise_ad", "show", "hide", true);
    }

}
