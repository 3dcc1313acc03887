/*
 * Forwards an add-goal button click to AddGoalViewHolder.clickListener as read at click time; when
 * it is null the click is dropped.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;

class HolderClickForwarder implements View.OnClickListener {

    final AddGoalViewHolder holder;

    HolderClickForwarder(AddGoalViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if(holder.clickListener != null) {
            holder.clickListener.onClick(v);
        }
    }
}
