/*
 * Holds a row and zeroes the top margin of its card_invisible view when the holder is built.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class InvisibleCardViewHolder extends RecyclerView.ViewHolder {
    public InvisibleCardViewHolder(View view) {
        super(view);
        View topView = view.findViewById(R.id.card_invisible);
        // The cast needs card_invisible to sit inside a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.topMargin = 0;
    }
}
