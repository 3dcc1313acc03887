package workout.homeworkouts.workouttrainer.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import workout.homeworkouts.workouttrainer.utils.DataManager;
import workout.homeworkouts.workouttrainer.utils.DayListUtils;
import workout.homeworkouts.workouttrainer.utils.loaders.IdCountLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.ModeNameLoader;

/**
 * Static access to two SharedPreferences files: "SevenMins" holds settings and progress,
 * "sm_cache" holds cache ints. Every synchronized method locks on the Prefs class.
 */
public class Prefs {
    /**
     * Only types 22 and 21 can be marked as clicked.
     */
    private static final List<Integer> validTypes = Arrays.asList(22, 21);

    /**
     * Ignored while warm-up or stretch is enabled, so the stored type stays as it was before
     * either was turned on.
     */
    public static synchronized void setCurrentType(Context context, int i) {
        if (isWarmUpEnabled(context) || isStretchEnabled(context)) {
            return;
        }
        putIntPref(context, "current_type", i);
    }

    public static synchronized int getCurrentType(Context context) {
        return Prefs.getIntPref(context, "current_type", 0);
    }

    public static synchronized boolean isStretchEnabled(Context context) {
        return Prefs.getBoolPref(context, "do_stretch", false);
    }

    public static synchronized boolean isWarmUpEnabled(Context context) {
        return Prefs.getBoolPref(context, "do_warm_up", false);
    }

    public static synchronized boolean isCoachTipEnabled(Context context) {
        return Prefs.getBoolPref(context, "enable_coach_tip_v16", true);
    }

    public static boolean hasDownloadedPlans(Context context) {
        return DataManager.getInstance(context).getPlans().size() != 0;
    }

    public static boolean isAlwaysEnabled(Context context) {
        return true;
    }

    public static synchronized void putFloatPref(Context context, String str, float f) {
        getAppPrefs(context).edit().putFloat(str, f).apply();
    }

    // The stored value is kept 5 below the count-in time that callers see.
    public static synchronized void setCountInTime(Context context, int i) {
        // Example: setting 15 stores 10.
        Prefs.putIntPref(context, "countin_time", i - 5);
    }

    /**
     * When nothing is stored, the default 10 comes back as 15.
     */
    public static synchronized int getCountInTime(Context context) {
        return Prefs.getIntPref(context, "countin_time", 10) + 5;
    }

    /**
     * True at most once per valid type, because markWorkoutClicked stores a flag that makes this
     * false afterwards.
     */
    public static synchronized boolean canMarkWorkoutClicked(Context context, int i) {
        return isValidType(i) && !isWorkoutClicked(context, i);
    }

    public static synchronized boolean isValidType(int i) {
        return validTypes.contains(i);
    }

    /**
     * Writes the flag only the first time for a valid type; later calls change nothing.
     */
    public static synchronized void markWorkoutClicked(Context context, int i) {
        if (isValidType(i) && !isWorkoutClicked(context, i)) {
            putBoolPref(context, workoutClickedKey(i), true);
        }
    }

    private static synchronized boolean isWorkoutClicked(Context context, int i) {
        return getBoolPref(context, workoutClickedKey(i), false);
    }

    private static synchronized String workoutClickedKey(int i) {
        return "is_workout_clicked_prefix_" + i;
    }

    public static synchronized String getShufflePlanRounds(Context context) {
        return getStringPref(context, "shuffle_plan_rounds", "");
    }

    public static synchronized String getShuffleWarmUpRounds(Context context) {
        return getStringPref(context, "shuffle_warm_up_rounds", "");
    }

    public static synchronized String getShuffleStretchRounds(Context context) {
        return getStringPref(context, "shuffle_stretch_rounds", "");
    }

