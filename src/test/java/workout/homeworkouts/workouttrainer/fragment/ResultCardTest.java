package workout.homeworkouts.workouttrainer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import workout.homeworkouts.workouttrainer.LWHistoryActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;

@RunWith(RobolectricTestRunner.class)
public class ResultCardTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.container);
            setContentView(root);
        }
    }

    @Test
    public void nextChecksTheWeightThenSavesWeightAndMoodAndOpensHistory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        JSONObject session = new JSONObject().put("start", now - 600_000L).put("end", now).put("type", 0)
                .put("ids", new JSONArray().put(3)).put("exercises", new JSONArray());
        WorkoutDao.saveWorkout(context, new WorkoutHistory(context, -1, 0, DateUtils.truncateToDay(now), new JSONArray().put(session)));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ResultFragment card = ResultFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, card).commitNow();

        // Weight is in pounds (unit 0): 30 lb is below the allowed 44.09.
        ((EditText) card.getView().findViewById(R.id.et_weight)).setText("30");
        card.getView().findViewById(R.id.btn_next).performClick();
        assertEquals(host.getString(R.string.rp_weight_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        ((EditText) card.getView().findViewById(R.id.et_weight)).setText("150");
        ((RadioGroup) card.getView().findViewById(R.id.mood_group)).check(R.id.rb_mood_3);
        card.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(150.0, Prefs.getLastInputWeight(context), 0.01);
        assertEquals(150.0, WeightDao.getLatestWeight(context), 0.01);
        WorkoutHistory today = WorkoutDao.getWorkoutByDate(context, DateUtils.truncateToDay(now));
        assertEquals(3, today.sessions.get(0).feelLevel);
        assertEquals(LWHistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
