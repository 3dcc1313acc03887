/*
 * Opens a bottom sheet that lists the recent workouts in a horizontal row and starts the one
 * tapped. onCreateView binds the views, reads the recent type ids from PrefsHelper and builds one
 * display item per id through buildItem. A tap arrives as a workout name, which typeOf maps back
 * to a type. startWorkout then opens InstructionActivity with a WorkoutFactory model and finishes
 * the host activity. With no recent ids the recent section is hidden, and a DismissListener, if
 * set, hears every dismissal.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter.RecentWorkoutAdapter;
import workout.homeworkouts.workouttrainer.adapter.holder.RecentWorkoutHolder.RecentItemClickListener;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.model.WorkoutFactory;
import workout.homeworkouts.workouttrainer.model.WorkoutItem;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.EventLogger;

public class WorkoutTabBottomSheetFragment extends BottomSheetDialogFragment implements RecentItemClickListener{
    private Activity activity;
    private RecyclerView recyclerView;
    private FloatingActionButton closeButton;
    private DismissListener listener;
    private RecentWorkoutAdapter adapter;
    private final List<Integer> workoutTypes = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    /**
     * Type ids read in onCreateView; buildItem turns each into a display item.
     */
    private List<Integer> recentWorkoutIds;
    private View recentLayout;

    /**
     * Types 1 to 9 each get their own image, name string and time label. Type 0 and any other id
     * fall to the default case, so an unknown id still yields an item. The image id becomes a URI
     * through resourceUri.
     */
    private WorkoutItem buildItem(int type) {
        String imageUri;
        int imageResId;
        String name;
        String time;
        switch (type) {
            case 1:
                imageResId = R.drawable.full_body_in_3_minutes;
                name = activity.getString(R.string.full_body_2);
                time = "3";
                break;
            case 2:
                imageResId = R.drawable.strengthen_body_plan_1;
                name = activity.getString(R.string.full_body_3);
                time = "7";
                break;
            case 3:
                imageResId = R.drawable.strengthen_body_plan_2;
                name = activity.getString(R.string.full_body_4);
                time = "5";
                break;
            case 4:
                imageResId = R.drawable.tone_abs_in_5_minutes;
                name = activity.getString(R.string.abs_1);
                time = "5";
                break;
            case 5:
                imageResId = R.drawable.upper_body_in_5_minutes;
                name = activity.getString(R.string.upper_body_1);
                time = "5";
                break;
            case 6:
                imageResId = R.drawable.sexy_arm_in_7_minutes;
                name = activity.getString(R.string.upper_body_2);
                time = "7";
                break;
            case 7:
                imageResId = R.drawable.legs_in_7_minutes;
                name = activity.getString(R.string.lower_body_1);
                time = "7";
                break;
            case 8:
                imageResId = R.drawable.butt_in_7_minutes;
                name = activity.getString(R.string.lower_body_2);
                time = "7";
                break;
            case 9:
                imageResId = R.drawable.lower_boy_in_5_minutes;
                name = activity.getString(R.string.lower_body_3);
                time = "5";
                break;
            default:
                imageResId = R.drawable.classic_7_minutes_workout;
                name = activity.getString(R.string.full_body_1);
                time = "7";
        }

        imageUri = resourceUri(imageResId);
        return new WorkoutItem(imageUri, name, time);
    }

    private void loadRecent() {
        recentWorkoutIds = PrefsHelper.getRecentWorkouts(activity);
    }

    /**
     * The extra "model" carries the workout built for this type, and FROM_MAIN_ACTIVITY is set to
     * true. The host activity is finished right after starting the new one.
     */
    private void startWorkout(int type) {
        Intent intent = new Intent(activity, InstructionActivity.class);
        intent.putExtra("model", WorkoutFactory.create(activity, type));
        intent.putExtra("FROM_MAIN_ACTIVITY", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Inverse of buildItem on names: provided the ten strings differ, the name buildItem gives
     * type t maps back to t for each t from 0 to 9, since both read the same string resources. If
     * two strings are equal, the earlier branch wins. A name matching none gives -1, which
     * startWorkout still receives.
     */
    private int typeOf(String recentName) {
        if (recentName.equals(activity.getString(R.string.full_body_2))) {
            return 1;
        } else if (recentName.equals(activity.getString(R.string.full_body_3))) {
            return 2;
        } else if (recentName.equals(activity.getString(R.string.full_body_4))) {
            return 3;
        } else if (recentName.equals(activity.getString(R.string.abs_1))) {
            return 4;
        } else if (recentName.equals(activity.getString(R.string.upper_body_1))) {
            return 5;
        } else if (recentName.equals(activity.getString(R.string.upper_body_2))) {
            return 6;
        } else if (recentName.equals(activity.getString(R.string.lower_body_1))) {
            return 7;
        } else if (recentName.equals(activity.getString(R.string.lower_body_2))) {
            return 8;
        } else if (recentName.equals(activity.getString(R.string.lower_body_3))) {
            return 9;
        } else if (recentName.equals(activity.getString(R.string.full_body_1))) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Needs bindViews and loadRecent first, since it reads recyclerView, recentLayout and
     * recentWorkoutIds.
     */
    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        int spacingH = getResources().getDimensionPixelSize(R.dimen.recent_workout_horizontal_spacing);
        int spacingV = getResources().getDimensionPixelSize(R.dimen.recent_workout_vertical_spacing);
        recyclerView.addItemDecoration(new SpacingDecoration(spacingH, spacingV));
        clearAdapter();


        // The adapter is created and the section shown only when at least one id is stored. Items
        // are built in the stored order, so the row follows the order PrefsHelper returns.
        if (recentWorkoutIds.size() > 0) {
            ArrayList<WorkoutItem> recentItems = new ArrayList<>();
            adapter = new RecentWorkoutAdapter(activity, recentItems, this);
            recyclerView.setAdapter(adapter);
            recentLayout.setVisibility(View.VISIBLE);

            for (Integer t : recentWorkoutIds) {
                WorkoutItem item = buildItem(t);
                recentItems.add(item);
            }
        } else {
            recentLayout.setVisibility(View.GONE);
        }

        // Closing goes through dismiss, so onDismiss and the DismissListener are reached.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private String resourceUri(int resId) {
        return "android.resource://" + activity.getPackageName() + '/' + resId;
    }

    private void bindViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        closeButton = (FloatingActionButton) v.findViewById(R.id.fab_close);
        recentLayout = v.findViewById(R.id.recent_layout);
    }

    public static WorkoutTabBottomSheetFragment newInstance() {
        return new WorkoutTabBottomSheetFragment();
    }

    private DismissListener getListener() {
        return this.listener;
    }

    private void clearAdapter() {
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onItemClicked(String recentWorkoutName) {
        int type = typeOf(recentWorkoutName);
        EventLogger.logEvent(activity, "WorkoutTabBottomSheetFragment", "点击recent workout item", "type=" + type);
        Analytics.getInstance().logEvent("WorkoutTabBottomSheetFragment-点击recent workout item-type=" + type);
        startWorkout(type);
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is read again from getActivity() because the setup below uses it for
        // strings, preferences and the layout manager.
        activity = getActivity();
        View v = inflater.inflate(R.layout.dialog_workout_tab_bottom_sheet, container, false);
        bindViews(v);
        loadRecent();

        setupRecycler();
        return v;
    }
    @Override
    public void onDestroy() {
        clearAdapter();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.v("BottomSheet", "onDismiss");
        if (getListener() != null) {
            getListener().onDismissed();
        }
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Gives each item horizontalSpacing on its right and zero on the other three sides.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int horizontalSpacing;
        private final int verticalSpacing;

        public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = horizontalSpacing;
            outRect.left = 0;
        }
    }
}
