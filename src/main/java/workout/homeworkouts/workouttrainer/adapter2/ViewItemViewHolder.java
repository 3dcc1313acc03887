/*
 * Holds a row built around the view_item LinearLayout, exposed as itemLayout for the binding code
 * to fill or change; nothing here handles clicks.
 */
package workout.homeworkouts.workouttrainer.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;

public class ViewItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;

    public ViewItemViewHolder(View itemView) {
        super(itemView);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.view_item);
    }
}
