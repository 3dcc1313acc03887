/*
 * Drives CountDownService through handler messages, broadcast commands and startCommand. Progress
 * is read back from cached Prefs ints such as current_task, current_status, left_counts and
 * total_counts. In these tests status 1 is rest, 2 is exercise and 5 is finished. Each test starts
 * from a created service on task 0 of 3, round 0, in rest, and every service is destroyed after
 * its test.
 */
package workout.homeworkouts.workouttrainer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.model.ExerciseRecord;
import workout.homeworkouts.workouttrainer.model.Pause;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;

@RunWith(RobolectricTestRunner.class)
public class CountDownServiceTest {
    private ServiceController<CountDownService> controller;
    private CountDownService service;

    @Before
    public void setUp() {
        // The service is only created here. onStartCommand runs only where a test calls
        // startCommand.
        controller = Robolectric.buildService(CountDownService.class).create();
        service = controller.get();
        Prefs.putCacheInt(service, "current_task", 0);
        Prefs.putCacheInt(service, "current_round", 0);
        Prefs.putCacheInt(service, "current_total_task", 3);
        Prefs.putCacheInt(service, "current_status", 1);
    }

    /** Destroyed as Android ends it: cancels its timer and marks no workout running (app-wide state). */
    @After
    public void tearDown() {
        controller.destroy();
    }

    private void sendCommand(int command) {
        // The receiver listens for this action and reads the "command" extra. Idling delivers the
        // broadcast before the test checks state.
        service.sendBroadcast(new Intent("com.workouthome.workouthome.countdownservice.receiver").putExtra("command", command));
        ShadowLooper.idleMainLooper();
    }

    /** The end of the rest (message 3) starts the exercise; the end of the exercise (4) moves to the next one's rest. */
    @Test
    public void restEndsIntoExerciseAndExerciseEndsIntoNextRest() {
        // Message 3 ends the rest: status becomes 2 and a positive left_counts is set for the
        // exercise.
        service.handler.sendEmptyMessage(3);
        ShadowLooper.idleMainLooper();
        assertEquals(2, Prefs.getCacheInt(service, "current_status", 0));
        assertTrue(Prefs.getCacheInt(service, "left_counts", 0) > 0);

        // Message 4 ends the exercise: the task moves to 1, status returns to rest, and
        // total_counts becomes the rest time from Prefs.
        service.handler.sendEmptyMessage(4);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Prefs.getCacheInt(service, "current_task", 0));
        assertEquals(1, Prefs.getCacheInt(service, "current_status", 0));
        assertEquals(Prefs.getRestTime(service), Prefs.getCacheInt(service, "total_counts", 0));
    }

    /** A one-exercise, one-round workout started anew finishes at its end: saved for today, status 5, service stopped. */
    @Test
    public void lastExerciseFinishesAndSavesTheWorkout() {
        // With one task and status 0, startCommand begins the workout anew, and the single
        // exercise is also the last.
        Prefs.putCacheInt(service, "current_total_task", 1);
        Prefs.putCacheInt(service, "current_status", 0);
        controller.startCommand(0, 1);
        service.handler.sendEmptyMessage(3);
        service.handler.sendEmptyMessage(4);
        // One idle runs both queued messages in the order they were sent.
        ShadowLooper.idleMainLooper();
        assertEquals(5, Prefs.getCacheInt(service, "current_status", 0));
        // The workout is saved under today's day start, status becomes 5 and the service stops
        // itself.
        assertNotNull(WorkoutDao.getWorkoutByDate(service, DateUtils.truncateToDay(System.currentTimeMillis())));
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /** A round doing the same exercise twice, one pause each, is saved after each finished exercise with one pause each. */
    @Test
    public void savingTheRoundAfterEachExerciseKeepsItsPauses() {
        // The round is built by hand with two exercises that each hold one pause, and every
        // timestamp equals the round start.
        WorkoutSession round = new WorkoutSession(null);
        round.start = round.end = System.currentTimeMillis();
        for (int i = 0; i < 2; i++) {
            ExerciseRecord exercise = new ExerciseRecord(null);
            exercise.start = exercise.end = round.start;
            Pause pause = new Pause(null);
            pause.start = pause.end = round.start;
            exercise.pauses.add(pause);
            round.exercises.add(exercise);
        }
        // Placing the round in the cache's roundState makes it the one the service saves after
        // each exercise end.
        WorkoutSessionCache.getInstance(service).roundState = round;
        service.handler.sendEmptyMessage(4);
        // Two exercise ends save the round twice. If a save appended pauses again, the second save
        // would leave two on an exercise.
        service.handler.sendEmptyMessage(4);
        ShadowLooper.idleMainLooper();
        WorkoutSession saved = WorkoutDao.getWorkoutByDate(service, DateUtils.truncateToDay(round.start)).sessions.get(0);
        assertEquals(1, saved.exercises.get(0).pauses.size());
        assertEquals(1, saved.exercises.get(1).pauses.size());
    }

    /** Command 16 cuts the rest short; command 1 stops the service. */
    @Test
    public void commandsSkipRestAndStop() {
        // In rest (status 1), command 16 moves straight to exercise status 2.
        sendCommand(16);
        assertEquals(2, Prefs.getCacheInt(service, "current_status", 0));

        sendCommand(1);
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }
}
