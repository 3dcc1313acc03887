/*
 * Snaps the date strip when a scroll settles: each change to the idle state asks
 * HorizontalDatePicker to centre on and select the middle fully visible day. The dragging state is
 * only logged, and onScrolled adds nothing beyond the base class.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class DatePickerScrollListener extends RecyclerView.OnScrollListener {
    final HorizontalDatePicker picker;

    DatePickerScrollListener(HorizontalDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Log.d("HorizontalDatePicker", "Scroll state dragging");
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HorizontalDatePicker", "Scroll state idle");
            // This runs whenever scrolling turns idle while the listener is attached, including
            // after a fling, so the selection follows where the strip stopped.
            picker.centerSelectedItem(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
