/*
 * One long Robolectric test that walks from a finished workout to the history screen. It saves a
 * workout record for today, then fills the session cache and a cached status of 5 the way the
 * countdown service leaves them. It then builds ExerciseActivity as a notification tap would and
 * checks that it opens ExerciseResultActivity only once, even after a pause. The result screen is
 * built from that intent and driven through its calorie hint dialogs, the weight check and the
 * save. The saved weight, the mood level and the next started activity are then read back.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import workout.homeworkouts.workouttrainer.ads.ExitAdManager;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;

@RunWith(RobolectricTestRunner.class)
public class ExerciseResultTest {

    /**
     * A finished workout opens its result screen once, also when the exercise screen then pauses;
     * the result shows the totals, the calories once weight, height, gender and birth date are saved from
     * its hint, checks the weight, then saves weight and mood and opens the history.
     */
    @Test
    public void finishedWorkoutOpensTheResultOnceWhichShowsCaloriesAndSavesWeightAndMood() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // One session lasting 600000 ms (ten minutes) that ends now, with type 0 and the single id
        // 3. It is saved under the day start returned by truncateToDay, the same key used to read
        // the record back at the end.
        JSONObject session = new JSONObject().put("start", now - 600_000L).put("end", now).put("type", 0)
                .put("ids", new JSONArray().put(3)).put("exercises", new JSONArray());
        WorkoutDao.saveWorkout(app, new WorkoutHistory(app, -1, 0, DateUtils.truncateToDay(now), new JSONArray().put(session)));
        // The totals the countdown service leaves at the end.
        WorkoutSessionCache.getInstance(app).currentExerciseCount = 3;
        // 125900 ms is 2 min 5.9 s, and the screen later shows "02:05", so the fraction of a
        // second is dropped.
        WorkoutSessionCache.getInstance(app).currentTotalTime = 125900L;
        Prefs.setCurrentType(app, 22);
        // Status 5, together with from_notification, makes ExerciseActivity go straight to the
        // result screen during setup.
        Prefs.putCacheInt(app, "current_status", 5);
        Intent intent = new Intent(app, ExerciseActivity.class).putExtra("from_notification", true);
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        ExerciseActivity exercise = controller.get();
        Intent opened = shadowOf(exercise).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), opened.getComponent().getClassName());
        // Pausing after the first start must not start the result screen again. The first start
        // was already taken from the queue, so the queue should now be empty.
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(exercise).getNextStartedActivity());
        // ExitAdManager is a singleton reached through getInstance, so the activity is released
        // from it before the test moves on.
        ExitAdManager.getInstance().release(exercise);

        ExerciseResultActivity result = Robolectric.buildActivity(ExerciseResultActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("3", ((TextView) result.findViewById(R.id.tv_workouts)).getText().toString());
        assertEquals("02:05", ((TextView) result.findViewById(R.id.tv_duration)).getText().toString());
        // No weight yet: the calorie number gives way to the hint.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_cal_hint).getVisibility());
        // The hint asks weight and height, then gender and birth date; the calories show at once.
        result.findViewById(R.id.tv_cal_hint).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The focused field sits in a LinearLayout whose first two children are the weight and
        // height fields. 150 is in pounds, the default unit 0, and 170 is the height.
        LinearLayout fields = (LinearLayout) input.getCurrentFocus().getParent();
        ((EditText) fields.getChildAt(0)).setText("150");
        ((EditText) fields.getChildAt(1)).setText("170");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Once weight and height are stored, a second tap on the hint opens the gender choice and
        // then a date picker. Each positive button accepts its default.
        result.findViewById(R.id.tv_cal_hint).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // male
        ShadowLooper.idleMainLooper();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 30 years ago
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, result.findViewById(R.id.tv_cal_hint).getVisibility());
        // With weight, height, gender and birth date stored, the hint is gone and tv_cal shows
        // "39.0" for the ten-minute session.
        assertEquals("39.0", ((TextView) result.findViewById(R.id.tv_cal)).getText().toString());

        // Weight is in pounds (unit 0): 30 lb is below the allowed 44.09.
        EditText weight = result.findViewById(R.id.et_weight);
        weight.setText("30");
        result.findViewById(R.id.btn_next).performClick();
        assertEquals(result.getString(R.string.rp_weight_invalid), ShadowToast.getTextOfLatestToast());
        // The rejected weight shows the toast and starts nothing, so the screen stays open for a
        // correction.
        assertNull(shadowOf(result).getNextStartedActivity());

        weight.setText("150");
        ((RadioGroup) result.findViewById(R.id.mood_group)).check(R.id.rb_mood_3);
        result.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(150.0, WeightDao.getLatestWeight(app), 0.01);
        assertEquals(3, WorkoutDao.getWorkoutByDate(app, DateUtils.truncateToDay(now)).sessions.get(0).feelLevel);
        assertEquals(LWHistoryActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
