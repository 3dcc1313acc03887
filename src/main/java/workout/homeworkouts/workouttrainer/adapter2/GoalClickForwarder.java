/*
 * Passes a click on the week-goal layout to the holder's goalClickListener, looked up at click
 * time; null makes the click do nothing.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;

class GoalClickForwarder implements View.OnClickListener {

    final WeekGoalViewHolder holder;

    GoalClickForwarder(WeekGoalViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if(holder.goalClickListener != null) {
            holder.goalClickListener.onClick(v);
        }
    }
}
