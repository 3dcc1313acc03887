/*
 * Builds the home screen's workout list. onCreateView binds the RecyclerView and play button,
 * setupRecyclerView fills items from loadItems and wraps them in a WorkoutTabAdapter, and
 * loadNativeAd may then insert an ad placeholder into the adapter's list. Taps come back through
 * the three listener interfaces this fragment implements and through helper listener objects given
 * this fragment; these open workouts, the challenge activity or a bottom sheet. onResume re-checks
 * one row against the current day and starts a background count load. onActivityResult rebuilds
 * the list after the goal screen returns.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import lib.ads.base.core.NativeAdList;
import vendor.ad.core.nativead.loader.NativeAdLoader;
import app.ads.loader.AdRequests;
import vendor.base.util.net.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.SetGoalActivity;
import workout.homeworkouts.workouttrainer.TwentyOneDaysChallengeActivity;
import workout.homeworkouts.workouttrainer.adapter.WorkoutTabAdapter;
import workout.homeworkouts.workouttrainer.adapter2.LastWorkoutViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.WorkoutCardViewHolder;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.CheckableItem;
import workout.homeworkouts.workouttrainer.model.ContainerItem;
import workout.homeworkouts.workouttrainer.model.CounterItem;
import workout.homeworkouts.workouttrainer.model.DividerItem;
import workout.homeworkouts.workouttrainer.model.ExerciseItem;
import workout.homeworkouts.workouttrainer.model.ListItem;
import workout.homeworkouts.workouttrainer.model.SpacerItem;
import workout.homeworkouts.workouttrainer.model.TextItem;
import workout.homeworkouts.workouttrainer.model.Workout;
import workout.homeworkouts.workouttrainer.dialog.WorkoutTabBottomSheet;
import workout.homeworkouts.workouttrainer.utils.AdConfig;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.WeekHelper;

/**
 * Fragment for Workout Tab.
 */
public class WorkoutTabFragment extends BaseAdFragment implements LastWorkoutViewHolder.LastWorkoutClickListener, WorkoutTabBottomSheet.DismissListener, WorkoutCardViewHolder.ActionListener {
    Activity activity;
    /**
     * Rebuilt as a new list by each loadItems call; the adapter is constructed with whichever list
     * is current at that time.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private View rootView;
    FloatingActionButton playButton;
    WorkoutTabAdapter adapter;
    private NativeAdLoader nativeAdController;
    /**
     * Day-truncated timestamp of the last refresh of the row that refreshTodayItem watches; seeded
     * in setupRecyclerView.
     */
    private long lastRefreshTime;
    private final int maxItemCount = 10;