    /**
     * Writes the id strings for the plan, warm-up (-1) and stretch (-2): shuffled when
     * is_shuffle_rounds_on is set, in order otherwise. An empty result leaves the previously
     * stored string in place.
     */
    public static synchronized void applyPlanForType(Context context, int i) {
        if (Prefs.getBoolPref(context, "is_shuffle_rounds_on", false)) {
            saveShufflePlanRounds(context, DayListUtils.getIdString(context, i));
            saveShuffleWarmUpRounds(context, DayListUtils.getIdString(context, -1));
            saveShuffleStretchRounds(context, DayListUtils.getIdString(context, -2));
        } else {
            saveShufflePlanRounds(context, DayListUtils.getIdStringOrdered(context, i));
            saveShuffleWarmUpRounds(context, DayListUtils.getIdStringOrdered(context, -1));
            saveShuffleStretchRounds(context, DayListUtils.getIdStringOrdered(context, -2));
        }
    }

    /**
     * Null or empty strings are not written, so the last stored value survives.
     */
    public static synchronized void saveShufflePlanRounds(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            Prefs.putStringPref(context, "shuffle_plan_rounds", str);
        }
    }

    public static synchronized void saveShuffleWarmUpRounds(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            Prefs.putStringPref(context, "shuffle_warm_up_rounds", str);
        }
    }

    public static synchronized void saveShuffleStretchRounds(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            Prefs.putStringPref(context, "shuffle_stretch_rounds", str);
        }
    }

    /**
     * Maps round index i through the stored plan list and clamps the result to count - 1. Example:
     * list "0,5,9", i = 2 and count 8 give 7. Returns i unchanged when the list has fewer than two
     * entries or i is past its end. i must not be negative, and a non-numeric entry throws
     * NumberFormatException.
     */
    public static synchronized int getAdjustedRound(Context context, int i) {
        String[] planRoundsArray = Prefs.getPlanRoundsArray(context);
        // Splitting an empty string yields one element, so this length check also covers an empty
        // list.
        if (planRoundsArray != null && planRoundsArray.length >= 2 && i < planRoundsArray.length) {
            int parsed = Integer.parseInt(planRoundsArray[i]);
            int type = Prefs.getCurrentType(context);
            int count = new IdCountLoader().countIds(context, type);
            return parsed >= count ? count - 1 : parsed;
        }
        return i;
    }

    public static synchronized String[] getPlanRoundsArray(Context context) {
        return Prefs.getPlanRoundsString(context).split(",");
    }

    /**
     * A non-empty mode name wins, except for type 21. Otherwise warm-up (-1) takes priority over
     * stretch (-2), then the current type.
     */
    public static synchronized String getPlanRoundsString(Context context) {
        int listType;
        int type = getCurrentType(context);
        String name = new ModeNameLoader().load(context, type);
        if (!TextUtils.isEmpty(name) && type != 21) {
            return name;
        }
        if (isWarmUpEnabled(context)) {
            listType = -1;
        } else {
            listType = isStretchEnabled(context) ? -2 : type;
        }
        return DayListUtils.getIdStringOrdered(context, listType);
    }

    // Reads the rest time and writes it back so the default is persisted.
    public static int getRestTime(Context context) {
        int i = getAppPrefs(context).getInt("rest_time", 10);
        getAppPrefs(context).edit().putInt("rest_time", i).apply();
        return i;
    }

    public static synchronized int getTaskRound(Context context) {
        return Prefs.getIntPref(context, "task_round", 1);
    }

    /**
     * True if any of total time, calories or workout count is positive.
     */
    public static synchronized boolean hasAnyProgress(Context context) {
        long longPref = getLongPref(context, "total_exercise_time", 0L);
        float floatPref = getFloatPref(context, "total_cal", 0.0f);
        int intPref = getIntPref(context, "total_workout", 0);
        if (longPref <= 0 && Float.compare(floatPref, 0.0f) <= 0 && intPref <= 0) {
            return false;
        }
        return true;
    }

    /**
     * These keys go to the main "SevenMins" file, so clearCache does not erase them.
     */
    public static void saveCacheState(Context context) {
        Prefs.putStringPref(context, "cache_exercise", WorkoutSessionCache.getInstance(context).exerciseState.toJson().toString());
        Prefs.putStringPref(context, "cache_pause", WorkoutSessionCache.getInstance(context).pauseState.toJson().toString());
        Prefs.putStringPref(context, "cache_round", WorkoutSessionCache.getInstance(context).roundState.toJson().toString());
        Prefs.putIntPref(context, "cache_currenttotalexercise", WorkoutSessionCache.getInstance(context).currentExerciseCount);
        Prefs.putLongPref(context, "cache_currenttotaltimes", WorkoutSessionCache.getInstance(context).currentTotalTime);
        Prefs.putIntPref(context, "cache_currenttotalpauses", WorkoutSessionCache.getInstance(context).currentPauseCount);
    }

    public static synchronized void setCountdownSound(Context context, boolean on) {
        putBoolPref(context, "countdown_sound_on", on);
    }

    public static synchronized boolean isCountdownSoundOn(Context context) {
        return getBoolPref(context, "countdown_sound_on", true);
    }

    /**
     * Keeps at most three ids, newest first, each id listed once.
     */
    public static synchronized void addRecentWorkout(Context context, int i) {
        List<Integer> recentWorkouts = getRecentWorkouts(context);
        if (recentWorkouts.size() >= 3) {
            recentWorkouts.remove(recentWorkouts.size() - 1);
        }
        int indexOf = recentWorkouts.indexOf(i);
        if (indexOf != -1) {
            recentWorkouts.remove(indexOf);
        }
        recentWorkouts.add(0, i);
        // Stored comma-separated, e.g. "7,5,9", with no trailing comma.
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < recentWorkouts.size(); idx++) {
            sb.append(recentWorkouts.get(idx));
            if (idx != recentWorkouts.size() - 1) {
                sb.append(",");
            }
        }
        Prefs.putStringPref(context, "recent_workouts", sb.toString());
    }

    /**
     * Returns a new mutable list that addRecentWorkout edits in place. A malformed entry throws
     * NumberFormatException.
     */
    public static synchronized List<Integer> getRecentWorkouts(Context context) {
        List<Integer> arrayList = new ArrayList<>();
        String stringPref = Prefs.getStringPref(context, "recent_workouts", "");
        if (!TextUtils.isEmpty(stringPref)) {
            for (String str : stringPref.split(",")) {
                arrayList.add(Integer.valueOf(Integer.parseInt(str)));
            }
        }
        return arrayList;
    }

    public static synchronized boolean hasRecentWorkouts(Context context) {
        return !TextUtils.isEmpty(getStringPref(context, "recent_workouts", ""));
    }

    public static void saveInputHeight(Context context, float f) {
        Prefs.getAppPrefs(context).edit().putFloat("last_input_height", f).apply();
    }

    public static void saveInputWeight(Context context, float f) {
        Prefs.getAppPrefs(context).edit().putFloat("last_input_weight", f).apply();
    }

    public static void setHeightUnit(Context context, int i) {
        Prefs.getAppPrefs(context).edit().putInt("height_unit", i).apply();
    }

    public static int getHeightUnit(Context context) {
        return Prefs.getAppPrefs(context).getInt("height_unit", 3);
    }

    public static void setWeightUnit(Context context, int i) {
        Prefs.getAppPrefs(context).edit().putInt("weight_unit", i).apply();
    }

    public static int getWeightUnit(Context context) {
        return Prefs.getAppPrefs(context).getInt("weight_unit", 0);
    }

    public static float getLastInputHeight(Context context) {
        return Prefs.getAppPrefs(context).getFloat("last_input_height", 0.0f);
    }

    public static float getLastInputWeight(Context context) {
        return Prefs.getAppPrefs(context).getFloat("last_input_weight", 0.0f);
    }

    public static synchronized boolean isCurrentType22(Context context) {
        return getCurrentType(context) == 22;
    }

    public static synchronized boolean isCurrentType21(Context context) {
        return getCurrentType(context) == 21;
    }

    public static synchronized boolean isNotCurrentType22(Context context) {
        return getCurrentType(context) != 22;
    }

    public static synchronized boolean isCurrentTypeNot22(Context context) {
        return getCurrentType(context) != 22;
    }

    public static synchronized void setGoalStartDay(Context context, int i) {
        Prefs.putIntPref(context, "exercise_goal_start_day_of_week", i);
    }

    public static synchronized int getGoalStartDay(Context context) {
        return Prefs.getIntPref(context, "exercise_goal_start_day_of_week", 1);
    }

    /**
     * Returns true only on the first call, then clears the flag for every later call.
     */
    public static synchronized boolean consumeNewUserFlag(Context context) {
        boolean boolPref = Prefs.getBoolPref(context, "new_user", true);
        if (boolPref) {
            Prefs.putBoolPref(context, "new_user", false);
        }
        return boolPref;
    }

    public static synchronized boolean isMobvistaAppWallEnabled(Context context) {
        return Prefs.getBoolPref(context, "ENABLE_MOBVISTA_APPWALL_BOOL", true);
    }

    public static synchronized void setFanAdEnabled(Context context, boolean enabled) {
        Prefs.putBoolPref(context, "ENABLE_FAN_AD_BOOL", enabled);
    }

    public static synchronized boolean hasReachedResultPage(Context context) {
        return getBoolPref(context, "reached_result_page", false);
    }

    /**
     * Clears only the "sm_cache" file. Settings and progress in "SevenMins" are untouched.
     */
    public static synchronized void clearCache(Context context) {
        SharedPreferences.Editor edit = getCachePrefs(context).edit();
        edit.clear();
        edit.apply();
    }

    public static synchronized float getFloatPref(Context context, String str, float f) {
        return getAppPrefs(context).getFloat(str, f);
    }

    public static synchronized int getCacheInt(Context context, String str, int i) {
        return getCachePrefs(context).getInt(str, i);
    }

    public static synchronized void putCacheInt(Context context, String str, int i) {
        getCachePrefs(context).edit().putInt(str, i).apply();
    }

    /**
     * The default is a boxed Long, so a null default throws on unboxing.
     */
    public static synchronized Long getLongPref(Context context, String str, Long l) {
        return getAppPrefs(context).getLong(str, l);
    }

    public static synchronized void putIntPref(Context context, String str, int i) {
        getAppPrefs(context).edit().putInt(str, i).apply();
    }

    /**
     * commit() writes synchronously and blocks the caller, unlike the other setters, which use
     * apply() and write in the background.
     */
    public static synchronized void commitIntPref(Context context, String str, int i) {
        getAppPrefs(context).edit().putInt(str, i).commit();
    }

    public static synchronized int getIntPref(Context context, String str, int i) {
        return getAppPrefs(context).getInt(str, i);
    }

    public static synchronized void putLongPref(Context context, String str, Long l) {
        getAppPrefs(context).edit().putLong(str, l).apply();
    }

    public static synchronized boolean getBoolPref(Context context, String str, boolean def) {
        return getAppPrefs(context).getBoolean(str, def);
    }

    public static synchronized void putBoolPref(Context context, String str, boolean value) {
        getAppPrefs(context).edit().putBoolean(str, value).apply();
    }

    public static synchronized String getStringPref(Context context, String str, String def) {
        return getAppPrefs(context).getString(str, def);
    }

    public static synchronized void putStringPref(Context context, String str, String value) {
        getAppPrefs(context).edit().putString(str, value).apply();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static synchronized SharedPreferences getAppPrefs(Context context) {
        return context.getSharedPreferences("SevenMins", 0);
    }

    private static synchronized SharedPreferences getCachePrefs(Context context) {
        return context.getSharedPreferences("sm_cache", 0);
    }
}
