/*
 * Routes a workout type number to one of the per-workout hooks. There are three routes, matching
 * the three modes of ModeSwitchLoader.load: workout (loadNormal), stretch (loadByType) and warm up
 * (loadChallenge). Subclasses supply one value per hook, so the same type numbers resolve the same
 * way for plan entries, titles or keys. In stretch mode, load passes the stored current_type
 * preference to loadByType instead of the day argument. A number without its own case falls back
 * to the first full body variant of that mode.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

/**
 * Maps a workout type id to the matching workout, its stretch or the warm up
 *
 * @param <T> type of the output returned
 */
public abstract class DayLoader<T> extends ModeSwitchLoader<T> {
    @Override
    public T loadNormal(Context context, int day) {
        // Types 1 to 9 map to fixed workouts, 10 to the custom hook, 21 to the challenge and 22 to
        // the bedtime stretch. Any other value, including 0 and negatives, returns getFullBody1.
        // For example, 4 gives getAbs and 11 gives getFullBody1.
        switch (day) {
            case 1:
                return getFullBody2(context);
            case 2:
                return getFullBody3(context);
            case 3:
                return getFullBody4(context);
            case 4:
                return getAbs(context);
            case 5:
                return getUpperBody1(context);
            case 6:
                return getUpperBody2(context);
            case 7:
                return getLowerBody1(context);
            case 8:
                return getLowerBody2(context);
            case 9:
                return getLowerBody3(context);
            case 10:
                return getCustom(context);
            case 21:
                return getChallenge(context);
            case 22:
                return getStretchBeforeSleep(context);
            default:
                return getFullBody1(context);
        }
    }


    // Type 10 yields nothing unless a subclass provides a value
    protected T getCustom(Context context) {
        return null;
    }


    /**
     * Called for type 21 in workout mode; its stretch and warm up counterparts are
     * getChallengeStretch and getChallengeWarmUp.
     */
    protected abstract T getChallenge(Context context);


    @Override
    public T loadByType(Context context, int day) {
        // Uses the same numbering as loadNormal but returns the stretch counterparts. Types 10 and
        // 22 have no stretch case, so they fall to getFullBody1Stretch like any unknown type.
        switch (day) {
            case 1:
                return getFullBody2Stretch(context);
            case 2:
                return getFullBody3Stretch(context);
            case 3:
                return getFullBody4Stretch(context);
            case 4:
                return getAbsStretch(context);
            case 5:
                return getUpperBody1Stretch(context);
            case 6:
                return getUpperBody2Stretch(context);
            case 7:
                return getLowerBody1Stretch(context);
            case 8:
                return getLowerBody2Stretch(context);
            case 9:
                return getLowerBody3Stretch(context);
            case 21:
                return getChallengeStretch(context);
            default:
                return getFullBody1Stretch(context);
        }
    }


    @Override
    public T loadChallenge(Context context, int day) {
        // Only type 21 has its own warm up; every other type shares getWarmUp1.
        switch (day) {
            case 21:
                return getChallengeWarmUp(context);
            default:
                return getWarmUp1(context);
        }
    }


    protected abstract T getAbs(Context context);


    protected abstract T getAbsStretch(Context context);


    protected abstract T getFullBody1(Context context);


    protected abstract T getFullBody1Stretch(Context context);


    protected abstract T getFullBody2(Context context);


    protected abstract T getFullBody2Stretch(Context context);


    protected abstract T getFullBody3(Context context);


    protected abstract T getFullBody3Stretch(Context context);


    protected abstract T getFullBody4(Context context);


    protected abstract T getFullBody4Stretch(Context context);


    protected abstract T getLowerBody1(Context context);


    protected abstract T getLowerBody1Stretch(Context context);


    protected abstract T getLowerBody2(Context context);


    protected abstract T getLowerBody2Stretch(Context context);


    protected abstract T getLowerBody3(Context context);


    protected abstract T getLowerBody3Stretch(Context context);


    protected abstract T getWarmUp1(Context context);


    protected abstract T getStretchBeforeSleep(Context context);


    protected abstract T getUpperBody1(Context context);


    protected abstract T getUpperBody1Stretch(Context context);


    protected abstract T getUpperBody2(Context context);


    protected abstract T getUpperBody2Stretch(Context context);


    protected abstract T getChallengeStretch(Context context);


    protected abstract T getChallengeWarmUp(Context context);
}
