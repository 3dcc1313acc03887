/*
 * Shows the workout tab: a RecyclerView of fixed workout cards grouped under category headers, a
 * floating start button that opens a bottom sheet, and sometimes a native ad row. onCreateView
 * builds the list and adapter first and only then calls loadAd, which inserts the ad row into that
 * adapter's item list, so the two calls must keep this order. A tap on a workout card comes back
 * through onWorkoutClick, which maps the card title to a numeric type and starts
 * InstructionActivity with the model built for that type. The AdManager created by loadAd is
 * reused by the pause, resume and destroy-view callbacks, which skip it when loadAd returned
 * early.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.promote.AdManager;
import com.cc.promote.helper.PromoteHelper;
import com.cc.promote.nativead.NativeAdCallback;
import com.cc.promote.utils.DisplayUtils;
import com.google.android.gms.ads.AdSize;
import com.zj.lib.recipes.ads.RecipeAdConfigBase;
import com.zj.lib.tts.TtsManager;

import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter.WorkoutTabAdapter;
import workout.homeworkouts.workouttrainer.adapter.holder.WorkoutCardHost;
import workout.homeworkouts.workouttrainer.adapter.holder.WorkoutClickHost;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.data.WeightStore;
import workout.homeworkouts.workouttrainer.dialog.WorkoutTabBottomSheetFragment;
import workout.homeworkouts.workouttrainer.model.AdItem;
import workout.homeworkouts.workouttrainer.model.HeaderItem;
import workout.homeworkouts.workouttrainer.model.ListItem;
import workout.homeworkouts.workouttrainer.model.WorkoutFactory;
import workout.homeworkouts.workouttrainer.model.WorkoutItem2;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.AppConfig;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.LanguageHelper;

public class WorkOutTabFragment extends BaseFragment implements WorkoutClickHost.WorkoutClickListener, WorkoutCardHost.WorkoutCardListener, WorkoutTabBottomSheetFragment.DismissListener {

    /**
     * Host activity, set in onAttach and set again in onCreateView; nearly every method reads
     * resources, preferences and strings through it.
     */
    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    private WorkoutTabAdapter adapter;
    /**
     * Stays null when loadAd returns early, which is why each lifecycle method checks it before
     * use.
     */
    private AdManager adManager;


    public static WorkOutTabFragment newInstance() {
        return new WorkOutTabFragment();
    }


    @Override
    protected String getPageName() {
        return "WorkOutTabFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity != null) {
            // Re-applies the saved language index, with -1 when none is stored, before any view is
            // inflated, so the strings read in setupRecyclerView come out in that language.
            LanguageHelper.setLocale(activity, PrefsHelper.getInt(activity, "langage_index", -1));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // Inflated with no parent, so the root layout's own layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_tab_workout, null);
        bindViews(rootView);
        setupRecyclerView();
        // Must follow setupRecyclerView because loadAd inserts into adapter.getItems() and would
        // fail on a null adapter.
        loadAd();
        return rootView;
    }

    @Override
    public void onDestroy() {
        clearAdapter();
        super.onDestroy();
    }

    private void bindViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        fab = (FloatingActionButton) rootView.findViewById(R.id.play);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Header spacing and item spacing come from dimension resources and are applied per row by
        // SpacingItemDecoration below.
        int headerSpacing = activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_header_spacing);
        int itemSpacing = activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(headerSpacing, itemSpacing));

        // The list order sets the card order: each HeaderItem opens a category and the
        // WorkoutItem2 entries after it belong to that category. Each card takes an image URI, a
        // title, a minute count given as a string, and a boolean flag.
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new HeaderItem(activity.getString(R.string.full_body)));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.classic_7_minutes_workout), activity.getString(R.string.full_body_1), "7", true));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.full_body_in_3_minutes), activity.getString(R.string.full_body_2), "3", false));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.strengthen_body_plan_1), activity.getString(R.string.full_body_3), "7", true));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.strengthen_body_plan_2), activity.getString(R.string.full_body_4), "5", true));
        items.add(new HeaderItem(activity.getString(R.string.abs)));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.tone_abs_in_5_minutes), activity.getString(R.string.abs_1), "5", false));
        items.add(new HeaderItem(activity.getString(R.string.upper_body)));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.upper_body_in_5_minutes), activity.getString(R.string.upper_body_1), "5", true));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.sexy_arm_in_7_minutes), activity.getString(R.string.upper_body_2), "7", false));
        items.add(new HeaderItem(activity.getString(R.string.lower_body)));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.legs_in_7_minutes), activity.getString(R.string.lower_body_1), "7", false));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.butt_in_7_minutes), activity.getString(R.string.lower_body_2), "7", false));
        items.add(new WorkoutItem2(getResourceUri(R.drawable.lower_boy_in_5_minutes), activity.getString(R.string.lower_body_3), "5", false));


        // Drops the reference to any earlier adapter before a new one is built and attached.
        clearAdapter();
        // The fragment is passed twice, once as the click listener and once as the card listener,
        // so card and weight taps both come back here.
        adapter = new WorkoutTabAdapter(activity, items, this, this);
        recyclerView.setAdapter(adapter);

        // The saved preference alone decides whether the start button is shown when the view is
        // created.
        if (PrefsHelper.shouldShowFab(activity)) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached through getAnimation right after startAnimation; the
                // button is hidden only when the slide-out finishes, and onBottomSheetClosed later
                // reverses this.
                fab.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_slide_out));
                fab.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fab.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                EventLogger.logEvent(activity, "首页-WorkoutTab", "点击Fab-Start", "开启");
                Analytics.getInstance().log("首页-WorkoutTab-点击Fab-Start-开启");
                showBottomSheet();
            }
        });
    }

    /**
     * Sets per-row spacing by view type: type 6 gets headerSpacing above, type 4 gets itemSpacing
     * below (and above as well when it is row 0), and every other type gets no offset.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int headerSpacing;
        private final int itemSpacing;

        public SpacingItemDecoration(int headerSpacing, int itemSpacing) {
            this.headerSpacing = headerSpacing;
            this.itemSpacing = itemSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The layout position is used to query the adapter's view type and count, so offsets
            // follow the current adapter contents, including the inserted ad row.
            int itemPosition = parent.getChildLayoutPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            int viewType = adapter.getItemViewType(itemPosition);
            boolean isLastItem = itemPosition == adapter.getItemCount() - 1;

            if (viewType == 6) {
                outRect.top = headerSpacing;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            } else if (viewType == 4) {
                if (itemPosition == 0) {
                    outRect.top = itemSpacing;
                } else {
                    outRect.top = 0;
                }
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = itemSpacing;
            } else if (viewType == 2) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            } else {
                outRect.top = 0;
                outRect.left = 0;
                outRect.bottom = 0;
                outRect.right = 0;
            }
        }
    }

    /**
     * Registers the fragment as the dismiss listener so onBottomSheetClosed can bring the start
     * button back. Any exception from the cast to AppCompatActivity or from show is printed, and
     * the sheet is then not shown.
     */
    private void showBottomSheet() {
        try {
            WorkoutTabBottomSheetFragment frag = WorkoutTabBottomSheetFragment.newInstance();
            frag.setListener(this);
            frag.show(((AppCompatActivity) activity).getSupportFragmentManager(), "WorkoutTabBottomSheetFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves out the ad row, and leaves adManager null, when TtsManager reports unavailable, when
     * the remove_ads preference is set, or when the workout-tab ad preference is off.
     */
    private void loadAd() {
        if (!TtsManager.getInstance().isAvailable(activity) || PrefsHelper.getBoolean(activity, "remove_ads", false)) {
            return;
        }
        if (!PrefsHelper.isWorkoutTabAdEnabled(activity)) {
            return;
        }
        // The AdItem owns the container view into which the AdManager loads the ad.
        AdItem item = new AdItem(activity);

        adManager = new AdManager();
        adManager.load(activity, item.getContainer(), new RecipeAdConfig(activity), new NativeAdListener());
        // the ad row goes right below the first workouts
        adapter.getItems().add(3, item);
        // Inserting at index 3 puts the ad after the header and the first two workout cards, so
        // the third card moves from index 3 to 4. notifyItemInserted lets the RecyclerView show
        // the new row without rebinding the whole list.
        adapter.notifyItemInserted(3);
    }


    @Override
    public void onDestroyView() {
        // Releases the ad together with the view that holds its container.
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adManager != null) {
            adManager.resume();
        }
        super.onResume();
    }

    /**
     * Supplies the ad settings the AdManager reads during loading: unit IDs taken from AppConfig,
     * the enabled checks, the request builder, the express ad size and styling.
     */
    class RecipeAdConfig extends RecipeAdConfigBase {
        public RecipeAdConfig(Context context) {
            super(context);
        }

        @Override
        public String getFanNativeId(Context context) {
            return AppConfig.getFanNativeId(context);
        }

        @Override
        public com.google.android.gms.ads.c.a_2 getAdRequestBuilder(Context context) {
            com.google.android.gms.ads.c.a_2 builder = new com.google.android.gms.ads.c.a_2();
            // The child-mode preference is the only thing that changes the builder returned here.
            if (PrefsHelper.isChildMode(context)) {
                builder.a(true);
            }
            return builder;
        }

        @Override
        public boolean isAdEnabled() {
            // Ads are enabled only when all five checks pass: remove_ads unset, API level 11 or
            // higher, a promote status other than 2, AppConfig reporting ads available, and native
            // ads allowed by preference.
            int priority = PromoteHelper.getAdStatus(activity);
            boolean b = !PrefsHelper.getBoolean(activity, "remove_ads", false)
                    && Build.VERSION.SDK_INT >= 11
                    && priority != 2
                    && AppConfig.isAdAvailable(activity)
                    && PrefsHelper.isNativeAdAllowed(activity);
            return b;
        }

        @Override
        public String getFanBannerId() {
            return AppConfig.FAN_BANNER_ID;
        }

        @Override
        public String getAdmobNativeId() {
            return AppConfig.ADMOB_NATIVE_ID;
        }

        @Override
        public String getAdmobExpressId() {
            return AppConfig.ADMOB_EXPRESS_ID;
        }

        @Override
        public String getAdmobBannerId() {
            return AppConfig.ADMOB_BANNER_ID;
        }

        @Override
        public String getAdmobNativeBackupId() {
            return AppConfig.ADMOB_NATIVE_BACKUP_ID;
        }

        @Override
        public String getAdmobExpressBackupId() {
            return AppConfig.ADMOB_EXPRESS_BACKUP_ID;
        }

        @Override
        public boolean isFanPreferred() {
            if (AppConfig.isFanPreferred(WorkOutTabFragment.this.getActivity())) {
            }
            return false;
        }

        @Override
        public String getAdmobBannerBackupId() {
            return AppConfig.ADMOB_BANNER_BACKUP_ID;
        }

        @Override
        public AdSize getExpressAdSize() {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // Screen width in dp minus 36, with height raised to at least 250. Example: 1080 px at
            // density 3 gives 360 - 36 = 324, so the size is 324 x 324; a 240 dp wide screen gives
            // 204 x 250.
            int adUnitWidth = (int) (displayMetrics.widthPixels / displayMetrics.density - 36.0F);
            int adUnitHeight = adUnitWidth >= 250 ? adUnitWidth : 250;
            return new AdSize(adUnitWidth, adUnitHeight);
        }

        @Override
        public boolean isAdmobNativeEnabled() {
            return true;
        }

        @Override
        public boolean isFanNativeEnabled() {
            return super.isFanNativeEnabled();
        }

        @Override
        public boolean isAdmobExpressEnabled() {
            return true;
        }

        @Override
        public boolean isBannerEnabled() {
            return super.isBannerEnabled();
        }

        @Override
        public int getBackgroundColor() {
            return Color.WHITE;
        }

        @Override
        public boolean isDarkStyle() {
            return false;
        }
    }

    /**
     * Inflates a single native-ad layout in its constructor, and every getter returns a child of
     * that one root, so all ad views share it.
     */
    class NativeAdListener extends NativeAdCallback {

        View nativeAdView = null;

        public NativeAdListener() {
            nativeAdView = LayoutInflater.from(activity).inflate(R.layout.workout_tab_native_ad_layout, null);
            // The ad root stays hidden until onAdLoaded, so an empty ad leaves no visible gap.
            nativeAdView.setVisibility(View.GONE);
        }

        @Override
        public View getFanNativeLayout() {
            return nativeAdView.findViewById(R.id.fan_native_layout);
        }

        @Override
        public View getAdmobNativeLayout() {
            return nativeAdView.findViewById(R.id.admob_native_layout);
        }

        @Override
        public View getRootView() {
            return nativeAdView;
        }

        @Override
        public TextView getTitleView() {
            return (TextView) nativeAdView.findViewById(R.id.title);
        }

        @Override
        public TextView getBodyView() {
            return (TextView) nativeAdView.findViewById(R.id.body);
        }

        @Override
        public TextView getActionButton() {
            return (TextView) nativeAdView.findViewById(R.id.btn_action);
        }

        @Override
        public ImageView getCoverImageView() {
            return (ImageView) nativeAdView.findViewById(R.id.cover_image);
        }

        @Override
        public ImageView getIconImageView() {
            return (ImageView) nativeAdView.findViewById(R.id.icon_image);
        }

        @Override
        public View getAdChoiceView() {
            return nativeAdView.findViewById(R.id.adchoice);
        }

        @Override
        public void onAdClick(byte type) {
            // The ad type byte is logged as its decimal string, together with a fixed page label.
            EventLogger.logAdEvent(activity, type + "", "Native", "click", "Workout列表页面");
        }

        @Override
        public void onAdLoaded(byte type) {
            nativeAdView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean interceptLoad(boolean pairListNotEmpty) {
            return false;
        }


        /**
         * Sizes the cover image from its aspect ratio. For a ratio up to 1.1 (square or portrait)
         * the height is fixed at 150 dp and the width scales: 300x400 gives 0.75, so at density 3
         * that is 450 px high and 337 px wide, center-cropped. Wider images fill the screen width:
         * 1200x628 gives about 1.91, so 1080 px wide and 565 px high. A height of 0 with a nonzero
         * width makes the ratio infinite, which takes the wide branch with height 0.
         */
        @Override
        public void onCoverImageSize(int width, int height) {
            float ratio = (float) width / (float) height;
            try {
                if (ratio <= 1.1f) {
                    int targetHeight = DisplayUtils.dpToPx(activity, 150.0f);
                    int targetWidth = (int) (ratio * targetHeight);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                    this.getCoverImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.getCoverImageView().setLayoutParams(lp);
                } else {
                    int targetWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    int targetHeight = (int) (targetWidth / ratio);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                    this.getCoverImageView().setLayoutParams(lp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Implemented by a host activity that wants to be told to refresh when the weight card is
     * tapped.
     */
    public static interface Refreshable {
        void refresh();
    }

    @Override
    public void onWeightClick() {

        EventLogger.logEvent(activity, "首页-WorkoutTab", "点击体重信息", "");

        // Only an activity that implements Refreshable reacts; with any other activity the tap is
        // just logged.
        if (activity != null && activity instanceof Refreshable) {
            Refreshable refreshable = (Refreshable) activity;
            refreshable.refresh();
        }
    }

    @Override
    public void onWorkoutClick(String name) {
        // The type is logged before launch; an unknown title gives -1, which is passed on to
        // WorkoutFactory unchanged.
        int type = getWorkoutTypeId(name);
        EventLogger.logEvent(activity, "首页-WorkoutTab", "点击workout item", "type=" + type);
        Analytics.getInstance().log("首页-WorkoutTab-点击workout item-type=" + type);
        launchWorkout(type);

    }

    @Override
    public void onBottomSheetClosed() {
        EventLogger.logEvent(activity, "首页-WorkoutTab", "点击Fab-Start", "关闭");
        Analytics.getInstance().log("首页-WorkoutTab-点击Fab-Start-关闭");
        // Slides the start button back in and makes it visible when the animation ends, undoing
        // the click handler's slide-out.
        fab.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_slide_in));
        fab.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Matches the card title against the string resources resolved now, so a title only maps if it
     * equals the current resource text. Example: the abs_1 title gives 4, full_body_1 gives 0
     * (checked last), and any other title gives -1.
     */
    private int getWorkoutTypeId(String name) {
        if (name.equals(activity.getString(R.string.full_body_2))) {
            return 1;
        }
        if (name.equals(activity.getString(R.string.full_body_3))) {
            return 2;
        }

        if (name.equals(activity.getString(R.string.full_body_4))) {
            return 3;
        }
        if (name.equals(activity.getString(R.string.abs_1))) {
            return 4;
        }
        if (name.equals(activity.getString(R.string.upper_body_1))) {
            return 5;
        }
        if (name.equals(activity.getString(R.string.upper_body_2))) {
            return 6;
        }
        if (name.equals(activity.getString(R.string.lower_body_1))) {
            return 7;
        }
        if (name.equals(activity.getString(R.string.lower_body_2))) {
            return 8;
        }
        if (name.equals(activity.getString(R.string.lower_body_3))) {
            return 9;
        }
        if (name.equals(activity.getString(R.string.full_body_1))) {
            return 0;
        }

        return -1;
    }

    private void launchWorkout(int type) {

        // The saved language is applied again before WorkoutFactory.create reads from the
        // activity, so the model is built under that language.
        LanguageHelper.setLocale(activity, PrefsHelper.getInt(activity, "langage_index", -1));

        Intent intent = new Intent(activity, InstructionActivity.class);
        intent.putExtra("model", WorkoutFactory.create(activity, type));
        intent.putExtra("FROM_MAIN_ACTIVITY", true);
        activity.startActivity(intent);
        // The host activity finishes after the instruction screen starts, so going back from that
        // screen does not return to this tab.
        activity.finish();
    }

    private String getResourceUri(int id) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                activity.getPackageName() + "/" + id;
    }

    private void clearAdapter() {
        if (adapter != null) {
            adapter = null;
        }
    }

    /**
     * Reads the stored current weight and passes it to the adapter. It uses adapter directly, so
     * it must only be called while the adapter exists, after onCreateView and before onDestroy
     * clears it.
     */
    public void refreshWeight() {
        double weight = WeightStore.getCurrentWeight(activity);
        adapter.setWeight(weight);
    }
}
