/*
 * On click, makes the challenge's current day the selected day and then opens the instructions.
 * The selection is written before startInstruction is called, so the call comes after the current
 * day is stored.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;

class TwentyOneDaysClickListener
        implements View.OnClickListener {
    final TwentyOneDaysChallengeActivity activity;

    TwentyOneDaysClickListener(TwentyOneDaysChallengeActivity twentyOneDaysChallengeActivity)
    {
        activity = twentyOneDaysChallengeActivity;
    }

    @Override
    public void onClick(View view)
    {
        TwentyOneDaysChallengeActivity twentyOneDaysChallengeActivity = activity;
        TwentyOneDayChallenge.setSelectedDayIndex(twentyOneDaysChallengeActivity, TwentyOneDayChallenge.getCurrentDayIndex(twentyOneDaysChallengeActivity));
        activity.startInstruction();
    }
}
