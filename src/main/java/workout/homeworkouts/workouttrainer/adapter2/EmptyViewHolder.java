/*
 * Holds a row with no bound fields; it stores only the inflated item view.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
