package workout.homeworkouts.workouttrainer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import workout.homeworkouts.workouttrainer.R;

@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {
    private long picked;

    @Test
    public void opensOnTheGivenDayAndReportsThePickedDayAtLocalMidnight() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setTimeMillis(new GregorianCalendar(2020, Calendar.MARCH, 15, 14, 30).getTimeInMillis());
        fragment.setOnDateSetListener(time -> picked = time);
        fragment.show(activity.getSupportFragmentManager(), "date");
        activity.getSupportFragmentManager().executePendingTransactions();

        DatePicker picker = fragment.getView().findViewById(R.id.date_pick);
        assertEquals(15, picker.getDayOfMonth());
        picker.updateDate(2020, Calendar.JUNE, 1);
        fragment.getView().findViewById(R.id.btn_set).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(new GregorianCalendar(2020, Calendar.JUNE, 1).getTimeInMillis(), picked);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("date"));
    }
}
