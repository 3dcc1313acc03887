/*
 * Seeds the finished workout's exercise count, total time and type in preferences, then opens the
 * share card and checks its text: the count, the time as minutes and seconds, and the level label
 * for type 21.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ShareResultScreenTest {

    /** The share card shows the finished workout's totals; the 21-day challenge names its day. */
    @Test
    public void cardShowsTotalsAndChallengeDay() {
        Prefs.putIntPref(RuntimeEnvironment.getApplication(), "current_total_exercises", 12);
        // 125,000 ms is 125 s, which the card shows as "02:05".
        Prefs.putLongPref(RuntimeEnvironment.getApplication(), "current_total_times", 125000L);
        // Type 21 is the 21-day challenge, and the card shows it as "Day 1".
        Prefs.setCurrentType(RuntimeEnvironment.getApplication(), 21);
        ShareResultActivity share = Robolectric.buildActivity(ShareResultActivity.class).setup().get();
        assertEquals("12", ((TextView) share.findViewById(R.id.tv_workouts)).getText().toString());
        assertEquals("02:05", ((TextView) share.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("Day 1", ((TextView) share.findViewById(R.id.tv_level)).getText().toString());
    }
}
