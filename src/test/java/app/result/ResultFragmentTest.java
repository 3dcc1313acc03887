package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import workout.homeworkouts.workouttrainer.R;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    public static class Host extends FragmentActivity implements ResultFragment.ResultListener {
        boolean saved;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }

        public void onSaveAndExit() { saved = true; }
        public void onShare() { }
        public void onCalorieHintClick() { }
        public void onSetReminder() { }
    }

    public static class Header extends ResultFragment {
        double calories;
        float weight;

        protected String getScreenName() { return "Header"; }
        protected String getCupTitle() { return ""; }
        protected int getWorkoutCount() { return 3; }
        protected long getTotalMillis() { return 125900; }
        protected float getDistance() { return weight; }
        protected long getActiveMillis() { return 1; }
        protected double getCalories() { return calories; }
        protected String getSubtitle() { return ""; }
    }

    @Test
    public void headerShowsTheSummaryAndSendsSaveToTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Header header = new Header();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, header).commitNow();
        View view = header.getView();

        assertEquals("3", ((TextView) view.findViewById(R.id.tv_workouts)).getText().toString());
        assertEquals("Exercises", ((TextView) view.findViewById(R.id.tv_tag_workouts)).getText().toString());
        assertEquals("02:05", ((TextView) view.findViewById(R.id.tv_duration)).getText().toString());
        // No weight yet: the calorie number gives way to the hint.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_cal_hint).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_cal).getVisibility());

        header.weight = 70;
        header.calories = 12.5;
        header.showCalories("test");
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_cal).getVisibility());

        view.findViewById(R.id.btn_save).performClick();
        assertTrue(host.saved);
    }
}
