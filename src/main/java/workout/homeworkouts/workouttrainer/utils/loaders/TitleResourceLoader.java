/*
 * Resolves the active mode's workout type to a string resource id for its title, using DayLoader's
 * routing. Every regular stretch hook returns the same generic stretch string, so only workout
 * titles tell workouts apart. All three challenge hooks and the custom hook return the challenge
 * title. For example, type 2 in workout mode gives R.string.full_body_3, and any type other than
 * 21 in stretch mode gives R.string.stretch.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import workout.homeworkouts.workouttrainer.R;

/**
 * Loader that works with day-based structure and figures out the title of the day
 * from string resource
 */
public class TitleResourceLoader extends DayLoader<Integer> {
	@Override
	protected Integer getAbs(Context context) {
		return R.string.abs_1;
	}
	
	

	/**
	 * The stretch variants of abs, full body, lower body and upper body all share this one
	 * resource.
	 */
	@Override
	protected Integer getAbsStretch(Context context) {
		return R.string.stretch;
	}



	/**
	 * Overrides DayLoader's null default, so type 10 in workout mode shows the same title as type
	 * 21.
	 */
	@Override
	protected Integer getCustom(Context context) {
		return R.string.twenty_one_days_challenge;
	}



	@Override
	protected Integer getFullBody1(Context context) {
		return R.string.full_body_1;
	}
	
	

	@Override
	protected Integer getFullBody1Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getFullBody2(Context context) {
		return R.string.full_body_2;
	}
	
	

	@Override
	protected Integer getFullBody2Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getFullBody3(Context context) {
		return R.string.full_body_3;
	}
	
	

	@Override
	protected Integer getFullBody3Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getFullBody4(Context context) {
		return R.string.full_body_4;
	}
	
	

	@Override
	protected Integer getFullBody4Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getLowerBody1(Context context) {
		return R.string.lower_body_1;
	}
	
	

	@Override
	protected Integer getLowerBody1Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getLowerBody2(Context context) {
		return R.string.lower_body_2;
	}
	
	

	@Override
	protected Integer getLowerBody2Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getLowerBody3(Context context) {
		return R.string.lower_body_3;
	}
	
	

	@Override
	protected Integer getLowerBody3Stretch(Context context) {
		return R.string.stretch;
	}



	/**
	 * Every type except 21 in warm-up mode gets this title.
	 */
	@Override
	protected Integer getWarmUp1(Context context) {
		return R.string.warm_up;
	}

	

	@Override
	protected Integer getStretchBeforeSleep(Context context) {
		return R.string.stretch_before_sleep;
	}



	@Override
	protected Integer getUpperBody1(Context context) {
		return R.string.upper_body_1;
	}
	
	

	@Override
	protected Integer getUpperBody1Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getUpperBody2(Context context) {
		return R.string.upper_body_2;
	}
	
	

	@Override
	protected Integer getUpperBody2Stretch(Context context) {
		return R.string.stretch;
	}



	@Override
	protected Integer getChallenge(Context context) {
		return R.string.twenty_one_days_challenge;
	}



	/**
	 * In stretch and warm-up mode, type 21 keeps the challenge title instead of the generic
	 * stretch or warm up one.
	 */
	@Override
	protected Integer getChallengeStretch(Context context) {
		return R.string.twenty_one_days_challenge;
	}



	@Override
	protected Integer getChallengeWarmUp(Context context) {
		return R.string.twenty_one_days_challenge;
	}

}
