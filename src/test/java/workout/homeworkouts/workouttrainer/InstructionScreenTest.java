/*
 * Opens the instruction screen for a workout and follows it through the warm-up choice to the
 * exercise screen. InstructionActivity.start finishes the calling activity and starts the
 * instruction screen. On launch, that screen stores the workout type in preferences and lists the
 * exercises. Tapping start shows the warm-up dialog, and applying that choice stores the warm-up
 * flag and starts ExerciseActivity with the same type.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.Workout;

@RunWith(RobolectricTestRunner.class)
public class InstructionScreenTest {

    @Test
    public void instructionListStartsTheWorkoutAfterTheWarmUpChoice() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Loads workout type 0 without its warm-up exercises, so the list below holds only the
        // workout's own exercises.
        Workout workout = Workout.loadWorkoutWithoutWarmUp(RuntimeEnvironment.getApplication(), 0, true);
        InstructionActivity.start(home, workout);
        // Starting the instruction screen finishes the screen it was started from.
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        InstructionActivity screen = Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.full_body_1).toUpperCase(), screen.getSupportActionBar().getTitle().toString());
        // Opening the screen records type 0 as the current type.
        assertEquals(0, Prefs.getIntPref(screen, "current_type", -1));
        ListView list = screen.findViewById(R.id.listview);
        // the shuffle header, one row per exercise and the footer
        assertEquals(workout.getExercises().size() + 2, list.getAdapter().getCount());

        screen.findViewById(R.id.card_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment warmUp = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("WarmUpDialog");
        warmUp.getDialog().findViewById(R.id.button_apply).performClick();
        // Five seconds of main-looper time lets the dialog's delayed work run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(Prefs.getBoolPref(screen, "do_warm_up", false));
        Intent exercise = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        // The exercise screen receives the same type the instruction screen was opened with.
        assertEquals(0, exercise.getIntExtra("type", -1));
    }
}
