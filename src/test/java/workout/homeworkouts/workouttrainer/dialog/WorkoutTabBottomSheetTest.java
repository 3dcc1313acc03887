package workout.homeworkouts.workouttrainer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTabBottomSheetTest {
    private boolean closed;

    @Test
    public void listsTheRecentWorkoutsNewestFirstAndOpensTheTappedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Prefs.addRecentWorkout(activity, 4);
        Prefs.addRecentWorkout(activity, 22);
        WorkoutTabBottomSheet sheet = WorkoutTabBottomSheet.newInstance();
        sheet.setListener(() -> closed = true);
        sheet.show(activity.getSupportFragmentManager(), "recent");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.stretch_before_sleep), ((TextView) first.findViewById(R.id.title)).getText().toString());

        first.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());

        sheet.getView().findViewById(R.id.fab_close).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(closed);
    }
}
