/*
 * Holds a square workout tile with image, title, description, minute and day layouts and a day
 * text. The whole tile is clickable, and a click reports its layout position to the
 * SquareClickListener in listener, if one is set.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class WorkoutSquareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView squareImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final View minuteLayout;
    public final View dayLayout;
    public final TextView dayText;

    /**
     * Null makes tile clicks do nothing.
     */
    public SquareClickListener listener;
    public WorkoutSquareViewHolder(View view) {
        super(view);
        squareImage = ((ImageView) view.findViewById(R.id.image_square_workout));
        titleText = ((TextView) view.findViewById(R.id.title));
        descriptionText = ((TextView) view.findViewById(R.id.description));
        minuteLayout = view.findViewById(R.id.layout_minute);
        dayLayout = view.findViewById(R.id.layout_day);
        dayText = (TextView) view.findViewById(R.id.day_text);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // Passes the layout position, which may differ from the adapter position while list
            // updates are still pending.
            listener.onSquareClick(getLayoutPosition());
        }
    }

    public interface SquareClickListener {
        void onSquareClick(int index);
    }
}
