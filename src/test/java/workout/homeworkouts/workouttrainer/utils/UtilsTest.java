/*
 * Tests utility classes: calorie estimates, week bounds and weekday mapping, coach-tip rotation,
 * reminder sorting, feet-and-inches conversion, the crash handler, the rate-dialog counter, the
 * feedback mail and the remote video links. Several checks touch shared static or singleton state
 * (TipSelector's fields, the coach-tip list, WorkoutSessionCache, the default uncaught-exception
 * handler). Those tests reset or restore that state themselves.
 */
package workout.homeworkouts.workouttrainer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import com.google.gson.Gson;

import lib.workout.core.model.CoachTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.utils.loaders.PlanExerciseIdAtLoader;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void caloriesFromRepsWithoutProfileAndFromAgeAndWeightWithIt() {
        // no birth date: 600 s are 400 reps, (400 * 13 * 8 / 60 = 693) * 1.15 / 3 * 0.8
        assertEquals(212, CalorieCalculator.getDailyCalories(context, 600000));
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        Prefs.putLongPref(context, "user_birth_date", birth.getTimeInMillis());
        Prefs.saveInputWeight(context, 70f);
        // With a birth date 30 years back and a weight of 70, the estimate rises to 242. Gender
        // value 2 lowers it below that.
        assertEquals(242, CalorieCalculator.getDailyCalories(context, 600000));
        Prefs.putIntPref(context, "user_gender", 2);
        assertTrue(CalorieCalculator.getDailyCalories(context, 600000) < 242);
    }

    @Test
    public void weekStartsOnTheChosenFirstDay() {
        Calendar sunday = Calendar.getInstance();
        // 10 March 2024 is a Sunday, so in a Monday-first week it is the last day.
        sunday.set(2024, Calendar.MARCH, 10, 0, 0, 0);
        sunday.set(Calendar.MILLISECOND, 0);
        long[] monday = WeekHelper.getWeekBounds(sunday.getTimeInMillis(), Calendar.MONDAY);
        // A Monday-first week starts six days earlier. Entry 6 ends one millisecond before the
        // midnight after that Sunday.
        assertEquals(sunday.getTimeInMillis() - 6 * 86400000L, monday[0]);
        assertEquals(sunday.getTimeInMillis() + 86400000L - 1, monday[6]);
        // In a Sunday-first week, the same Sunday is the week's first day.
        assertEquals(sunday.getTimeInMillis(), WeekHelper.getWeekBounds(sunday.getTimeInMillis(), Calendar.SUNDAY)[0]);
        for (int index = 0; index < 3; index++) {
            // toCalendarDay and toWeekIndex round-trip each index from 0 to 2.
            assertEquals(index, WeekDayUtils.toWeekIndex(WeekDayUtils.toCalendarDay(index)));
        }
        assertEquals("Saturday", WeekDayUtils.getWeekDayName(context, Calendar.SATURDAY));
    }

    @Test
    public void coachTipsRotateThroughEveryTextOfTheExercise() throws Exception {
        Field lastTask = TipSelector.class.getDeclaredField("lastTask");
        lastTask.setAccessible(true);
        lastTask.setInt(null, -1); // the tip lists are static: reload them whatever ran before
        Prefs.applyPlanForType(context, 0);
        // Uses the exercise at position 0 of the type 0 plan, which applyPlanForType set up on the
        // line above.
        int id = new PlanExerciseIdAtLoader(0).loadExerciseId(context, 0);
        List<CoachTip> tips = DataManager.getInstance(context).getCoachTips(id);
        List<CoachTip> added = Arrays.asList(tip(id, 2, "Tip two"), tip(id, 1, "An ad"), tip(id, 0, "Tip three"));
        // The list from getCoachTips is changed in place, so TipSelector sees the added tips. The
        // finally block removes them again for later tests.
        tips.addAll(added);
        try {
            List<String> texts = new ArrayList<>();
            for (CoachTip tip : tips) {
                // Type 1 tips are left out of the expected rotation. getFirstAd below returns the
                // type 1 tip.
                if (tip.getType() != 1) texts.add(tip.getText());
            }
            List<String> shown = new ArrayList<>();
            // The loop runs once more than there are texts. The first n calls must cover every
            // text once, and call n+1 must wrap back to the first.
            for (int i = 0; i <= texts.size(); i++) shown.add(TipSelector.nextText(context));
            assertEquals(new HashSet<>(texts), new HashSet<>(shown.subList(0, texts.size())));
            assertEquals(shown.get(0), shown.get(texts.size()));
            assertEquals("An ad", TipSelector.getFirstAd(context).getText());
        } finally {
            tips.removeAll(added);
        }
    }

    private static CoachTip tip(int id, int type, String text) {
        return new Gson().fromJson("{\"id\":" + id + ",\"type\":" + type + ",\"text\":\"" + text + "\"}", CoachTip.class);
    }

    @Test
    public void remindersSortByHourThenMinute() {
        List<AlarmSetting> alarms = new ArrayList<>();
        int[][] times = {{8, 5}, {7, 30}, {8, 0}};
        for (int[] time : times) {
            AlarmSetting alarm = new AlarmSetting();
            alarm.hour = time[0];
            alarm.minute = time[1];
            alarms.add(alarm);
        }
        // Sorted by hour and then minute, the times 8:05, 7:30 and 8:00 come out as 7:30, 8:00,
        // 8:05.
        Collections.sort(alarms, new ExerciseOrderComparator());
        assertEquals(7, alarms.get(0).hour);
        assertEquals(0, alarms.get(1).minute);
        assertEquals(5, alarms.get(2).minute);
        assertEquals(0, new ExerciseOrderComparator().compare(alarms.get(1), alarms.get(1)));
    }

    @Test
    public void inchesRoundedUpToTwelveCarryIntoTheNextFoot() {
        // 71.96 inches is 5 ft 11.96 in. The inch part rounds to 12 and carries, giving 6 ft 0 in.
        androidx.core.util.Pair<Integer, Double> height = UnitConverter.toFeetAndInches(71.96);
        assertEquals(6, (int) height.first);
        assertEquals(0.0, height.second, 1e-9);
    }

    @Test
    public void crashIsCountedWrittenToCrashLogAndPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A recording default handler catches what CrashHandler passes on, so nothing ends the
        // test thread. The previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler handler = new CrashHandler(context);
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("again"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(2, passedOn.size());
        // After two crashes the anr_tracker counter reads 1001. The log holds an "ErrorCount: 1"
        // entry and an "ErrorCount: 1001" entry, plus the second exception's message.
        assertEquals(1001, CrashHandler.getPreferences(context).getInt("anr_tracker", 0));
        String log = new String(Files.readAllBytes(new File(StorageUtils.getStoragePath(context), "crash.log").toPath()));
        assertTrue(log.contains("ErrorCount: 1\n"));
        assertTrue(log.contains("ErrorCount: 1001"));
        assertTrue(log.contains("IllegalStateException: again"));
    }

    @Test
    public void rateDialogShowsAtTheFourthCountedSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A count of 3 becomes 4 with no dialog shown. A second call at 4 shows the dialog and the
        // count becomes 5.
        Prefs.putIntPref(activity, "rate_count", 3);
        // ttsReady is set before each call, and the first call clears it, as the assertion below
        // shows.
        WorkoutSessionCache.getInstance(activity).ttsReady = true;
        new RateUtils().showRateDialog(activity, null);
        assertEquals(4, Prefs.getIntPref(activity, "rate_count", 0));
        assertFalse(WorkoutSessionCache.getInstance(activity).ttsReady);
        assertEquals(null, ShadowDialog.getLatestDialog());
        WorkoutSessionCache.getInstance(activity).ttsReady = true;
        new RateUtils().showRateDialog(activity, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, Prefs.getIntPref(activity, "rate_count", 0));
    }

    @Test
    public void feedbackSendMailsTheTextWithDeviceDetails() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedbackDialog.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Timer too fast");
        // Send starts an ACTION_SEND_MULTIPLE intent whose text is the typed message, a blank line
        // and then device details with "Model ". It also sets rate_count to 10 and dismisses the
        // dialog.
        dialog.findViewById(R.id.rate_3_send).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Timer too fast\n\n"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model "));
        assertEquals(10, Prefs.getIntPref(activity, "rate_count", 0));
        assertFalse(dialog.isShowing());
    }

    /** Without a config every category has its links; a config link replaces the one under its own key. */
    @Test
    public void videoLinksOfTheConfigReplaceTheDefaultsUnderTheirOwnKeys() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Context constructor is not public, so reflection opens it. Each newInstance then
        // reads the prefs afresh.
        Constructor<ExerciseVideoUrls> build = ExerciseVideoUrls.class.getDeclaredConstructor(Context.class);
        build.setAccessible(true);
        ExerciseVideoUrls defaults = build.newInstance(context);
        // Without a config, stretch-before-sleep has 11 links and the abs_1 stretch key has 2.
        assertEquals(11, defaults.urlsByCategory.get(ExerciseVideoUrls.URLS_STRETCH_BEFORE_SLEEP).length);
        assertEquals(2, defaults.urlsByCategory.get(ExerciseVideoUrls.URLS_ABS_1 + "_stretch").length);

        // commit writes synchronously, so the next construction reads this ext_data.
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString("ext_data",
                "{\"video_urls\":{\"url\":{\"warm_up_5\":\"w5\",\"lower_body_3_2\":\"l32\",\"absUrl_11\":\"a11\"}}}").commit();
        ExerciseVideoUrls configured = build.newInstance(context);
        // The test expects warm_up_5 at warm-up index 5, lower_body_3_2 at lower-body-3 index 1
        // and absUrl_11 at abs_1 index 0. The other entries keep their defaults.
        assertEquals("w5", configured.urlsByCategory.get(ExerciseVideoUrls.URLS_WARM_UP)[5]);
        assertEquals("l32", configured.urlsByCategory.get(ExerciseVideoUrls.URLS_LOWER_BODY_3)[1]);
        assertEquals("a11", configured.urlsByCategory.get(ExerciseVideoUrls.URLS_ABS_1)[0]);
    }
}
