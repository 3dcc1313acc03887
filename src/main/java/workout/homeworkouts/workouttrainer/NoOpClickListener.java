/*
 * Click listener for the instruction screen whose onClick does nothing, so a tap has no effect.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final InstructionActivity activity;

    NoOpClickListener(InstructionActivity instructionactivity) {
        activity = instructionactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
