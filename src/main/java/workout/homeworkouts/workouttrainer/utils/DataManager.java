/*
 * Loads the exercise asset once into a process-wide singleton and indexes it three ways: exercises
 * by id, all tips in file order, and tips grouped by the id each tip reports. Callers read these
 * collections directly after getInstance has built them.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.workout.core.model.CoachTip;
import workoutlib.data.model.vo.Exercise;

/**
 * The exercise library: every exercise by id and the coach tips of each exercise, read once from the
 * asset "exercises" (plain JSON: {"exercises": [...], "tips": [...]}).
 */
public class DataManager {

    private static DataManager instance;

    public final Map<Integer, Exercise> exerciseMap = new HashMap<>();
    private final List<CoachTip> coachTips = new ArrayList<>();
    private final Map<Integer, List<CoachTip>> coachTipMap = new HashMap<>();

    private static class Library {
        List<Exercise> exercises;
        List<CoachTip> tips;
    }

    /**
     * The first call's context loads the asset; later calls return the same instance whatever
     * context they pass, and the lock keeps two threads from loading it twice.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager(JsonAssetLoader.<Library>loadJsonAsset(context, "exercises", Library.class));
        }
        return instance;
    }

    private DataManager(Library library) {
        // A null library leaves all three collections empty instead of failing, so every getter
        // still works.
        if (library == null) {
            return;
        }
        if (library.exercises != null) {
            for (Exercise exercise : library.exercises) {
                // When two exercises share an id, the later one replaces the earlier.
                exerciseMap.put(exercise.id, exercise);
            }
        }
        if (library.tips != null) {
            coachTips.addAll(library.tips);
            for (CoachTip tip : library.tips) {
                // Groups tips by getId and keeps file order within each group; for example, tips
                // with ids 5, 7, 5 give 5 → [first, third] and 7 → [second].
                List<CoachTip> tips = coachTipMap.get(tip.getId());
                if (tips == null) {
                    tips = new ArrayList<>();
                    coachTipMap.put(tip.getId(), tips);
                }
                tips.add(tip);
            }
        }
    }

    /** The ids of the exercises that have coach tips. */
    public List<Integer> getPlans() {
        // A copy of the keys in HashMap order, which is unspecified; changing the copy does not
        // touch the index.
        return new ArrayList<>(coachTipMap.keySet());
    }

    public List<CoachTip> getCoachTips() {
        // Returns the live list, so a caller's edits change the shared data.
        return coachTips;
    }

    public List<CoachTip> getCoachTips(int exerciseId) {
        List<CoachTip> tips = coachTipMap.get(exerciseId);
        // An unknown id gets a new empty list on each call that is never stored, so adding to it
        // leaves the index unchanged.
        return tips != null ? tips : new ArrayList<CoachTip>();
    }

    public Map<Integer, List<CoachTip>> getCoachTipMap() {
        return coachTipMap;
    }
}
