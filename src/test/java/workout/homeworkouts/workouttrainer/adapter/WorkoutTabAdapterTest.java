/*
 * Binds WorkoutTabAdapter to a RecyclerView and checks each workout row's "new" label. The label
 * shows on a workout until Prefs records that the workout was opened. After that record is written
 * and the row is rebound, the label is gone. The row helper forces a measure and layout so that
 * view holders exist before the test reads them. The click listener records the tapped index in a
 * field so the test can check it.
 */
package workout.homeworkouts.workouttrainer.adapter;

import static org.junit.Assert.assertEquals;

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
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.CheckableItem;
import workout.homeworkouts.workouttrainer.model.ListItem;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTabAdapterTest {
    /**
     * Stays -1 until the adapter's click callback stores the tapped index.
     */
    private int clicked = -1;

    private static LastWorkoutViewHolder row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 × 4000 px binds the visible rows, so
        // findViewHolderForAdapterPosition returns a holder. The call is repeated on each lookup
        // so a row rebinds after notifyItemChanged.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (LastWorkoutViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theNewLabelGoesOnceTheWorkoutIsOpened() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<ListItem> items = new ArrayList<>();
        // The two items differ in id, image, title and their last flag. The first shows the "new"
        // label and hides its equipment text, and the second has no label.
        items.add(new CheckableItem(22, R.drawable.sleepy_stretch_in_5_minutes, "Stretch Before Sleep", "5 min", false));
        items.add(new CheckableItem(3, R.drawable.strengthen_body_plan_2, "Full Body 4", "5 min", true));
        WorkoutTabAdapter adapter = new WorkoutTabAdapter(activity, items, index -> clicked = index, null, null, null, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        LastWorkoutViewHolder stretch = row(list, 0);
        assertEquals(View.VISIBLE, stretch.newLabel.getVisibility());
        assertEquals(View.INVISIBLE, stretch.equipmentText.getVisibility());
        assertEquals(View.GONE, row(list, 1).newLabel.getVisibility());

        stretch.itemView.performClick();
        // The click callback receives the adapter index, 0, not the workout id, 22.
        assertEquals(0, clicked);
        // The clicked mark is keyed by the workout id, 22. notifyItemChanged then rebinds row 0 so
        // it reads the new mark.
        Prefs.markWorkoutClicked(activity, 22);
        adapter.notifyItemChanged(0);
        assertEquals(View.GONE, row(list, 0).newLabel.getVisibility());
    }
}
