/*
 * Holds a workout card: title area, title, subtitle, description, image, progress text, days-left
 * text, progress bar, start button, progress layout and new label. The image and the start button
 * both register this holder as their click listener, and either one triggers the single
 * ActionListener callback, which receives no position or view, so both taps have the same effect.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class WorkoutCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View titleLayout;
    public final TextView title;
    public final TextView subTitle;
    public final TextView description;
    public final ImageView image;
    public final View progressLayout;
    public final Button startButton;
    public final TextView progressText;
    public final TextView dayLeftText;
    public final ProgressBar progressBar;
    public final View newLabel;

    /**
     * Null by default; clicks then do nothing until the owner sets it.
     */
    public ActionListener listener;
    public WorkoutCardViewHolder(View itemView) {
        super(itemView);
        titleLayout = itemView.findViewById(R.id.title_layout);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitle = (TextView) itemView.findViewById(R.id.sub_title);
        description = (TextView) itemView.findViewById(R.id.description);
        image = (ImageView) itemView.findViewById(R.id.image_workout);
        image.setOnClickListener(this);

        dayLeftText = (TextView) itemView.findViewById(R.id.tv_day_left);
        progressText = (TextView) itemView.findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        startButton = (Button) itemView.findViewById(R.id.button_start);
        startButton.setOnClickListener(this);
        progressLayout = itemView.findViewById(R.id.progress_layout);
        newLabel = itemView.findViewById(R.id.label_new);
    }

    @Override
    public void onClick(View v) {
        // Checks the id so only the image and start button fire the action; any other view routed
        // here is ignored.
        if(v.getId() == R.id.image_workout || v.getId() == R.id.button_start) {
            if(listener != null) {
                listener.onActionClick();
            }
        }
    }

    /**
     * Callback shared by both action views; it takes no arguments.
     */
    public interface ActionListener {
        void onActionClick();
    }
}
