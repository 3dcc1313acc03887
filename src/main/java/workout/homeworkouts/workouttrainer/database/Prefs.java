/*
 * Reads and writes the app's settings and progress values in two private SharedPreferences files.
 * Most values go to "SevenMins" through the typed get and put helpers at the bottom, while the
 * cache helpers and clearCache use "sm_cache". Most methods are static synchronized, so they lock
 * on the Prefs class and do not interleave, though edits made with apply still reach disk
 * asynchronously. The current type drives several derived values: getPlanRoundsString picks a
 * round list from it and from the warm-up and stretch flags, getPlanRoundsArray splits that list,
 * and getAdjustedRound maps a round index through it. applyPlanForType stores shuffled or ordered
 * id strings for the chosen type and for the two extra lists.
 */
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

public class Prefs {
    /**
     * Only these two types can have their clicked flag set; canMarkWorkoutClicked and
     * markWorkoutClicked both check this list.
     */
    private static final List<Integer> validTypes = Arrays.asList(22, 21);

    public static synchronized void setCurrentType(Context context, int type) {
        // While either warm-up or stretch is on, the call is ignored and the stored type stays as
        // it was, so getCurrentType may not return the value just passed.
        if (isWarmUpEnabled(context) || isStretchEnabled(context)) {
            return;
        }
        putIntPref(context, "current_type", type);
    }

    public static synchronized int getCurrentType(Context context) {
        // Returns 0 when no type has been stored yet.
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
        // True when DataManager holds at least one plan; this reads the plan list, not a
        // preference.
        return DataManager.getInstance(context).getPlans().size() != 0;
    }

    public static boolean isAlwaysEnabled(Context context) {
        // Ignores the context and returns true in every case.
        return true;
    }

    public static synchronized void putFloatPref(Context context, String key, float value) {
        getAppPrefs(context).edit().putFloat(key, value).apply();
    }

    // The stored value is kept 5 below the count-in time that callers see.
    public static synchronized void setCountInTime(Context context, int seconds) {
        // Example: setting 20 stores 15.
        Prefs.putIntPref(context, "countin_time", seconds - 5);
    }

    public static synchronized int getCountInTime(Context context) {
        // With nothing stored, the default 10 is read and 15 is returned; a stored value comes
        // back as it was passed to setCountInTime.
        return Prefs.getIntPref(context, "countin_time", 10) + 5;
    }

    public static synchronized boolean canMarkWorkoutClicked(Context context, int type) {
        // True only for type 21 or 22 whose flag is not yet set; this is the same check
        // markWorkoutClicked makes, without the write.
        return isValidType(type) && !isWorkoutClicked(context, type);
    }

    public static synchronized boolean isValidType(int type) {
        return validTypes.contains(type);
    }

    public static synchronized void markWorkoutClicked(Context context, int type) {
        // The flag is written once; later calls, and types outside the valid list, change nothing.
        if (isValidType(type) && !isWorkoutClicked(context, type)) {
            putBoolPref(context, workoutClickedKey(type), true);
        }
    }

    private static synchronized boolean isWorkoutClicked(Context context, int type) {
        return getBoolPref(context, workoutClickedKey(type), false);
    }

    private static synchronized String workoutClickedKey(int type) {
        // Each type gets its own key, for example type 21 maps to "is_workout_clicked_prefix_21".
        return "is_workout_clicked_prefix_" + type;
    }

    public static synchronized String getShufflePlanRounds(Context context) {
        // Each of these three getters returns the empty string until the matching save method has
        // stored a non-empty value.
        return getStringPref(context, "shuffle_plan_rounds", "");
    }

    public static synchronized String getShuffleWarmUpRounds(Context context) {
        return getStringPref(context, "shuffle_warm_up_rounds", "");
    }

    public static synchronized String getShuffleStretchRounds(Context context) {
        return getStringPref(context, "shuffle_stretch_rounds", "");
    }

