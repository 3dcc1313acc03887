/*
 * Holds the week-progress row: an icon, the current-week and progress texts, a progress line view
 * and the layout that holds the day entries. Each view is looked up once when the holder is built,
 * and no listeners are set.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class WeekProgressViewHolder extends RecyclerView.ViewHolder {
    public final ImageView weekIcon;
    public final TextView currentWeekText;
    public final TextView weekProgressText;
    public final View weekProgressLine;
    public final LinearLayout daysLayout;

    public WeekProgressViewHolder(View view) {
        super(view);
        weekIcon = (ImageView) view.findViewById(R.id.week_icon);
        currentWeekText = (TextView) view.findViewById(R.id.current_week_text);
        weekProgressText = (TextView) view.findViewById(R.id.week_progress_text);
        weekProgressLine = view.findViewById(R.id.week_progress_line);
        daysLayout = (LinearLayout) view.findViewById(R.id.days_layout);
    }
}
