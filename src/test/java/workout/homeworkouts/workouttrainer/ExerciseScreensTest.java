/*
 * Robolectric test of the exercise flow driven by CountDownService. startCountdown takes the
 * service start request the exercise screen queued and runs it through create and onStartCommand,
 * because Robolectric only queues such requests; AppStartTest reuses it. The test follows the
 * cached "current_status" value through the rest, pause and task fragments, each found by its tag,
 * and ends with the back-key exit dialog's snooze button. A status is written directly and
 * updateUiForStatus is called to move the screen to a chosen state.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.DialogFragment;

import workout.homeworkouts.workouttrainer.fragment.PauseFragment;
import workout.homeworkouts.workouttrainer.fragment.RestFragment;
import workout.homeworkouts.workouttrainer.fragment.TaskFragment;
import workout.homeworkouts.workouttrainer.ads.ExitAdManager;
import workout.homeworkouts.workouttrainer.service.CountDownService;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNamesLoader;

@RunWith(RobolectricTestRunner.class)
public class ExerciseScreensTest {

    /** Runs the countdown service from the start request the exercise screen sent, as Android would. */
    static ServiceController<CountDownService> startCountdown() {
        // The application shadow hands out queued service starts one at a time. Starts for other
        // services are skipped until one names CountDownService; if the queue runs out, service
        // ends up null.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !CountDownService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // startCommand(0, 1) passes flags 0 and start id 1, as the first start of a service
        // receives.
        return Robolectric.buildService(CountDownService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void restScreenPausesOnTapTheExerciseScreenShowsTheRoundAndBackOffersSnooze() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("type", 3);
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        ExerciseActivity exercise = controller.get();
        ShadowLooper.idleMainLooper();
        // Started as the instruction screen starts it, the workout becomes current.
        assertEquals(3, Prefs.getCurrentType(exercise));

        // The countdown service, started as Android would, drives the screens.
        ServiceController<CountDownService> countdown = startCountdown();
        ShadowLooper.idleMainLooper();
        RestFragment rest = (RestFragment) exercise.getSupportFragmentManager().findFragmentByTag("FragmentRest");
        assertNotNull(rest);
        // The expected name comes from workout 3's name list, at the index getAdjustedRound
        // returns for 0, so the test does not hard-code any one exercise.
        String first = new ExerciseNamesLoader().loadExerciseNames(exercise, 3)[Prefs.getAdjustedRound(exercise, 0)];
        assertEquals(first, ((TextView) rest.getView().findViewById(R.id.frag_task_text)).getText().toString());

        // A tap on the rest screen pauses the workout.
        rest.getView().performClick();
        ShadowLooper.idleMainLooper();
        PauseFragment pause = (PauseFragment) exercise.getSupportFragmentManager().findFragmentByTag("FragmentPause");
        assertNotNull(pause);
        assertEquals(3, Prefs.getCacheInt(exercise, "current_status", 0));

        // The exercise screen shows the first exercise of the first round.
        Prefs.putCacheInt(exercise, "current_status", 2);
        exercise.updateUiForStatus();
        ShadowLooper.idleMainLooper();
        TaskFragment task = (TaskFragment) exercise.getSupportFragmentManager().findFragmentByTag("FragmentTask");
        assertEquals(first, ((TextView) task.getView().findViewById(R.id.frag_task_text)).getText().toString());
        int total = Prefs.getCacheInt(exercise, "current_total_task", 0);
        // exercise_value shows the position over the cached "current_total_task" count.
        // round_value is checked only for its "1/" start.
        assertEquals("1/" + total, ((TextView) task.getView().findViewById(R.id.exercise_value)).getText().toString());
        assertTrue(((TextView) task.getView().findViewById(R.id.round_value)).getText().toString().startsWith("1/"));

        // Back asks before quitting; "snooze" sets the later reminder and goes back to the main screen.
        exercise.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        DialogFragment exit = (DialogFragment) exercise.getSupportFragmentManager().findFragmentByTag("DialogExit");
        // The alarm count is taken before the snooze, so the check needs exactly one more alarm
        // whatever was already scheduled.
        int alarms = shadowOf((AlarmManager) exercise.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
        exit.getView().findViewById(R.id.btn_snooze).performClick();
        assertEquals(exercise.getString(R.string.snooze_reminder), ShadowToast.getTextOfLatestToast());
        assertEquals(alarms + 1, shadowOf((AlarmManager) exercise.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(MainActivity.class.getName(), shadowOf(exercise).getNextStartedActivity().getComponent().getClassName());
        // After the snooze, the cached status is back to 0 alongside the start of the main screen.
        assertEquals(0, Prefs.getCacheInt(exercise, "current_status", -1));

        // Cleanup releases the activity from the ExitAdManager singleton, destroys the service,
        // then takes the activity through pause, stop and destroy.
        ExitAdManager.getInstance().release(exercise);
        countdown.destroy();
        controller.pause().stop().destroy();
    }
}
