/*
 * Holds a last-workout row's image, title, description, equipment text and new label, and makes
 * the whole item clickable. A click reports the row's layout position to the
 * LastWorkoutClickListener in listener, if one is set; with no listener the click does nothing.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class LastWorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView image;
    public final TextView title;
    public final TextView description;
    public final TextView equipmentText;
    public final View newLabel;

    public LastWorkoutClickListener listener;
    public LastWorkoutViewHolder(View itemView) {
        super(itemView);
        image = ((ImageView) itemView.findViewById(R.id.image_last_workout));
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
        equipmentText = (TextView) itemView.findViewById(R.id.equipment_needed_text);
        newLabel = itemView.findViewById(R.id.label_new);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while list updates are still pending.
            listener.onLastWorkoutClick(getLayoutPosition());
        }
    }

    public interface LastWorkoutClickListener {
        void onLastWorkoutClick(int index);
    }
}
