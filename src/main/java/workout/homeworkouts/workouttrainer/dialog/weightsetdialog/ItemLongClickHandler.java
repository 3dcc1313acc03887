/*
 * Long-press version of ItemClickHandler: it finds the pressed view's adapter position and returns
 * the item long-click listener's result. With no listener it returns false, so the press is not
 * consumed.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemLongClickHandler implements View.OnLongClickListener {
    final RecyclerItemClickSupport support;

    ItemLongClickHandler(RecyclerItemClickSupport support) {
        this.support = support;
    }

    @Override
    public boolean onLongClick(View view) {
        if (support.onItemLongClickListener != null) {
            RecyclerView.ViewHolder holder = support.recyclerView.getChildViewHolder(view);
            return support.onItemLongClickListener.onItemLongClick(support.recyclerView, holder.getAdapterPosition(), view);
        }
        return false;
    }
}
