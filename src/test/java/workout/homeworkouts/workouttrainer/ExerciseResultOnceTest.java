package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.ads.ExitAdManager;
import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ExerciseResultOnceTest {

    /** A finished workout opens its result screen once, also when the exercise screen then pauses. */
    @Test
    public void finishedWorkoutOpensTheResultOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.setCurrentType(app, 22);
        Prefs.putCacheInt(app, "current_status", 5);
        Intent intent = new Intent(app, ExerciseActivity.class).putExtra("from_notification", true);
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        ExerciseActivity exercise = controller.get();
        assertEquals(ExerciseResultActivity.class.getName(),
                Shadows.shadowOf(exercise).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(exercise).getNextStartedActivity());
        ExitAdManager.getInstance().release(exercise);
    }
}
