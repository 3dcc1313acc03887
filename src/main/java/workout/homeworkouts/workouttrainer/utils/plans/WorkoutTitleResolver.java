/*
 * Supplies the concrete titles for the resolver chain as Android string resource IDs, so resolve
 * returns an Integer for getString or setText rather than text. Every abstract hook is answered in
 * two steps: the override forwards to a separately named protected helper, and the helper returns
 * one R.string constant. A subclass can therefore change a single title by overriding one helper
 * without touching the dispatch tables. For example, with warm-up and stretch both off,
 * resolve(context, 4) goes through resolveDefault, getFlowTypeFourTitle and getAbsOneTitle, and
 * returns R.string.abs_1.
 */
package workout.homeworkouts.workouttrainer.utils.plans;

import android.content.Context;

import workout.homeworkouts.workouttrainer.R;

public class WorkoutTitleResolver extends TypedTitleResolver<Integer> {

    /**
     * In the by-type branch the default and every type from 1 to 9 end at R.string.stretch; only
     * type 21 gives a different title.
     */
    @Override
    protected Integer getDefaultTitle(Context context) {
        return getDefaultStretchTitle(context);
    }

    @Override
    protected Integer getTypeOneTitle(Context context) {
        return getTypeOneStretchTitle(context);
    }

    @Override
    protected Integer getTypeTwoTitle(Context context) {
        return getTypeTwoStretchTitle(context);
    }

    @Override
    protected Integer getTypeThreeTitle(Context context) {
        return getTypeThreeStretchTitle(context);
    }

    @Override
    protected Integer getTypeFourTitle(Context context) {
        return getTypeFourStretchTitle(context);
    }

    @Override
    protected Integer getTypeFiveTitle(Context context) {
        return getTypeFiveStretchTitle(context);
    }

    @Override
    protected Integer getTypeSixTitle(Context context) {
        return getTypeSixStretchTitle(context);
    }

    @Override
    protected Integer getTypeSevenTitle(Context context) {
        return getTypeSevenStretchTitle(context);
    }

    @Override
    protected Integer getTypeEightTitle(Context context) {
        return getTypeEightStretchTitle(context);
    }

    @Override
    protected Integer getTypeNineTitle(Context context) {
        return getTypeNineStretchTitle(context);
    }

    /**
     * Stored type 21 in the by-type branch shows the challenge title instead of a stretch title.
     */
    @Override
    protected Integer getChallengeTitle(Context context) {
        return getChallengeDefaultTitle(context);
    }

    @Override
    protected Integer getSleepTitle(Context context) {
        return getStretchBeforeSleepTitle(context);
    }

    /**
     * Overriding this hook replaces the base class's null, so scenario 10 in the default branch
     * also yields the challenge title.
     */
    @Override
    protected Integer getFlowTypeTenTitle(Context context) {
        return getChallengeFinalTitle(context);
    }

    @Override
    protected Integer getFlowChallengeTitle(Context context) {
        return getChallengeFallbackTitle(context);
    }

    /**
     * Flow scenarios map as follows: the default case gives full_body_1, scenarios 1 to 3 give
     * full_body_2 to full_body_4, 4 gives abs_1, 5 and 6 give the two upper body titles, and 7 to
     * 9 give lower body one to three.
     */
    @Override
    protected Integer getFlowTypeNineTitle(Context context) {
        return getLowerBodyThreeTitle(context);
    }

    @Override
    protected Integer getFlowTypeEightTitle(Context context) {
        return getLowerBodyTwoTitle(context);
    }

    @Override
    protected Integer getFlowTypeSevenTitle(Context context) {
        return getLowerBodyOneTitle(context);
    }

    @Override
    protected Integer getFlowTypeSixTitle(Context context) {
        return getUpperBodyTwoTitle(context);
    }

    @Override
    protected Integer getFlowTypeFiveTitle(Context context) {
        return getUpperBodyOneTitle(context);
    }

    @Override
    protected Integer getFlowTypeFourTitle(Context context) {
        return getAbsOneTitle(context);
    }

    @Override
    protected Integer getFlowTypeThreeTitle(Context context) {
        return getFullBodyFourTitle(context);
    }

    @Override
    protected Integer getFlowTypeTwoTitle(Context context) {
        return getFullBodyThreeTitle(context);
    }

    @Override
    protected Integer getFlowTypeOneTitle(Context context) {
        return getFullBodyTwoTitle(context);
    }

    @Override
    protected Integer getFlowDefaultTitle(Context context) {
        return getFullBodyOneTitle(context);
    }

    /**
     * In the flagged branch scenario 21 gets the challenge banner, and any other scenario,
     * whatever its number, gets the warm-up title.
     */
    @Override
    protected Integer getDayChallengeTitle(Context context) {
        return getChallengeBannerTitle(context);
    }

    @Override
    protected Integer getDayDefaultTitle(Context context) {
        return getWarmUpTitle(context);
    }

    /**
     * This title is returned for every scenario except 21 whenever the warm-up preference is set.
     */
    protected Integer getWarmUpTitle(Context context) {
        return R.string.warm_up;
    }

    protected Integer getChallengeBannerTitle(Context context) {
        return R.string.twenty_one_days_challenge;
    }

    protected Integer getFullBodyOneTitle(Context context) {
        return R.string.full_body_1;
    }

    protected Integer getFullBodyTwoTitle(Context context) {
        return R.string.full_body_2;
    }

    protected Integer getFullBodyThreeTitle(Context context) {
        return R.string.full_body_3;
    }

    protected Integer getFullBodyFourTitle(Context context) {
        return R.string.full_body_4;
    }

    protected Integer getAbsOneTitle(Context context) {
        return R.string.abs_1;
    }

    protected Integer getUpperBodyOneTitle(Context context) {
        return R.string.upper_body_1;
    }

    protected Integer getUpperBodyTwoTitle(Context context) {
        return R.string.upper_body_2;
    }

    protected Integer getLowerBodyOneTitle(Context context) {
        return R.string.lower_body_1;
    }

    protected Integer getLowerBodyTwoTitle(Context context) {
        return R.string.lower_body_2;
    }

    protected Integer getLowerBodyThreeTitle(Context context) {
        return R.string.lower_body_3;
    }

    /**
     * Three separate helpers return the same challenge string for scenario 21, scenario 10 and
     * stored type 21, so a subclass can retitle any one of these cases by overriding a single
     * helper.
     */
    protected Integer getChallengeFallbackTitle(Context context) {
        return R.string.twenty_one_days_challenge;
    }

    /**
     * The ten stretch helpers all return the same string; because each is a separate method, a
     * subclass can give one stored type its own stretch title.
     */
    protected Integer getDefaultStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeOneStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeTwoStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeThreeStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeFourStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeFiveStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeSixStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeSevenStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeEightStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getTypeNineStretchTitle(Context context) {
        return R.string.stretch;
    }

    protected Integer getChallengeDefaultTitle(Context context) {
        return R.string.twenty_one_days_challenge;
    }

    /**
     * Reached only through scenario 22 in the default branch.
     */
    protected Integer getStretchBeforeSleepTitle(Context context) {
        return R.string.stretch_before_sleep;
    }

    protected Integer getChallengeFinalTitle(Context context) {
        return R.string.twenty_one_days_challenge;
    }
}
