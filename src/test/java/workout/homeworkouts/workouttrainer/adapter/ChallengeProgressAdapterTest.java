package workout.homeworkouts.workouttrainer.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter2.WeekProgressViewHolder;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;

@RunWith(RobolectricTestRunner.class)
public class ChallengeProgressAdapterTest {
    private int clickedDay = -1;

    private static int color(View line) {
        return ((ColorDrawable) line.getBackground()).getColor();
    }

    @Test
    public void rowConnectorsTurnGreenOnlyOnceTheirRowIsDoneAndADayTapReportsItsDay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TwentyOneDayChallenge.setCurrentDayIndex(activity, 4);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ChallengeProgressAdapter(activity, 3, 3, day -> clickedDay = day));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);

        // Week 1 has 7 days in rows of 3, 2 and 2, with a connector after the first two rows.
        ViewGroup days = ((WeekProgressViewHolder) list.findViewHolderForAdapterPosition(0)).daysLayout;
        assertEquals(5, days.getChildCount());
        int green = activity.getResources().getColor(R.color.green_30A46C);
        int gray = activity.getResources().getColor(R.color.gray_C5C6CC);
        assertEquals(green, color(days.getChildAt(1)));
        assertEquals(gray, color(days.getChildAt(3)));

        ((ViewGroup) days.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, clickedDay);
    }
}
