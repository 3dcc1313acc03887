/*
 * Tests the storage layer through the application context. WorkoutDao saves workouts and looks
 * them up by date while Prefs keeps running totals, and SessionDescComparator orders sessions.
 * WeightDao answers latest and range queries, Prefs builds plan round orders, and
 * TwentyOneDayChallenge tracks day progress.
 */
package workout.homeworkouts.workouttrainer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;
import workout.homeworkouts.workouttrainer.utils.DateUtils;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNamesLoader;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the JSON for one session with a single exercise of id 3 that spans start to end with
     * no pauses. Later tests pass the same shape to the WorkoutSession constructor.
     */
    private static JSONObject session(long start, long end, int type) throws Exception {
        JSONObject exercise = new JSONObject().put("id", 3).put("start", start).put("end", end)
                .put("pauses", new JSONArray());
        return new JSONObject().put("start", start).put("end", end).put("type", type)
                .put("ids", new JSONArray().put(3)).put("exercises", new JSONArray().put(exercise));
    }

    @Test
    public void savedWorkoutIsReadBackByDateAndCountedInTotals() throws Exception {
        long day = 1_700_000_000_000L;
        JSONArray sessions = new JSONArray().put(session(day, day + 600_000L, 1));
        assertTrue(WorkoutDao.saveWorkout(context, new WorkoutHistory(context, -1, 0, day, sessions)));

        // The range day-1 to day+1 brackets the saved start time. Results are keyed by the
        // DateUtils.formatDate string of the day.
        Map<String, WorkoutHistory> found = WorkoutDao.getWorkoutsByDateRange(context, day - 1, day + 1);
        WorkoutHistory history = found.get(DateUtils.formatDate(day));
        // The duration is end minus start of the one session: (day + 600000) - day = 600000.
        assertEquals(600_000L, history.getDuration());
        // Saving also raises the total_workout count to 1 and adds the 600000 ms to
        // total_exercise_time.
        assertEquals(1, Prefs.getIntPref(context, "total_workout", 0));
        assertEquals(600_000L, (long) Prefs.getLongPref(context, "total_exercise_time", 0L));
        // A range that begins after the workout's timestamp finds nothing.
        assertTrue(WorkoutDao.getWorkoutsByDateRange(context, day + 1, day + 2).isEmpty());

        // A second workout of two exercises added to the day's record counts as one more workout.
        WorkoutHistory today = WorkoutDao.getWorkoutByDate(context, day);
        // The second session starts one hour later and lasts 300000 ms. Its single exercise is
        // then added a second time, so it holds two.
        WorkoutSession second = new WorkoutSession(session(day + 3_600_000L, day + 3_900_000L, 1));
        second.exercises.add(second.exercises.get(0));
        today.sessions.add(second);
        assertTrue(WorkoutDao.saveWorkout(context, today));
        // Re-saving the day record, which now holds both sessions, raises the count from 1 to 2
        // and does not count the first session again.
        assertEquals(2, Prefs.getIntPref(context, "total_workout", 0));
    }

    @Test
    public void sessionsMonthsApartSortNewestFirst() throws Exception {
        // 40 days is 40 * 24 * 3600 * 1000 = 3,456,000,000 ms, which puts the two sessions in
        // different months. The comparator must put the later one first.
        long month = 40L * 24 * 3600 * 1000;
        WorkoutSession older = new WorkoutSession(session(0, 1000, 1));
        WorkoutSession newer = new WorkoutSession(session(month, month + 1000, 1));
        ArrayList<WorkoutSession> list = new ArrayList<>(Arrays.asList(older, newer));
        list.sort(new SessionDescComparator());
        assertEquals(newer, list.get(0));
    }

    @Test
    public void latestWeightAndWeightsBetween() {
        WeightDao.saveWeight(context, 1000L, 70.0);
        WeightDao.saveWeight(context, 2000L, 68.5);
        // The zero weight saved last is not returned as the latest. getLatestWeight gives 68.5
        // from the entry at 2000.
        WeightDao.saveWeight(context, 3000L, 0.0);
        assertEquals(68.5, WeightDao.getLatestWeight(context), 0.001);
        // Only the entry at 2000 falls between 1500 and 2500.
        assertEquals(1, WeightDao.getWeightsBetween(context, 1500L, 2500L).size());
        assertEquals(143.33, WeightDao.getWeightAfter(context, 5000L), 0.001);
    }

    @Test
    public void planOrderFollowsThePlanAssetOfTheType() {
        Prefs.setCurrentType(context, 1);
        // With shuffle off, type 1 yields rounds 0 to 5 and warm-up rounds 0 to 2 in order.
        Prefs.applyPlanForType(context, 1);
        assertEquals("0,1,2,3,4,5", Prefs.getShufflePlanRounds(context));
        assertEquals("0,1,2", Prefs.getShuffleWarmUpRounds(context));
        String[] names = new ExerciseNamesLoader().loadExerciseNames(context, 1);
        assertEquals("High Knees", names[0]);

        // Shuffled rounds hold every round once.
        Prefs.putBoolPref(context, "is_shuffle_rounds_on", true);
        Prefs.applyPlanForType(context, 1);
        // The shuffled list is split, sorted and compared, which proves it is a permutation of 0
        // to 5 with no round lost or repeated.
        List<String> rounds = new ArrayList<>(Arrays.asList(Prefs.getShufflePlanRounds(context).split(",")));
        Collections.sort(rounds);
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5"), rounds);
    }

    @Test
    public void challengeAdvancesOnlyForTheChallengeAndNotBack() {
        // The current type is not 21 here, so advancing leaves the day index at 0.
        TwentyOneDayChallenge.advanceChallengeDay(context);
        assertEquals(0, TwentyOneDayChallenge.getCurrentDayIndex(context));

        Prefs.setCurrentType(context, 21);
        TwentyOneDayChallenge.setSelectedDayIndex(context, 0);
        TwentyOneDayChallenge.advanceChallengeDay(context);
        assertEquals(1, TwentyOneDayChallenge.getCurrentDayIndex(context));
        TwentyOneDayChallenge.advanceChallengeDay(context);
        // The selected day is still 0, so a second advance keeps the index at 1 instead of moving
        // further.
        assertEquals(1, TwentyOneDayChallenge.getCurrentDayIndex(context));
    }
}