    /**
     * Registers this fragment as the sheet's DismissListener, so onSheetDismissed can restore the
     * FAB. A ClassCastException from a host that is not an AppCompatActivity, or any failure to
     * show, is printed and the sheet is skipped.
     */
    final void showTabBottomSheet() {
        try {
            WorkoutTabBottomSheet workoutTabBottomSheet = WorkoutTabBottomSheet.newInstance();
            workoutTabBottomSheet.setListener(this);
            workoutTabBottomSheet.show(((AppCompatActivity) activity).getSupportFragmentManager(), "WorkoutTabBottomSheetFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        playButton = (FloatingActionButton) view.findViewById(R.id.play);
    }

    private void openWorkout(int workout) {
        // Records the click and reapplies the saved language before the workout is loaded, then
        // starts InstructionActivity with the result of loadWorkoutWithoutWarmUp.
        Prefs.markWorkoutClicked(activity, workout);
        LanguageUtils.applyLanguage(activity, Prefs.getIntPref(activity, "langage_index", -1));
        InstructionActivity.start(activity, Workout.loadWorkoutWithoutWarmUp(activity, workout, true));
    }

    /**
     * Create new WorkoutTabFragment instance
     */
    public static WorkoutTabFragment newInstance() {
        return new WorkoutTabFragment();
    }

    private void setupRecyclerView() {
        // When isAdded() is false nothing is built, and any existing adapter is kept.
        if (!isAdded()) {
            return;
        }
        // A new decoration is added on each call; setupRecyclerView runs once per onCreateView,
        // against the freshly inflated RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        int headerSpacing = this.activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_header_spacing);
        int itemSpacing = this.activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(headerSpacing, itemSpacing));
        // loadItems must run before the adapter is built, because the adapter receives this.items
        // as it stands at that point.
        this.loadItems();
        this.releaseAdapter();
        this.adapter = new WorkoutTabAdapter(this.activity, this.items, this, this, new SetGoalClickListener(this), new EditGoalClickListener(this), new ReportClickListener(this));
        this.recyclerView.setAdapter(this.adapter);
        // Seeds the day stamp, so an onResume on the same day does not rebind the watched row.
        this.lastRefreshTime = DateUtils.truncateToDay(System.currentTimeMillis());
        // The start FAB appears only when Prefs reports recent workouts.
        if (Prefs.hasRecentWorkouts(this.activity)) {
            this.playButton.setVisibility(View.VISIBLE);
        } else {
            this.playButton.setVisibility(View.GONE);
        }
        this.playButton.setOnClickListener(new StartFabClickListener(this));
    }

    /**
     * 加原生广告
     */
    private void loadNativeAd() {
        int adPosition;
        // The slot depends on whether loadItems put a CounterItem first. With progress the list is
        // counter, divider or spacer, challenge, heading, workout 0, workout 1, so index 6 follows
        // workout 1. Without progress everything shifts down one, and index 5 is the same place.
        if (Prefs.hasAnyProgress(this.activity)) {
            adPosition = 6;
        } else {
            adPosition = 5;
        }
        // No placeholder is inserted when offline, when "remove_ads" is set, or before the result
        // page has been reached; in those cases nativeAdController stays null.
        if (!ConnectivityChecker.getInstance().isConnected(this.activity)) {
            return;
        }
        if (Prefs.getBoolPref(this.activity, "remove_ads", false)) {
            return;
        }
        if (!Prefs.hasReachedResultPage(this.activity)) {
            return;
        }
        // The empty container is inserted and announced first, and AdPlacementListener is given
        // the same index to fill it later.
        ContainerItem container = new ContainerItem(this.activity);
        this.adapter.getItems().add(adPosition, container);
        this.adapter.notifyItemInserted(adPosition);
        NativeAdList list = new NativeAdList(new AdPlacementListener(this, adPosition));
        list.addAll(AdRequests.mainPageAds(this.getActivity(), R.layout.workout_tab_native_ad_layout, AdConfig.getCardAdsConfig()));
        this.nativeAdController = new NativeAdLoader(this.getActivity(), list);
    }

    private void refreshTodayItem() {
        if (this.activity != null && this.isAdded() && this.adapter != null && this.adapter.getItemCount() > 0) {
            long time = DateUtils.truncateToDay(System.currentTimeMillis());
            int todayIndex = 0;
            // The watched row is index 0, or index 1 when view type 7 occupies index 0. It is
            // rebound only if it has view type 9 and the day stamp has changed, e.g. when the
            // fragment resumes the day after setupRecyclerView seeded lastRefreshTime.
            if (this.adapter.getItemViewType(0) == 7) {
                todayIndex = 1;
            }
            if (this.adapter.getItemViewType(todayIndex) == 9 && this.lastRefreshTime != time) {
                this.adapter.notifyItemChanged(todayIndex);
                this.lastRefreshTime = time;
            }
        }
    }

    private void startRefreshThread() {
        // A new background thread is started on every onResume() call.
        new Thread(new LoadCountRunnable(this)).start();
    }

    private void releaseAdapter() {
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    private void loadItems() {
        if (!isAdded()) {
            return;
        }
        // Starts from a fresh list on each call rather than clearing the one the current adapter
        // was built with.
        this.items = new ArrayList();
        // A CounterItem leads the list only once Prefs reports progress; loadNativeAd's slot
        // choice depends on it.
        if (Prefs.hasAnyProgress(this.activity)) {
            this.items.add(new CounterItem());
        }
        // Exactly one of a DividerItem (goal configured per WeekHelper) or a SpacerItem is added,
        // so the challenge card always sits right after it.
        if (WeekHelper.isGoalConfigured(this.getActivity())) {
            this.items.add(new DividerItem());
        } else {
            this.items.add(new SpacerItem());
        }
        // Id 21 is the one onActionClick marks before opening the challenge activity.
        ExerciseItem challenge = new ExerciseItem(21, R.drawable.week_challenge, this.activity.getString(R.string.title_week_challenge), this.activity.getString(R.string.sub_title_week_challenge), this.activity.getString(R.string.intro_week_challenge));
        this.items.add(challenge);
        this.items.add(new TextItem(this.activity.getString(R.string.full_body)));
        // Each item's id is what onLastWorkoutClick later reads back through getId() and passes to
        // openWorkout.
        this.items.add(new CheckableItem(0, R.drawable.classic_7_minutes_workout, this.activity.getString(R.string.full_body_1), "7", true));
        this.items.add(new CheckableItem(1, R.drawable.full_body_in_3_minutes, this.activity.getString(R.string.full_body_2), "3", false));
        this.items.add(new CheckableItem(22, R.drawable.sleepy_stretch_in_5_minutes, this.activity.getString(R.string.stretch_before_sleep), "5", false));
        this.items.add(new CheckableItem(2, R.drawable.strengthen_body_plan_1, this.activity.getString(R.string.full_body_3), "7", true));
        this.items.add(new CheckableItem(3, R.drawable.strengthen_body_plan_2, this.activity.getString(R.string.full_body_4), "5", true));
        this.items.add(new TextItem(this.activity.getString(R.string.abs)));
        this.items.add(new CheckableItem(4, R.drawable.tone_abs_in_5_minutes, this.activity.getString(R.string.abs_1), "5", false));
        this.items.add(new TextItem(this.activity.getString(R.string.upper_body)));
        this.items.add(new CheckableItem(5, R.drawable.upper_body_in_5_minutes, this.activity.getString(R.string.upper_body_1), "5", true));
        this.items.add(new CheckableItem(6, R.drawable.sexy_arm_in_7_minutes, this.activity.getString(R.string.upper_body_2), "7", false));
        this.items.add(new TextItem(this.activity.getString(R.string.lower_body)));
        this.items.add(new CheckableItem(7, R.drawable.legs_in_7_minutes, this.activity.getString(R.string.lower_body_1), "7", false));
        this.items.add(new CheckableItem(8, R.drawable.butt_in_7_minutes, this.activity.getString(R.string.lower_body_2), "7", false));
        this.items.add(new CheckableItem(9, R.drawable.lower_boy_in_5_minutes, this.activity.getString(R.string.lower_body_3), "5", false));
    }

    @Override
    public void onDestroy() {
        // The adapter reference is dropped before super.onDestroy().
        this.releaseAdapter();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = this.getActivity();
        this.rootView = inflater.inflate(R.layout.fragment_tab_workout, null);
        this.bindViews(this.rootView);
        // setupRecyclerView must finish before loadNativeAd, which inserts into the adapter it
        // creates.
        this.setupRecyclerView();
        this.loadNativeAd();
        return this.rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 with SetGoalActivity's goal result rebuilds the items, re-choosing divider or
        // spacer for the new goal, and hands the new list to the adapter. Other results change
        // nothing.
        if (requestCode == 10) {
            if (resultCode == SetGoalActivity.goalResultCode && this.adapter != null) {
                this.loadItems();
                this.adapter.setItems(this.items);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity != null) {
            LanguageUtils.applyLanguage(activity, Prefs.getIntPref(activity, "langage_index", -1));
        }
    }

    @Override
    public void onDestroyView() {
        // The ad loader exists only if loadNativeAd passed all its checks.
        if (this.nativeAdController != null) {
            this.nativeAdController.destroy(this.activity);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Both run before super.onResume(). The thread starts even when refreshTodayItem changes
        // nothing.
        refreshTodayItem();
        startRefreshThread();
        super.onResume();
    }

    // LastWorkoutClickListener implementation
    @Override
    public void onLastWorkoutClick(int position) {
        // position indexes the adapter's current list, including any inserted placeholder or
        // counter, and the item's id is the workout id. For example, a tap on the CheckableItem
        // built with id 5 opens workout 5.
        int workout = this.adapter.getItems().get(position).getId();
        AnalyticsUtils.logEvent(activity, "首页-WorkoutTab", "点击workout item-type=" + workout);
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击workout item-type=" + workout);
        openWorkout(workout);
    }

    // DismissListener implementation
    @Override
    public void onSheetDismissed() {
        AnalyticsUtils.logEvent(activity, "首页-WorkoutTab", "点击Fab-Start-关闭");
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击Fab-Start-关闭");
        // The slide-in animation is started first, so getAnimation() returns it for attaching
        // ShowOnAnimationEnd.
        playButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_slide_in));
        playButton.getAnimation().setAnimationListener(new ShowOnAnimationEnd(this));
    }

    // ActionListener implementation
    @Override
    public void onActionClick() {
        // Uses the same id 21 as the challenge ExerciseItem built in loadItems.
        Prefs.markWorkoutClicked(activity, 21);
        AnalyticsUtils.logEvent(activity, "首页-WorkoutTab", "点击workout item-type=" + 21);
        TwentyOneDaysChallengeActivity.start(activity);
    }

    @Override
    protected String getScreenName() {
        return "首页-WorkoutTab";
    }

    public void refreshHeaderItem() {
        // Needs a built, attached, non-empty adapter. If view type 7 is at index 0, that row is
        // rebound. Otherwise a CounterItem is inserted at index 0 once Prefs reports progress, so
        // the list gains the counter without a full rebuild.
        if (this.activity != null && this.isAdded() && this.adapter != null && this.adapter.getItemCount() > 0) {
            if (this.adapter.getItemViewType(0) == 7) {
                this.adapter.notifyItemChanged(0);
            } else if (this.adapter.getItems() != null) {
                if (this.activity != null && Prefs.hasAnyProgress(this.activity)) {
                    this.adapter.getItems().add(0, new CounterItem());
                    this.adapter.notifyItemInserted(0);
                }
            }
        }
    }

    /**
     * Adds only bottom offsets, chosen by view type; the value called spacing receives the header
     * dimension and sectionSpacing receives the item dimension.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int sectionSpacing;

        public SpacingItemDecoration(int spacing, int sectionSpacing) {
            this.spacing = spacing;
            this.sectionSpacing = sectionSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            int viewType = parent.getAdapter().getItemViewType(position);
            int count = parent.getAdapter().getItemCount();
            // View types 9 and 10 get the spacing gap below them, type 4 gets the sectionSpacing
            // gap, and every other type gets no offset.
            if (viewType == 9 ||
                    viewType == 10) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = spacing;
            } else if (viewType == 4) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = sectionSpacing;
            } else {
                outRect.top = 0;
                outRect.left = 0;
                outRect.bottom = 0;
                outRect.right = 0;
            }
        }
    }
}
