package workout.homeworkouts.workouttrainer;

import android.content.Context;

import java.util.List;

import workout.homeworkouts.workouttrainer.model.DaySessions;
import workout.homeworkouts.workouttrainer.widgets.adapters.BaseListAdapter;
import workout.homeworkouts.workouttrainer.widgets.adapters.ViewHolder;

/**
 * One row per week of the history list: the week's dates, its workout count, total time and
 * calories, formatted by the history screen.
 */
class HistoryWeekAdapter extends BaseListAdapter<DaySessions> {
    final LWHistoryActivity activity;

    HistoryWeekAdapter(Context context, LWHistoryActivity activity, List<DaySessions> items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, DaySessions week, int position) {
        holder.setText2(R.id.tv_week_range, activity.formatDateRange(week.getStart(), week.getEnd()));
        holder.setText2(R.id.tv_workout_count, String.valueOf(week.getSessionCount()));
        holder.setText2(R.id.tv_total_time, activity.formatDuration(week.getTotalDuration()));
        holder.setText2(R.id.tv_calories, activity.formatCalories(week.getTotalDuration()));
    }
}
