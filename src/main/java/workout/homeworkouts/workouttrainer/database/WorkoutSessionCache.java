/*
 * Holds the in-progress workout state and the spoken prompt strings in one shared object stored in
 * BaseApp.appSettings. getInstance records the context and builds the object once. Construction
 * restores the round, exercise and pause snapshots from stored JSON strings and reads three
 * running totals from preferences. clearCachedWorkout blanks those same preference keys. The
 * remaining public fields are mutable runtime flags, queues and caches that are not persisted
 * here.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import lib.workout.core.model.CoachTip;
import workout.homeworkouts.workouttrainer.BaseApp;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.ExerciseRecord;
import workout.homeworkouts.workouttrainer.model.Pause;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;

public class WorkoutSessionCache {

    public boolean voiceEnabled = false;
    public boolean switchSideEnabled = false;
    public boolean pauseEnabled = false;
    /**
     * These initializers run before the constructor body and read the static appContext, so it
     * must already be set, as getInstance does. The strings are resolved once per instance.
     */
    public String readyGoVoice = appContext.getString(R.string.ready_go);
    public String roundVoice = appContext.getString(R.string.v_round);
    public String restVoice = appContext.getString(R.string.have_rest);
    public String nextVoice = appContext.getString(R.string.v_the_next);
    public String startWithVoice = appContext.getString(R.string.v_start_with);
    public String doneVoice = appContext.getString(R.string.v_done);
    public String goVoice = appContext.getString(R.string.v_go);
    public String halfTimeVoice = appContext.getString(R.string.v_half_time);
    public String switchSideVoice = "switch side";
    public String testVoiceText = "Did you hear the test voice?";
    public String doExerciseVoice = appContext.getString(R.string.v_do_the_exercise);
    public boolean roundSpoken = false;
    public boolean exerciseSpoken = false;
    public boolean pauseSpoken = false;
    public ExerciseRecord exerciseState;
    public ArrayList<String> spokenQueue = new ArrayList<>();
    public WorkoutSession roundState;
    public int currentExerciseCount;
    public long currentTotalTime;
    public int currentPauseCount;
    public Pause pauseState;
    public HashMap<Integer, CoachTip> soundCache = new HashMap<>();
    public boolean ttsReady = true;
    public boolean isNewUser = false;
    /**
     * Replaced by every getInstance call, but only a construction reads it, for the voice strings.
     */
    private static Context appContext;

    public WorkoutSessionCache(Context context) {
        JSONObject roundJson = null;
        JSONObject exerciseJson = null;
        JSONObject pauseJson = null;
        // An empty stored string makes the JSONObject constructor throw, and the throw skips the
        // later parses. A missing round snapshot therefore leaves the exercise and pause JSON null
        // as well.
        try {
            roundJson = new JSONObject(Prefs.getStringPref(context, "cache_round", ""));
            exerciseJson = new JSONObject(Prefs.getStringPref(context, "cache_exercise", ""));
            pauseJson = new JSONObject(Prefs.getStringPref(context, "cache_pause", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each model is built even when its JSON is still null.
        this.roundState = new WorkoutSession(roundJson);
        this.exerciseState = new ExerciseRecord(exerciseJson);
        this.pauseState = new Pause(pauseJson);
        this.currentExerciseCount = Prefs.getIntPref(context, "cache_currenttotalexercise", 0);
        this.currentTotalTime = Prefs.getLongPref(context, "cache_currenttotaltimes", 0L);
        this.currentPauseCount = Prefs.getIntPref(context, "cache_currenttotalpauses", 0);
    }

    public static void clearAllStorage(Context context) {
        Prefs.clearCache(context);
    }

    /**
     * Resets only the stored snapshot keys. An already built shared instance keeps its in-memory
     * state.
     */
    public static void clearCachedWorkout(Context context) {
        Prefs.putStringPref(context, "cache_exercise", "");
        Prefs.putStringPref(context, "cache_pause", "");
        Prefs.putStringPref(context, "cache_round", "");
        Prefs.putIntPref(context, "cache_currenttotalexercise", 0);
        Prefs.putLongPref(context, "cache_currenttotaltimes", 0L);
        Prefs.putIntPref(context, "cache_currenttotalpauses", 0);
    }

    /**
     * Each call replaces appContext with the given context. The object is built only while
     * BaseApp.appSettings is null, so later contexts do not change the existing one.
     */
    public static WorkoutSessionCache getInstance(Context context) {
        appContext = context;
        if (BaseApp.appSettings == null) {
            BaseApp.appSettings = new WorkoutSessionCache(context);
        }
        return BaseApp.appSettings;
    }
}
