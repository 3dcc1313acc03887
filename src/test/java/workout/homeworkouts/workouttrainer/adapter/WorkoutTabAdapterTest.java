package workout.homeworkouts.workouttrainer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter2.LastWorkoutViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.StatsViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.TitleViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.WeekGoalViewHolder;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.CheckableItem;
import workout.homeworkouts.workouttrainer.model.CounterItem;
import workout.homeworkouts.workouttrainer.model.DividerItem;
import workout.homeworkouts.workouttrainer.model.ListItem;
import workout.homeworkouts.workouttrainer.model.TextItem;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTabAdapterTest {
    private int clicked = -1;

    @Test
    public void eachRowTypeGetsItsCardAndTheNewLabelGoesOnceTheWorkoutIsOpened() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<ListItem> items = new ArrayList<>();
        CounterItem counter = new CounterItem();
        counter.setValue(120);
        items.add(counter);
        items.add(new DividerItem());
        items.add(new TextItem("Stretch"));
        items.add(new CheckableItem(22, R.drawable.sleepy_stretch_in_5_minutes, "Stretch Before Sleep", "5 min", false));
        items.add(new CheckableItem(3, R.drawable.strengthen_body_plan_2, "Full Body 4", "5 min", true));
        WorkoutTabAdapter adapter = new WorkoutTabAdapter(activity, items, index -> clicked = index, null, null, null, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);

        StatsViewHolder stats = (StatsViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("120", stats.caloriesText.getText().toString());
        assertEquals("Workout", stats.workoutTextLabel.getText().toString());
        WeekGoalViewHolder goal = (WeekGoalViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(15, goal.weekGoalLayout.getChildCount());
        assertEquals("4", goal.totalDaysText.getText().toString());
        assertEquals("Stretch", ((TitleViewHolder) list.findViewHolderForAdapterPosition(2)).titleText.getText().toString());
        LastWorkoutViewHolder stretch = (LastWorkoutViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals(View.VISIBLE, stretch.newLabel.getVisibility());
        assertEquals(View.INVISIBLE, stretch.equipmentText.getVisibility());
        assertEquals(View.GONE, ((LastWorkoutViewHolder) list.findViewHolderForAdapterPosition(4)).newLabel.getVisibility());

        stretch.itemView.performClick();
        assertEquals(3, clicked);
        Prefs.markWorkoutClicked(activity, 22);
        adapter.notifyItemChanged(3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        assertEquals(View.GONE, ((LastWorkoutViewHolder) list.findViewHolderForAdapterPosition(3)).newLabel.getVisibility());
        assertTrue(list.findViewHolderForAdapterPosition(4) instanceof LastWorkoutViewHolder);
    }
}
