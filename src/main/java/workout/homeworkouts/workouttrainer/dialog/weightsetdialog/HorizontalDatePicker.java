/*
 * A LinearLayout that holds a horizontal RecyclerView of days, backed by DateAdapter, and keeps
 * the chosen day at a fixed offset. Taps go through RecyclerItemClickSupport to
 * DateItemClickListener, and settled scrolls go through DatePickerScrollListener to
 * centerSelectedItem; neither selects a day after maxDate. Public setters pass the range, max
 * date, selection and change listener on to the adapter, and refresh it when the range or max date
 * changes. scrollToPosition detaches the scroll listener around each scroll it makes itself.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;

import workout.homeworkouts.workouttrainer.R;

public class HorizontalDatePicker extends LinearLayout {
    /**
     * Upper limit for selection, today by default; the tap and centring checks read it here, and
     * setMaxDate copies it into the adapter for colouring.
     */
    LocalDate maxDate = new LocalDate();
    private RecyclerView recyclerView;

    /**
     * One instance that DateItemClickListener and scrollToPosition remove and re-add by reference;
     * replacing it with a new object would leave the old one attached.
     */
    RecyclerView.OnScrollListener scrollListener;

    public HorizontalDatePicker(final Context context) {
        super(context);
        init();
    }

    public HorizontalDatePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalDatePicker(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the inflated layout must contain a RecyclerView with the id
     * recycler_view.
     */
    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.horizontal_date_picker, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        DateAdapter adapter = new DateAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The list starts on the adapter's default selection, today, placed at half the
        // RecyclerView's measured width.
        int selected = adapter.daysFromStart(adapter.getSelectedDate());
        // We need to make sure list is centered on load
        manager.scrollToPositionWithOffset(selected, recyclerView.getMeasuredWidth() / 2);

        scrollListener = new DatePickerScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        // attach reuses any support object already tagged on this RecyclerView, so this replaces
        // the item click listener rather than adding a second one.
        RecyclerItemClickSupport.attach(recyclerView).setOnItemClickListener(new DateItemClickListener(this));
    }

    /**
     * Scroll to and select the item in the center of the screen, never past the max date
     */
    final void centerSelectedItem(RecyclerView recyclerView) {
        //centers the item on the screen
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();

        int first = manager.findFirstCompletelyVisibleItemPosition();
        int last = manager.findLastCompletelyVisibleItemPosition();
        Log.e("HorizontalDatePicker", "First:" + first +"Last:" + last);
        // number of children is even but we want to calculate offset from first/last element, so subtract 1 from child count.
        int numOffset = (((last - first) % 2) != 0) ? ((last - first) - 1) : (last - first);
        // The span last - first is rounded down to an even number before halving: first 3 and last
        // 8 give a span of 5, numOffset 4 and centre 5; first 3 and last 9 give a span of 6 and
        // centre 6.
        int newCenter = first + numOffset / 2;

        // Clamps the centre to maxDate's position, so a scroll past the last allowed day settles
        // on that day; for example, maxAllowed 40 and a computed centre of 43 give 40.
        int maxAllowed = adapter.daysFromStart(maxDate);
        if (newCenter > maxAllowed) {
            newCenter = maxAllowed;
        }
        scrollToPosition(recyclerView, newCenter);
        Log.e("HorizontalDatePicker", "NewCenter:" + newCenter);
        // The selection is set after the scroll, and the adapter calls the change listener only if
        // the day actually differs.
        adapter.setSelectedDate(adapter.getDate(newCenter));
    }

    void scrollToPosition(final RecyclerView recyclerView, final int position) {
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // The offset is half of 250dp in pixels, so the target item's leading edge lands 125dp
        // from the start of the list.
        int dp250 = DisplayUtils.dpToPx(getContext(), 250.0F);
        this.recyclerView.removeOnScrollListener(scrollListener);
        manager.scrollToPositionWithOffset(position, dp250 / 2);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Changes both ends and rebinds every item; the selection is kept as a date, so its position
     * moves with the new start.
     */
    public void setDateRange(LocalDate startDate, LocalDate endDate){
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setStartDate(startDate);
        adapter.setEndDate(endDate);
        adapter.notifyDataSetChanged();
    }

    public void setEndDate(LocalDate endDate) {
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setEndDate(endDate);
        adapter.notifyDataSetChanged();
    }
    /**
     * Keeps the picker's limit for the tap and centring checks in step with the adapter's
     * colouring limit, and rebinds every item so the greys update.
     */
    public void setMaxDate(LocalDate date) {
        this.maxDate = date;
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setMaxDate(date);
        adapter.notifyDataSetChanged();
    }
    /**
     * Selects through the adapter, which calls the change listener only when the date differs,
     * then scrolls to that date's position.
     */
    public void setSelectedDate(LocalDate date) {
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setSelectedDate(date);
        int selected = adapter.daysFromStart(adapter.getSelectedDate());
        scrollToPosition(this.recyclerView, selected);
    }

    public void setSelectedDateChangeListener(DateAdapter.OnDateSelectedListener listener) {
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setOnDateSelectedListener(listener);
    }

    public void setStartDate(LocalDate startDate) {
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setStartDate(startDate);
        adapter.notifyDataSetChanged();
    }
}
