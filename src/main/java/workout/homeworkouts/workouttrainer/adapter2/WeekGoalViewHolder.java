/*
 * Holds the weekly-goal row: completed and total-day texts inside the week-goal layout, plus an
 * edit button. Two forwarders route clicks, the edit button to editClickListener and the whole
 * goal layout to goalClickListener, each read at click time so the owner can assign them after
 * construction; a null listener leaves that click unhandled.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class WeekGoalViewHolder extends RecyclerView.ViewHolder {
    public final TextView completeText;
    public final TextView totalDaysText;
    public final LinearLayout weekGoalLayout;

    public View.OnClickListener goalClickListener;
    public View.OnClickListener editClickListener;

    public WeekGoalViewHolder(View itemView) {
        super(itemView);
        weekGoalLayout = (LinearLayout) itemView.findViewById(R.id.ly_week_goal);
        completeText = (TextView) itemView.findViewById(R.id.tv_complete);
        totalDaysText = (TextView) itemView.findViewById(R.id.tv_total_days);
        View editButton = itemView.findViewById(R.id.ly_edit);
        editButton.setOnClickListener(new EditClickForwarder(this));
        weekGoalLayout.setOnClickListener(new GoalClickForwarder(this));
    }
}
