/*
 * Backs a horizontal RecyclerView of consecutive days. Position 0 is startDate and position n is
 * startDate plus n days, so daysFromStart and getDate convert between dates and positions. Each
 * bound item shows the day of the month and either a "today" label or the short weekday name,
 * coloured to mark the selected day or days after maxDate. setSelectedDate rebinds only the old
 * and new positions and reports the change to the optional listener. The range setters do not
 * notify the view; HorizontalDatePicker calls notifyDataSetChanged after them.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import workout.homeworkouts.workouttrainer.R;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    private Context context;
    private LocalDate startDate;
    private LocalDate endDate;
    private LocalDate selectedDate;
    /**
     * Days after this date are drawn in the lighter grey; the constructor sets it to today.
     */
    private LocalDate maxDate;
    private DateAdapter.OnDateSelectedListener listener;

    /**
     * The default range runs from the first day of this year to the first day of next year, with
     * today selected; in a 365-day year daysBetween gives 365, so getItemCount returns 366.
     */
    public DateAdapter(final Context context) {
        this(context,
                new LocalDate().withDayOfYear(1),
                new LocalDate().plusYears(1).withDayOfYear(1),
                new LocalDate());
    }

    public DateAdapter(final Context context, final LocalDate startDate, final LocalDate endDate, final LocalDate selectedDate) {
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedDate = selectedDate;
        this.maxDate = new LocalDate();
    }

    /**
     * Signed day count from startDate: a date before the start gives a negative position, and the
     * end date gives getItemCount minus one.
     */
    public int daysFromStart(LocalDate date) {
        return Days.daysBetween(startDate, date).getDays();
    }

    // Called by the layout manager when it wants new views to represent an item
    @Override
    public DateAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_item, parent, false);
        return new DateViewHolder(v);
    }

    // Called by the layout manager to replace the contents of a view.
    @Override
    public void onBindViewHolder(DateAdapter.DateViewHolder holder, int pos) {
        // The position maps straight to a date, so position 3 with startDate on the 1st of a month
        // shows "4".
        LocalDate current = startDate.plusDays(pos);
        holder.valueText.setText("" + current.getDayOfMonth());
        // Today is worked out again on every bind, so the "today" label moves to the right item
        // once the day changes and views are rebound.
        LocalDate today = new LocalDate();
        if (current.isEqual(today)) {
            holder.abbrText.setText(context.getResources().getString(R.string.today));
        } else {
            holder.abbrText.setText(current.dayOfWeek().getAsShortText(context.getResources().getConfiguration().locale));
        }
        // The selection colour takes precedence over the past-max grey, so a selected day after
        // maxDate is still drawn as selected.
        if (current.isEqual(selectedDate)) {
            holder.valueText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.abbrText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            if (current.isAfter(maxDate)) {
                holder.valueText.setTextColor(context.getResources().getColor(R.color.gray_d6));
                holder.abbrText.setTextColor(context.getResources().getColor(R.color.gray_d6));
            } else {
                holder.valueText.setTextColor(context.getResources().getColor(R.color.gray_6d));
                holder.abbrText.setTextColor(context.getResources().getColor(R.color.gray_6d));
            }
        }
    }

    // Return the number of days from start to end date, inclusive
    @Override
    public int getItemCount() {
        // Both ends are counted: equal start and end give 1 item, and an end one day before the
        // start gives 0.
        return Days.daysBetween(startDate, endDate).getDays() + 1;
    }

    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public LocalDate getDate(int pos) {
        return startDate.plusDays(pos);
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }
    public void setMaxDate(LocalDate date) {
        this.maxDate = date;
    }

    /**
     * Dates are compared by value, so choosing the same day again does nothing and the listener is
     * not called; otherwise the old and new positions are rebound, so those two items swap
     * colours.
     */
    public void setSelectedDate(LocalDate selectedDate) {
        if (!this.selectedDate.isEqual(selectedDate)) {
            LocalDate oldDate = this.selectedDate;
            int oldSelection = daysFromStart(oldDate);
            this.selectedDate = selectedDate;
            notifyItemChanged(oldSelection);
            notifyItemChanged(daysFromStart(this.selectedDate));
            if (listener != null) {
                listener.onSelectedDateChanged(oldDate, this.selectedDate);
            }
        }
    }

    /**
     * Like setEndDate, this shifts what every position means without notifying the view; the
     * caller must refresh the adapter afterwards.
     */
    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView valueText;
        public TextView abbrText;

        public DateViewHolder(View v) {
            super(v);
            valueText = (TextView) v.findViewById(R.id.value_text);
            abbrText = (TextView) v.findViewById(R.id.abbr_text);
        }
    }

    public interface OnDateSelectedListener {

        public void onSelectedDateChanged(LocalDate oldDate, LocalDate newDate);

    }
}
