/*
 * Tap handler for date items: it ignores taps on days after the picker's maxDate, otherwise
 * selects the tapped day in the adapter and scrolls that day to the picker's fixed offset.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DateItemClickListener implements RecyclerItemClickSupport.OnItemClickListener {
    final HorizontalDatePicker picker;

    DateItemClickListener(HorizontalDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v) {
        DateAdapter adapter = (DateAdapter) parent.getAdapter();
        if (adapter.getDate(position).isAfter(picker.maxDate)) {
            return;
        }
        adapter.setSelectedDate(adapter.getDate(position));
        // Remove scroll listener
        parent.removeOnScrollListener(picker.scrollListener);

        Log.d("HorizontalDatePicker", "Click:" + position);
        // The scroll listener is removed just before this call and re-added just after, so
        // DatePickerScrollListener does not treat the jump as a scroll settling and centre on a
        // different day.
        picker.scrollToPosition(parent, position);
        // Add scroll listener
        parent.addOnScrollListener(picker.scrollListener);
    }
}