    public static synchronized void applyPlanForType(Context context, int type) {
        // With the shuffle flag on, the shuffled id strings from DayListUtils are stored,
        // otherwise the ordered ones; the list for the given type goes to the plan key, and the
        // lists for -1 and -2 go to the warm-up and stretch keys.
        if (Prefs.getBoolPref(context, "is_shuffle_rounds_on", false)) {
            saveShufflePlanRounds(context, DayListUtils.getIdString(context, type));
            saveShuffleWarmUpRounds(context, DayListUtils.getIdString(context, -1));
            saveShuffleStretchRounds(context, DayListUtils.getIdString(context, -2));
        } else {
            saveShufflePlanRounds(context, DayListUtils.getIdStringOrdered(context, type));
            saveShuffleWarmUpRounds(context, DayListUtils.getIdStringOrdered(context, -1));
            saveShuffleStretchRounds(context, DayListUtils.getIdStringOrdered(context, -2));
        }
    }

    public static synchronized void saveShufflePlanRounds(Context context, String rounds) {
        // An empty or null string is not written, so whatever was stored before is kept; the two
        // save methods below follow the same rule.
        if (!TextUtils.isEmpty(rounds)) {
            Prefs.putStringPref(context, "shuffle_plan_rounds", rounds);
        }
    }

    public static synchronized void saveShuffleWarmUpRounds(Context context, String rounds) {
        if (!TextUtils.isEmpty(rounds)) {
            Prefs.putStringPref(context, "shuffle_warm_up_rounds", rounds);
        }
    }

    public static synchronized void saveShuffleStretchRounds(Context context, String rounds) {
        if (!TextUtils.isEmpty(rounds)) {
            Prefs.putStringPref(context, "shuffle_stretch_rounds", rounds);
        }
    }

    /**
     * Maps the round index through the stored plan list and clamps the result to count - 1.
     * Example: list "0,5,9", round 2 and count 8 give 7. Returns round unchanged when the list has
     * fewer than two entries or round is past its end. round must not be negative, and a
     * non-numeric entry throws NumberFormatException.
     */
    public static synchronized int getAdjustedRound(Context context, int round) {
        String[] planRoundsArray = Prefs.getPlanRoundsArray(context);
        // A stored empty string splits into a single empty entry, so it takes the fallback path
        // instead of failing to parse.
        if (planRoundsArray != null && planRoundsArray.length >= 2 && round < planRoundsArray.length) {
            int parsed = Integer.parseInt(planRoundsArray[round]);
            int type = Prefs.getCurrentType(context);
            int count = new IdCountLoader().countIds(context, type);
            // If the count is 0, any non-negative parsed value makes this return -1.
            return parsed >= count ? count - 1 : parsed;
        }
        return round;
    }

    public static synchronized String[] getPlanRoundsArray(Context context) {
        // split drops trailing empty entries, so "0,5," gives two entries.
        return Prefs.getPlanRoundsString(context).split(",");
    }

    public static synchronized String getPlanRoundsString(Context context) {
        int listType;
        int type = getCurrentType(context);
        String name = new ModeNameLoader().load(context, type);
        // A non-empty mode name is returned as the list, except for type 21, which always falls
        // through to the day list.
        if (!TextUtils.isEmpty(name) && type != 21) {
            return name;
        }
        // Warm-up takes precedence over stretch: with both on, list -1 is used; with neither on,
        // the current type's own ordered list is used.
        if (isWarmUpEnabled(context)) {
            listType = -1;
        } else {
            listType = isStretchEnabled(context) ? -2 : type;
        }
        return DayListUtils.getIdStringOrdered(context, listType);
    }

    // Reads the rest time and writes it back so the default is persisted.
    public static int getRestTime(Context context) {
        int restTime = getAppPrefs(context).getInt("rest_time", 10);
        getAppPrefs(context).edit().putInt("rest_time", restTime).apply();
        return restTime;
    }

    public static synchronized int getTaskRound(Context context) {
        // Defaults to 1 when no round has been stored.
        return Prefs.getIntPref(context, "task_round", 1);
    }

