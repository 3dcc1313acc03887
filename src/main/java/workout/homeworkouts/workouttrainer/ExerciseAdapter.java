/*
 * Binds each Exercise in the list to its row, writing the numeric id and the name into the row's
 * two text views. The list, row layout and context go to the base adapter.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;

import java.util.List;

import workout.homeworkouts.workouttrainer.widgets.adapters.BaseListAdapter;
import workout.homeworkouts.workouttrainer.widgets.adapters.ViewHolder;
import workoutlib.data.model.vo.Exercise;

/**
 * One row per exercise of the library: its id and name.
 */
class ExerciseAdapter extends BaseListAdapter<Exercise> {
    final AllExerciseActivity activity;

    ExerciseAdapter(Context context, AllExerciseActivity activity, List<Exercise> items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, Exercise exercise, int position) {
        // The id is turned into a string first, because setText2 takes text here.
        holder.setText2(R.id.tv_id, String.valueOf(exercise.id));
        holder.setText2(R.id.tv_name, exercise.name);
    }
}
