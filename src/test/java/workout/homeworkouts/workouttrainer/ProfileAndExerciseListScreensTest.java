/*
 * Checks the health-data settings screen and the exercise list with its preview screen. Gender and
 * birth date are edited through their dialogs. The test then checks both the stored preference and
 * the row text the list shows afterwards. The exercise list is filled asynchronously, so the test
 * polls the main looper until the adapter has rows. It then follows a tapped row into the preview
 * activity and steps back one exercise there.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.setting.FitActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndExerciseListScreensTest {

    private static String rowText(ListView list, int position) {
        // populateItems lays out the list's child views so getChildAt can find them. A child index
        // matches the adapter position only while all rows are on screen.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_detail)).getText().toString();
    }

    @Test
    public void healthDataScreenStoresGenderAndYearOfBirth() {
        FitActivity screen = Robolectric.buildActivity(FitActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.setting_list);
        // With no stored gender, the row shows "Male".
        assertEquals("Male", rowText(list, 0));

        shadowOf(list).performItemClick(0);
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice in the gender dialog is stored as 0 and shown as "Female".
        shadowOf(gender.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Prefs.getIntPref(screen, "user_gender", -1));
        assertEquals("Female", rowText(list, 0));

        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a dialog fragment found by its tag. Its date is set on the picker and
        // then confirmed with the set button.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        ((DatePicker) picker.getView().findViewById(R.id.date_pick)).updateDate(1984, Calendar.MAY, 2);
        picker.getView().findViewById(R.id.btn_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the picked day at local midnight
        assertEquals(new GregorianCalendar(1984, Calendar.MAY, 2).getTimeInMillis(), (long) Prefs.getLongPref(screen, "user_birth_date", 0L));
        // The birth-date row shows only the year.
        assertEquals("1984", rowText(list, 1));
    }

    @Test
    public void exerciseListOpensThePreviewOfTheTappedExercise() {
        AllExerciseActivity list = Robolectric.buildActivity(AllExerciseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView view = list.findViewById(R.id.listview);
        // Polls for up to 5 s until the adapter exists and has rows. The ListView is looked up
        // again on each pass so that a re-inflated view is not missed.
        for (int i = 0; i < 250 && (view.getAdapter() == null || view.getAdapter().getCount() == 0); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            view = list.findViewById(R.id.listview);
        }
        assertTrue(view.getAdapter().getCount() > 1);
        // sorted by id
        assertTrue(AllExerciseActivity.exercises.get(0).id < AllExerciseActivity.exercises.get(1).id);

        // A tap on row 1 sends position 1 as the "pos" extra. The preview uses that position to
        // pick an exercise from AllExerciseActivity.exercises.
        shadowOf(view).performItemClick(1);
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("pos", -1));
        ActionPreviewActivity screen = Robolectric.buildActivity(ActionPreviewActivity.class, preview).setup().get();
        // The preview title is the exercise's id and name joined by an underscore.
        String second = AllExerciseActivity.exercises.get(1).id + "_" + AllExerciseActivity.exercises.get(1).name;
        assertEquals(second, ((TextView) screen.findViewById(R.id.tv_introduce_title)).getText().toString());
        // The left control moves the preview back one exercise, from position 1 to position 0.
        screen.findViewById(R.id.ly_left).performClick();
        String first = AllExerciseActivity.exercises.get(0).id + "_" + AllExerciseActivity.exercises.get(0).name;
        assertEquals(first, ((TextView) screen.findViewById(R.id.tv_introduce_title)).getText().toString());
    }
}