    public static synchronized boolean hasAnyProgress(Context context) {
        long longPref = getLongPref(context, "total_exercise_time", 0L);
        float floatPref = getFloatPref(context, "total_cal", 0.0f);
        int intPref = getIntPref(context, "total_workout", 0);
        // Returns false only when all three totals are at or below zero, so any positive total
        // counts as progress; Float.compare also ranks NaN above 0, so a NaN calorie total counts
        // as progress too.
        if (longPref <= 0 && Float.compare(floatPref, 0.0f) <= 0 && intPref <= 0) {
            return false;
        }
        return true;
    }

    public static void saveCacheState(Context context) {
        // Writes the session cache's three states as JSON text and its three counters into the
        // "SevenMins" file, not the file that clearCache empties; each line looks up
        // WorkoutSessionCache.getInstance again.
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
        // The sound defaults to on when it has never been set.
        return getBoolPref(context, "countdown_sound_on", true);
    }

    public static synchronized void addRecentWorkout(Context context, int type) {
        // Keeps at most three ids, newest first, as comma-separated text. The trim runs before
        // duplicate removal: with [5,7,9], adding 7 drops 9, removes 7 and gives [7,5], while
        // adding 9 instead drops 9 and gives [9,5,7].
        List<Integer> recentWorkouts = getRecentWorkouts(context);
        if (recentWorkouts.size() >= 3) {
            recentWorkouts.remove(recentWorkouts.size() - 1);
        }
        int indexOf = recentWorkouts.indexOf(type);
        if (indexOf != -1) {
            recentWorkouts.remove(indexOf);
        }
        recentWorkouts.add(0, type);
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < recentWorkouts.size(); idx++) {
            sb.append(recentWorkouts.get(idx));
            if (idx != recentWorkouts.size() - 1) {
                sb.append(",");
            }
        }
        Prefs.putStringPref(context, "recent_workouts", sb.toString());
    }

    public static synchronized List<Integer> getRecentWorkouts(Context context) {
        // Returns a new mutable list parsed from the stored text, or an empty list when nothing is
        // stored; an entry that is not a number throws NumberFormatException.
        List<Integer> arrayList = new ArrayList<>();
        String stringPref = Prefs.getStringPref(context, "recent_workouts", "");
        if (!TextUtils.isEmpty(stringPref)) {
            for (String id : stringPref.split(",")) {
                arrayList.add(Integer.valueOf(Integer.parseInt(id)));
            }
        }
        return arrayList;
    }

    public static synchronized boolean hasRecentWorkouts(Context context) {
        // Checks only the raw text and does not parse it.
        return !TextUtils.isEmpty(getStringPref(context, "recent_workouts", ""));
    }

    public static void saveInputHeight(Context context, float height) {
        Prefs.getAppPrefs(context).edit().putFloat("last_input_height", height).apply();
    }

    public static void saveInputWeight(Context context, float weight) {
        Prefs.getAppPrefs(context).edit().putFloat("last_input_weight", weight).apply();
    }

    public static void setHeightUnit(Context context, int unit) {
        Prefs.getAppPrefs(context).edit().putInt("height_unit", unit).apply();
    }

    public static int getHeightUnit(Context context) {
        // The height unit defaults to 3 and the weight unit to 0 when never set.
        return Prefs.getAppPrefs(context).getInt("height_unit", 3);
    }

    public static void setWeightUnit(Context context, int unit) {
        Prefs.getAppPrefs(context).edit().putInt("weight_unit", unit).apply();
    }

    public static int getWeightUnit(Context context) {
        return Prefs.getAppPrefs(context).getInt("weight_unit", 0);
    }

    public static float getLastInputHeight(Context context) {
        // Both last inputs read 0.0 until they are first saved.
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
        // This and the next method both return true for any type other than 22, including the
        // default 0.
        return getCurrentType(context) != 22;
    }

    public static synchronized boolean isCurrentTypeNot22(Context context) {
        return getCurrentType(context) != 22;
    }

    public static synchronized void setGoalStartDay(Context context, int day) {
        Prefs.putIntPref(context, "exercise_goal_start_day_of_week", day);
    }

    public static synchronized int getGoalStartDay(Context context) {
        // Defaults to 1 when no start day has been stored.
        return Prefs.getIntPref(context, "exercise_goal_start_day_of_week", 1);
    }

    public static synchronized boolean consumeNewUserFlag(Context context) {
        // Returns true on the first call only, storing false at the same time, so every later call
        // returns false.
        boolean boolPref = Prefs.getBoolPref(context, "new_user", true);
        if (boolPref) {
            Prefs.putBoolPref(context, "new_user", false);
        }
        return boolPref;
    }

    public static synchronized boolean isMobvistaAppWallEnabled(Context context) {
        // This flag defaults to true when unset.
        return Prefs.getBoolPref(context, "ENABLE_MOBVISTA_APPWALL_BOOL", true);
    }

    public static synchronized void setFanAdEnabled(Context context, boolean enabled) {
        Prefs.putBoolPref(context, "ENABLE_FAN_AD_BOOL", enabled);
    }

    public static synchronized boolean hasReachedResultPage(Context context) {
        return getBoolPref(context, "reached_result_page", false);
    }

    public static synchronized void clearCache(Context context) {
        // Empties only the "sm_cache" file; values in the main file, including those
        // saveCacheState writes, are left untouched.
        SharedPreferences.Editor edit = getCachePrefs(context).edit();
        edit.clear();
        edit.apply();
    }

    public static synchronized float getFloatPref(Context context, String key, float def) {
        return getAppPrefs(context).getFloat(key, def);
    }

    public static synchronized int getCacheInt(Context context, String key, int def) {
        // This getter and putCacheInt use the "sm_cache" file rather than the main one.
        return getCachePrefs(context).getInt(key, def);
    }

    public static synchronized void putCacheInt(Context context, String key, int value) {
        getCachePrefs(context).edit().putInt(key, value).apply();
    }

    public static synchronized Long getLongPref(Context context, String key, Long def) {
        // def is unboxed when passed to getLong, so a null default throws NullPointerException;
        // the same holds for a null value in putLongPref.
        return getAppPrefs(context).getLong(key, def);
    }

    public static synchronized void putIntPref(Context context, String key, int value) {
        getAppPrefs(context).edit().putInt(key, value).apply();
    }

    public static synchronized void commitIntPref(Context context, String key, int value) {
        // Unlike the apply-based setters, commit writes to disk on the calling thread before
        // returning, while the class lock is held.
        getAppPrefs(context).edit().putInt(key, value).commit();
    }

    public static synchronized int getIntPref(Context context, String key, int def) {
        return getAppPrefs(context).getInt(key, def);
    }

    public static synchronized void putLongPref(Context context, String key, Long value) {
        getAppPrefs(context).edit().putLong(key, value).apply();
    }

    public static synchronized boolean getBoolPref(Context context, String key, boolean def) {
        return getAppPrefs(context).getBoolean(key, def);
    }

    public static synchronized void putBoolPref(Context context, String key, boolean value) {
        getAppPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static synchronized String getStringPref(Context context, String key, String def) {
        return getAppPrefs(context).getString(key, def);
    }

    public static synchronized void putStringPref(Context context, String key, String value) {
        getAppPrefs(context).edit().putString(key, value).apply();
    }

    private static synchronized SharedPreferences getAppPrefs(Context context) {
        // Both files are opened with MODE_PRIVATE; the platform caches SharedPreferences instances
        // by name, so repeated calls return the same object.
        return context.getSharedPreferences("SevenMins", Context.MODE_PRIVATE);
    }

    private static synchronized SharedPreferences getCachePrefs(Context context) {
        return context.getSharedPreferences("sm_cache", Context.MODE_PRIVATE);
    }
}
