/*
 * Robolectric tests that drive the app from its launcher through the main screen to the screens it
 * opens. startApp replays what Android does on launch and is reused by other test classes: it
 * builds the splash from a launcher intent, idles ten simulated seconds, and builds MainActivity
 * from the intent the splash started. findRowWithText and containsText search laid-out rows for an
 * exact text. Tests seed preferences or database state before the first activity is built, then
 * check which activity a tapped control started and what was stored.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launcher intent, as Android starts the app: splash, then the main screen. */
    static MainActivity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("workout.homeworkouts.workouttrainer", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Idling ten seconds of simulated time runs any delayed work the splash posts. Robolectric
        // does not follow started activities, so the next intent is read from the shadow and the
        // screen is built by hand.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash opens the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the splash's own intent so any extras it carries reach the
        // main screen. The following idle runs work posted during setup.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /**
     * Returns the first direct child of list whose subtree holds a TextView with exactly the given
     * text, or null. Only rows that exist as child views are searched, so callers lay the list out
     * first; for example, the main list is laid out 20000 px tall before "Full Body 1" is looked
     * for.
     */
    static View findRowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * contentEquals compares characters, so a styled CharSequence still matches its plain string.
     * The search returns on the first match at any depth.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawerMealPlanOpensTheMealPlan() {
        MainActivity main = startApp();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the drawer item's handler without opening the drawer. The
        // test checks only the package prefix of the started class and that the click was recorded
        // in preferences.
        drawer.getMenu().performIdentifierAction(R.id.drawer_action_meal_plan, 0);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().startsWith("com.zj.lib.recipes."));
        assertTrue(Prefs.getBoolPref(main, "has_clicked_meal_plan", false));
    }

    /** The play button opens the recent-workouts sheet, newest first; a tap opens that workout. */
    @Test
    public void playButtonListsRecentWorkoutsAndOpensTheTappedOne() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Workout 4 is recorded first and 22 second. Since the sheet lists newest first, its first
        // row is expected to be the stretch-before-sleep workout, which is the entry added last.
        Prefs.addRecentWorkout(app, 4);
        Prefs.addRecentWorkout(app, 22);
        MainActivity main = startApp();
        main.findViewById(R.id.play).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("WorkoutTabBottomSheetFragment")
                .getView().findViewById(R.id.recyclerView);
        // The sheet's RecyclerView must be measured and laid out before
        // findViewHolderForAdapterPosition returns a holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(main.getString(R.string.stretch_before_sleep), ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), opened.getComponent().getClassName());

        // Stretch Before Sleep lists its stretches with their pictures, and Start runs the first one.
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class, opened).setup().get();
        android.widget.ListView rows = instructions.findViewById(R.id.listview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(6 + 2, rows.getAdapter().getCount());
        assertNotNull(findRowWithText(rows, "Knee to Chest Stretch"));
        // findViewById returns the first img view among the laid-out rows. A non-null drawable
        // shows that a picture was set on it.
        assertNotNull(((android.widget.ImageView) rows.findViewById(R.id.img)).getDrawable());
        instructions.findViewById(R.id.card_start).performClick();
        // Five simulated seconds are idled so that any delay the start button posts before
        // launching the exercise screen has run.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Intent started = Shadows.shadowOf(instructions).getNextStartedActivity();
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, started).setup().get();
        // The exercise screen only requests the countdown service, so startCountdown builds the
        // service from that request. The idle that follows lets the service bring up the rest
        // fragment.
        org.robolectric.android.controller.ServiceController<?> countdown = ExerciseScreensTest.startCountdown();
        ShadowLooper.idleMainLooper();
        View rest = exercise.getSupportFragmentManager().findFragmentByTag("FragmentRest").getView();
        assertEquals("Knee to Chest Stretch", ((TextView) rest.findViewById(R.id.frag_task_text)).getText().toString());
        // the frame's placeholder picture (64 px), not an empty decode
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) rest.findViewById(R.id.action_image)).getDrawable()).getBitmap().getWidth());
        countdown.destroy();
    }

    /** An unfinished workout (status 1-4) reopens the exercise screen instead of the list. */
    @Test
    public void unfinishedWorkoutResumesTheExercise() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // MainActivity is built directly, without the splash. With status 2 cached, it starts the
        // exercise screen with from_notification set and finishes during setup.
        Prefs.putCacheInt(app, "current_status", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_notification", false));
        assertTrue(main.isFinishing());
    }

    /** Drawer "Reset progress", OK: the fresh main screen shows no totals and the 21-day challenge is back at day 1. */
    @Test
    public void drawerResetProgressClearsTotalsAndChallenge() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Non-zero totals and day index 5 give the reset something to clear. Before the reset, row
        // 0 of the main list has view type 7; afterwards it has another type and the challenge day
        // index reads 0.
        Prefs.putIntPref(app, "total_workout", 3);
        Prefs.putLongPref(app, "total_exercise_time", 600_000L);
        Prefs.putFloatPref(app, "total_cal", 40f);
        TwentyOneDayChallenge.setCurrentDayIndex(app, 5);
        MainActivity main = startApp();
        assertEquals(7, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemViewType(0));
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_action_restart, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the dialog's positive button, the reset starts a new MainActivity. The test builds
        // it from that intent so the checks read the fresh screen rather than the old one.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotEquals(7, ((RecyclerView) fresh.findViewById(R.id.recyclerView)).getAdapter().getItemViewType(0));
        assertEquals(0, TwentyOneDayChallenge.getCurrentDayIndex(fresh));
    }

    /** Back on the main screen with no ad to show leaves the app. */
    @Test
    public void backKeyExits() {
        MainActivity main = startApp();
        // The back key goes straight to onKeyDown, bypassing key dispatch. Afterwards the activity
        // is finishing and main_activity_is_root is true in preferences.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(Prefs.getBoolPref(main, "main_activity_is_root", false));
    }

    /** Launcher, splash, then the main screen with the workout list; a workout row opens its instructions. */
    @Test
    public void launcherOpensMainScreenWhoseWorkoutRowOpensItsInstructions() {
        MainActivity main = startApp();
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // The list is laid out 20000 px tall so every workout row exists as a child view for
        // findRowWithText.
        list.layout(0, 0, 1080, 20000);
        View row = findRowWithText(list, "Full Body 1");
        assertNotNull(row);
        row.performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), opened.getComponent().getClassName());
        // The instruction screen receives its workout as the serializable extra "model".
        assertNotNull(opened.getSerializableExtra("model"));
    }
}
