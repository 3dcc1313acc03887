/*
 * Maps an integer code to a title through three switch tables and leaves every title itself to
 * subclass hooks. TitleResolver.resolve picks one table from the stored preferences. The flagged
 * table tells only code 21 apart from all others. The by-type table reads the stored current type,
 * and the default table reads the scenario passed to resolve. A code with no case in a table falls
 * through to that table's default hook, so an unknown code still yields that hook's title instead
 * of an error.
 */
package workout.homeworkouts.workouttrainer.utils.plans;

import android.content.Context;

public abstract class TypedTitleResolver<T> extends TitleResolver<T> {

    @Override
    protected T resolveFlagged(Context context, int scenario) {
        // Only 21 is distinguished here; every other scenario, including 0 and negative values,
        // gets the day default title.
        switch (scenario) {
            case 21:
                return getDayChallengeTitle(context);
            default:
                return getDayDefaultTitle(context);
        }
    }

    @Override
    protected T resolveByType(Context context, int type) {
        // The type comes from the stored "current_type" preference, which defaults to 0, so with
        // nothing stored the default case is taken; 10 and 22 also have no case here and go to
        // getDefaultTitle.
        switch (type) {
            case 21:
                return getChallengeTitle(context);
            case 1:
                return getTypeOneTitle(context);
            case 2:
                return getTypeTwoTitle(context);
            case 3:
                return getTypeThreeTitle(context);
            case 4:
                return getTypeFourTitle(context);
            case 5:
                return getTypeFiveTitle(context);
            case 6:
                return getTypeSixTitle(context);
            case 7:
                return getTypeSevenTitle(context);
            case 8:
                return getTypeEightTitle(context);
            case 9:
                return getTypeNineTitle(context);
            default:
                return getDefaultTitle(context);
        }
    }

    @Override
    protected T resolveDefault(Context context, int type) {
        // Despite its name, this value is the scenario passed to resolve, not the stored type. For
        // example, scenario 4 reaches getFlowTypeFourTitle, and scenario 22 is the only code that
        // reaches the sleep title.
        switch (type) {
            case 22:
                return getSleepTitle(context);
            case 10:
                return getFlowTypeTenTitle(context);
            case 21:
                return getFlowChallengeTitle(context);
            case 1:
                return getFlowTypeOneTitle(context);
            case 2:
                return getFlowTypeTwoTitle(context);
            case 3:
                return getFlowTypeThreeTitle(context);
            case 4:
                return getFlowTypeFourTitle(context);
            case 5:
                return getFlowTypeFiveTitle(context);
            case 6:
                return getFlowTypeSixTitle(context);
            case 7:
                return getFlowTypeSevenTitle(context);
            case 8:
                return getFlowTypeEightTitle(context);
            case 9:
                return getFlowTypeNineTitle(context);
            default:
                return getFlowDefaultTitle(context);
        }
    }

    /**
     * The only hook with a body: unless a subclass overrides it, scenario 10 in the default branch
     * resolves to null, so callers of resolve then receive null for that code.
     */
    protected T getFlowTypeTenTitle(Context context) {
        return null;
    }

    protected abstract T getDefaultTitle(Context context);

    protected abstract T getTypeOneTitle(Context context);

    protected abstract T getTypeTwoTitle(Context context);

    protected abstract T getTypeThreeTitle(Context context);

    protected abstract T getTypeFourTitle(Context context);

    protected abstract T getTypeFiveTitle(Context context);

    protected abstract T getTypeSixTitle(Context context);

    protected abstract T getTypeSevenTitle(Context context);

    protected abstract T getTypeEightTitle(Context context);

    protected abstract T getTypeNineTitle(Context context);

    protected abstract T getSleepTitle(Context context);

    protected abstract T getChallengeTitle(Context context);

    protected abstract T getFlowChallengeTitle(Context context);

    protected abstract T getFlowDefaultTitle(Context context);

    protected abstract T getFlowTypeOneTitle(Context context);

    protected abstract T getFlowTypeTwoTitle(Context context);

    protected abstract T getFlowTypeThreeTitle(Context context);

    protected abstract T getFlowTypeFourTitle(Context context);

    protected abstract T getFlowTypeFiveTitle(Context context);

    protected abstract T getFlowTypeSixTitle(Context context);

    protected abstract T getFlowTypeSevenTitle(Context context);

    protected abstract T getFlowTypeEightTitle(Context context);

    protected abstract T getFlowTypeNineTitle(Context context);

    protected abstract T getDayChallengeTitle(Context context);

    protected abstract T getDayDefaultTitle(Context context);
}
