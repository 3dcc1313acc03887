/*
 * Holds a section title row and keeps a reference to its title TextView; the holder attaches no
 * click handling.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleText = ((TextView) itemView.findViewById(R.id.title));
    }
}
