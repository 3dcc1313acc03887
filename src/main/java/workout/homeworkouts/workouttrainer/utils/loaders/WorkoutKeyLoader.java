/*
 * Resolves the active mode's workout type to a string key naming its workout, stretch or warm up,
 * using DayLoader's routing. Stretch keys append _stretch to the matching workout key. The
 * challenge's three keys share one stem, with no suffix, _stretch or _warm_up. Unlike
 * TitleResourceLoader, getCustom is not overridden, so type 10 in workout mode yields null. For
 * example, stretch mode with current_type 3 gives full_body_4_stretch, and warm-up mode with any
 * type except 21 gives warm_up_1.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

/**
 * Provides the key name of each workout, stretch and warm up
 */
public class WorkoutKeyLoader extends DayLoader<String> {
    @Override
    protected String getAbs(Context context) {
        return "abs_1";
    }


    @Override
    protected String getAbsStretch(Context context) {
        return "abs_1_stretch";
    }


    @Override
    protected String getFullBody1(Context context) {
        // Fallback key for type 0 and any unrecognized type in workout mode.
        return "full_body_1";
    }


    @Override
    protected String getFullBody1Stretch(Context context) {
        // Also returned in stretch mode for types 10 and 22, which have no stretch case.
        return "full_body_1_stretch";
    }


    @Override
    protected String getFullBody2(Context context) {
        return "full_body_2";
    }


    @Override
    protected String getFullBody2Stretch(Context context) {
        return "full_body_2_stretch";
    }


    @Override
    protected String getFullBody3(Context context) {
        return "full_body_3";
    }


    @Override
    protected String getFullBody3Stretch(Context context) {
        return "full_body_3_stretch";
    }


    @Override
    protected String getFullBody4(Context context) {
        return "full_body_4";
    }


    @Override
    protected String getFullBody4Stretch(Context context) {
        return "full_body_4_stretch";
    }


    @Override
    protected String getLowerBody1(Context context) {
        return "lower_body_1";
    }


    @Override
    protected String getLowerBody1Stretch(Context context) {
        return "lower_body_1_stretch";
    }


    @Override
    protected String getLowerBody2(Context context) {
        return "lower_body_2";
    }


    @Override
    protected String getLowerBody2Stretch(Context context) {
        return "lower_body_2_stretch";
    }


    @Override
    protected String getLowerBody3(Context context) {
        return "lower_body_3";
    }


    @Override
    protected String getLowerBody3Stretch(Context context) {
        return "lower_body_3_stretch";
    }


    @Override
    protected String getWarmUp1(Context context) {
        return "warm_up_1";
    }


    @Override
    protected String getStretchBeforeSleep(Context context) {
        // Reached only in workout mode with type 22; it has no stretch or warm up key.
        return "stretch_before_sleep";
    }


    @Override
    protected String getUpperBody1(Context context) {
        return "upper_body_1";
    }


    @Override
    protected String getUpperBody1Stretch(Context context) {
        return "upper_body_1_stretch";
    }


    @Override
    protected String getUpperBody2(Context context) {
        return "upper_body_2";
    }


    @Override
    protected String getUpperBody2Stretch(Context context) {
        return "upper_body_2_stretch";
    }


    @Override
    protected String getChallenge(Context context) {
        // Keys for type 21 do not vary with the challenge day, unlike the plans WeekPlanLoader
        // loads for it.
        return "21_days_challenge";
    }


    @Override
    protected String getChallengeStretch(Context context) {
        return "21_days_challenge_stretch";
    }


    @Override
    protected String getChallengeWarmUp(Context context) {
        return "21_days_challenge_warm_up";
    }
}
