/*
 * Bottom sheet that shows recently used workouts in a horizontal row and opens one when tapped.
 * onCreateView binds the views, reads recent workout ids from Prefs and builds the row;
 * createWorkoutItem maps each id to a title, icon and minutes. A tap goes through onSquareClick to
 * the week challenge screen or to InstructionActivity. The close button gets a
 * DismissClickListener, and on dismissal an optional DismissListener is notified.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.TwentyOneDaysChallengeActivity;
import workout.homeworkouts.workouttrainer.adapter.RecentWorkoutAdapter;
import workout.homeworkouts.workouttrainer.adapter2.WorkoutSquareViewHolder;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.ExerciseInfo;
import workout.homeworkouts.workouttrainer.model.Workout;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

public class WorkoutTabBottomSheet extends BottomSheetDialogFragment implements WorkoutSquareViewHolder.SquareClickListener {
    /**
     * Created only when there are recent workouts; otherwise it stays null, and clearAdapter drops
     * it on destroy.
     */
    private RecentWorkoutAdapter adapter;
    /**
     * Set in onAttach and again in onCreateView; used as the context for strings and for launching
     * screens.
     */
    private Activity activity;
    private FloatingActionButton closeButton;
    private List<Integer> recentWorkoutIds;
    private View recentLayout;
    private RecyclerView recyclerView;
    private DismissListener listener;

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        closeButton = view.findViewById(R.id.fab_close);
        recentLayout = view.findViewById(R.id.recent_layout);
    }

    /**
     * Maps a workout id to a display item. Ids 1 to 9, 21 and 22 have their own title and icon; 0
     * and any other id fall to default, the first full-body entry with "7" minutes. Minutes are
     * kept as text, and id 21 gets an empty string.
     */
    private ExerciseInfo createWorkoutItem(int id) {
        String exerciseType;
        String exerciseTime;
        int iconResId;

        switch (id) {
            default:
                exerciseTime = "7";
                exerciseType = activity.getString(R.string.full_body_1);
                iconResId = R.drawable.classic_7_minutes_workout;
                break;

            case 1:
                exerciseTime = "3";
                exerciseType = activity.getString(R.string.full_body_2);
                iconResId = R.drawable.full_body_in_3_minutes;
                break;

            case 2:
                exerciseTime = "7";
                exerciseType = activity.getString(R.string.full_body_3);
                iconResId = R.drawable.strengthen_body_plan_1;
                break;

            case 3:
                exerciseTime = "5";
                exerciseType = activity.getString(R.string.full_body_4);
                iconResId = R.drawable.strengthen_body_plan_2;
                break;

            case 4:
                exerciseTime = "5";
                exerciseType = activity.getString(R.string.abs_1);
                iconResId = R.drawable.tone_abs_in_5_minutes;
                break;

            case 5:
                exerciseTime = "5";
                exerciseType = activity.getString(R.string.upper_body_1);
                iconResId = R.drawable.upper_body_in_5_minutes;
                break;

            case 6:
                exerciseTime = "7";
                exerciseType = activity.getString(R.string.upper_body_2);
                iconResId = R.drawable.sexy_arm_in_7_minutes;
                break;

            case 7:
                exerciseTime = "7";
                exerciseType = activity.getString(R.string.lower_body_1);
                iconResId = R.drawable.legs_in_7_minutes;
                break;

            case 8:
                exerciseTime = "7";
                exerciseType = activity.getString(R.string.lower_body_2);
                iconResId = R.drawable.butt_in_7_minutes;
                break;

            case 9:
                exerciseTime = "5";
                exerciseType = activity.getString(R.string.lower_body_3);
                iconResId = R.drawable.lower_boy_in_5_minutes;
                break;

            case 21:
                exerciseTime = "";
                exerciseType = activity.getString(R.string.title_week_challenge);
                iconResId = R.drawable.week_challenge;
                break;

            case 22:
                exerciseTime = "5";
                exerciseType = activity.getString(R.string.stretch_before_sleep);
                iconResId = R.drawable.sleepy_stretch_in_5_minutes;
                break;
        }

        return new ExerciseInfo(id, iconResId, exerciseType, exerciseTime);
    }

    private void openWorkout(int id) {
        // 21 is the week challenge, which has its own screen
        if (id == 21) {
            TwentyOneDaysChallengeActivity.start(activity);
        } else {
            // All other ids, including unknown ones, load the workout without warm-up and open its
            // instructions.
            InstructionActivity.start(activity, Workout.loadWorkoutWithoutWarmUp(activity, id, true));
        }
    }

    public static WorkoutTabBottomSheet newInstance() {
        WorkoutTabBottomSheet fragment = new WorkoutTabBottomSheet();
        return fragment;
    }

    private DismissListener getListener() {
        return listener;
    }

    /**
     * Must run before setupRecyclerView, which reads recentWorkoutIds.
     */
    private void loadRecentWorkouts() {
        recentWorkoutIds = Prefs.getRecentWorkouts(activity);
    }

    private void setupRecyclerView() {
        // A horizontal, non-reversed layout shows items in the order they are stored in Prefs.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.recent_workout_horizontal_spacing);
        final int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.recent_workout_vertical_spacing);
        // Each call adds another decoration; onCreateView calls this once per view creation.
        recyclerView.addItemDecoration(new SpacingDecoration(horizontalSpacing, verticalSpacing));
        clearAdapter();
        // An empty recent list hides the whole recent section and leaves adapter null.
        if (recentWorkoutIds.size() > 0) {
            ArrayList<ExerciseInfo> workouts = new ArrayList<>();
            adapter = new RecentWorkoutAdapter(activity, workouts, this);
            recyclerView.setAdapter(adapter);
            recentLayout.setVisibility(View.VISIBLE);
            // Items are appended to the list after the adapter has been created with it.
            for (Integer workoutId : recentWorkoutIds) {
                workouts.add(createWorkoutItem(workoutId));
            }
        } else {
            recentLayout.setVisibility(View.GONE);
        }
        // The close button is wired in both branches.
        closeButton.setOnClickListener(new DismissClickListener(this));
    }

    private void clearAdapter() {
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onDestroy() {
        clearAdapter();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.dialog_workout_tab_bottom_sheet, container, false);
        bindViews(view);
        loadRecentWorkouts();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSquareClick(int position) {
        // The adapter exists whenever an item can be tapped, since items are only added when it is
        // created; the position is turned into a workout id through it.
        int exerciseId = adapter.getWorkout(position).getId();
        AnalyticsUtils.logEvent(activity, "WorkoutTabBottomSheetFragment", "点击recent workout item-type=" + exerciseId);
        CrashReporter.getInstance().logMessage("WorkoutTabBottomSheetFragment-点击recent workout item-type=" + exerciseId);
        openWorkout(exerciseId);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Attaches the show listener to the dialog that the base class creates.
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base dismissal runs first, then the optional listener is told.
        super.onDismiss(dialog);
        Log.v("BottomSheet", "onDismiss");
        if (getListener() != null) {
            getListener().onSheetDismissed();
        }
    }

    public static interface DismissListener {
        void onSheetDismissed();
    }

    /**
     * Gives each item only a right-side gap of horizontalSpacing. With 16px, every item, including
     * the last, has 16px after it and no top, bottom or left offset.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int horizontalSpacing;
        private final int verticalSpacing;

        public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = horizontalSpacing;
            outRect.left = 0;
        }
    }
}
