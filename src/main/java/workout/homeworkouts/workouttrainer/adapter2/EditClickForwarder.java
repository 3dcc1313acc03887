/*
 * Passes a click on the edit button to the holder's editClickListener, read at click time; a null
 * listener makes the click do nothing.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;

class EditClickForwarder implements View.OnClickListener {

    final WeekGoalViewHolder holder;

    EditClickForwarder(WeekGoalViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if(holder.editClickListener != null) {
            holder.editClickListener.onClick(v);
        }
    }
}
