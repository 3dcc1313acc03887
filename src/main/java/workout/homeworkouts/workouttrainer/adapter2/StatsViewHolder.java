/*
 * Holds the stats row: workout count, time and calorie texts plus two label texts. Only the root
 * layout gets a click listener, and its clicks go through a StatsClickForwarder to clickListener,
 * which the owner may assign after construction.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class StatsViewHolder extends RecyclerView.ViewHolder {
    public TextView workoutsText;
    public TextView timeText;
    public TextView caloriesText;
    /**
     * Read on each root click; leaving it null makes those clicks do nothing.
     */
    public View.OnClickListener clickListener;
    public LinearLayout rootLayout;

    public TextView workoutTextLabel;
    public TextView timeTextLabel;


    public StatsViewHolder(View itemView) {
        super(itemView);
        workoutsText = (TextView) itemView.findViewById(R.id.tv_workouts);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        caloriesText = (TextView) itemView.findViewById(R.id.tv_calories);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ly_root);
        rootLayout.setOnClickListener(new StatsClickForwarder(this));

        workoutTextLabel = itemView.findViewById(R.id.tv_workout_text);
        timeTextLabel = itemView.findViewById(R.id.tv_time_text);
    }
}
