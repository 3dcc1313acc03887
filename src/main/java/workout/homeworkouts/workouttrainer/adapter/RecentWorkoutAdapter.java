/*
 * Binds a list of ExerciseInfo items into square cards in a RecyclerView, with one
 * WorkoutSquareViewHolder per item built from the recent_workout_item layout. Each bind loads the
 * card image through Glide and sets the title. It then shows either a challenge-day label or a
 * description, depending on the item id, and hands the shared click listener to the holder.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.adapter2.WorkoutSquareViewHolder;
import workout.homeworkouts.workouttrainer.model.ExerciseInfo;

public class RecentWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied, so changes made outside need a RecyclerView notify call
     * before they show.
     */
    private final ArrayList<ExerciseInfo> workouts;
    private final WorkoutSquareViewHolder.SquareClickListener listener;

    public RecentWorkoutAdapter(Context context, ArrayList<ExerciseInfo> workouts, WorkoutSquareViewHolder.SquareClickListener listener) {
        this.context = context;
        this.workouts = workouts;
        this.listener = listener;
    }

    public ExerciseInfo getWorkout(int position) {
        return workouts.get(position);
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ExerciseInfo workout = getWorkout(position);
        final WorkoutSquareViewHolder viewHolder = (WorkoutSquareViewHolder) holder;
        
        DrawableTypeRequest<Integer> request = Glide
                .with(context)
                .load(Integer.valueOf(workout.getLevel()));
        request.centerCrop();
        request.into(viewHolder.squareImage);

        viewHolder.titleText.setText(workout.getName());

        // Id 21 gets the day layout, with the label for the current day index after it passes
        // through clampDayIndex; any other id shows its description in the minute layout. Both
        // visibilities are set in each branch because a recycled holder may have shown the other
        // kind.
        if (workout.getId() == 21) {
            viewHolder.minuteLayout.setVisibility(View.GONE);
            viewHolder.dayLayout.setVisibility(View.VISIBLE);
            int currentDay = TwentyOneDayChallenge.clampDayIndex(
                    TwentyOneDayChallenge.getCurrentDayIndex(context)
            );
            viewHolder.dayText.setText(
                    TwentyOneDayChallenge.getDayLabel(context, currentDay)
            );
        } else {
            viewHolder.minuteLayout.setVisibility(View.VISIBLE);
            viewHolder.dayLayout.setVisibility(View.GONE);
            viewHolder.descriptionText.setText(workout.getDescription());
        }

        // Set on every bind, so recycled holders always carry this adapter's listener.
        viewHolder.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item's layout parameters are
        // resolved for the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_workout_item, parent, false);
        return new WorkoutSquareViewHolder(v);
    }
}
