package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.ads.ExitAdManager;
import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStartTest {

    /** Started as the instruction screen starts it: the workout becomes current, with its task count loaded. */
    @Test
    public void startingAWorkoutMakesItCurrent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("type", 3);
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        ExerciseActivity exercise = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, Prefs.getCurrentType(exercise));
        assertTrue(Prefs.getCacheInt(exercise, "current_total_task", 0) > 0);
        // The ad managers are app-wide singletons: leave them as a fresh start has them.
        ExitAdManager.getInstance().release(exercise);
        controller.pause().stop().destroy();
    }
}
