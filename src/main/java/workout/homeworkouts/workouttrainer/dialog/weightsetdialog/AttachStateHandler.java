/*
 * Gives each child view the shared click handlers of a RecyclerItemClickSupport as it attaches, so
 * new and recycled item views all report taps back through that support object.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AttachStateHandler implements RecyclerView.OnChildAttachStateChangeListener {
    final RecyclerItemClickSupport support;

    AttachStateHandler(RecyclerItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The listeners are checked when a view attaches, so a listener set later only reaches
        // views attached after it was set.
        if (support.onItemClickListener != null) {
            view.setOnClickListener(support.clickListener);
        }
        if (support.onItemLongClickListener != null) {
            view.setOnLongClickListener(support.longClickListener);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
