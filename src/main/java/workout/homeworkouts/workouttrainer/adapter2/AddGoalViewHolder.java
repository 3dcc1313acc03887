/*
 * Row holder for the add-goal button; a HolderClickForwarder passes each button click on to
 * clickListener.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class AddGoalViewHolder extends RecyclerView.ViewHolder {
    public TextView addGoalButton;
    /**
     * Read on each click, so it may be set after construction; null makes clicks do nothing.
     */
    public View.OnClickListener clickListener;

    public AddGoalViewHolder(View itemView) {
        super(itemView);
        addGoalButton = (TextView) itemView.findViewById(R.id.btn_add_goal);
        addGoalButton.setOnClickListener(new HolderClickForwarder(this));
    }
}
