/*
 * Shared click listener for every item view. It finds the view's holder in the support's
 * RecyclerView and passes the holder's adapter position to the item click listener; that position
 * can be NO_POSITION while a layout is pending.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemClickHandler implements View.OnClickListener {
    final RecyclerItemClickSupport support;

    ItemClickHandler(RecyclerItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onClick(View view) {
        if (support.onItemClickListener != null) {
            RecyclerView.ViewHolder holder = support.recyclerView.getChildViewHolder(view);
            support.onItemClickListener.onItemClick(support.recyclerView, holder.getAdapterPosition(), view);
        }
    }
}
