/*
 * Shows a workout's instruction list and, unless it is opened for instructions only, adds a start
 * card and a shuffle header. Callers open it through start or startAtInstruction, which pack the
 * workout and its flags into the intent. onCreate reads those flags, binds the views, restores any
 * saved scroll and selection, then builds the list. The warm-up dialog callbacks write the
 * do_warm_up, do_stretch and workout_snoozed preferences, then call startWithAd, which either
 * shows a splash ad or goes straight to openExercise. Back and Up both go through exitToParent.
 */
package workout.homeworkouts.workouttrainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import workout.homeworkouts.workouttrainer.ads.SplashAdManager;
import workout.homeworkouts.workouttrainer.adapter.InstructionAdapter;
import workout.homeworkouts.workouttrainer.database.GlobalState;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.WarmUpDialog;
import workout.homeworkouts.workouttrainer.model.Workout;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

public class InstructionActivity extends ToolbarActivity implements WarmUpDialog.WarmUpDialogListener {

    InstructionAdapter adapter;
    Workout exerciseItem;
    ListView listView;
    private boolean showInstructionOnly = false; // Controls SHOW_INSTRUCTION_ONLY
    /**
     * -1 means there is no instruction to jump to. It is set from the intent and applied once, in
     * setupList.
     */
    private int scrollToIndex = -1; // Controls SCROLL_TO_INSTRUCTION_INDEX
    /**
     * Both origin flags come from the intent; exitToParent uses them to decide whether to relaunch
     * a parent and which one.
     */
    private boolean fromMainActivity = false;
    /**
     * lastScrollY, lastSelectedPos and lastImgMode hold state restored from the saved bundle. A
     * lastScrollY of -1 means nothing was restored, so setupList skips reapplying all three.
     */
    private int lastScrollY = -1;
    private int lastSelectedPos = -1;
    private boolean lastImgMode = false;
    private boolean fromChallengeActivity = false;
    private View startCard;

    @Override
    public void onDismissed() {
        AnalyticsUtils.logEvent(this, "热身运动对话框", "取消");
        CrashReporter.getInstance().logMessage("热身运动对话框-取消");
    }

    @Override
    public void onSkip() {
        AnalyticsUtils.logEvent(this, "热身运动对话框", "点击SKIP");
        CrashReporter.getInstance().logMessage("热身运动对话框-点击SKIP");
        skipWarmUp();
    }

    @Override
    public void onApply() {
        AnalyticsUtils.logEvent(this, "热身运动对话框", "点击START");
        CrashReporter.getInstance().logMessage("热身运动对话框-点击START-随机运动" + Prefs.getBoolPref(this, "is_shuffle_rounds_on", false));
        // The only difference from skipWarmUp is that do_warm_up is true here. Both paths clear
        // do_stretch and workout_snoozed before starting the exercise.
        Prefs.putBoolPref(this, "do_warm_up", true);
        Prefs.putBoolPref(this, "do_stretch", false);
        Prefs.putBoolPref(this, "workout_snoozed", false);
        CrashReporter.getInstance().logMessage("InstructionActivity DO_WARM_UP set to true");
        startWithAd(exerciseItem.getId());
    }

    public void skipWarmUp() {
        Prefs.putBoolPref(this, "do_warm_up", false);
        Prefs.putBoolPref(this, "do_stretch", false);
        Prefs.putBoolPref(this, "workout_snoozed", false);
        CrashReporter.getInstance().logMessage("InstructionActivity DO_WARM_UP set to false");
        startWithAd(exerciseItem.getId());
    }

    /**
     * A parent is relaunched only when the screen came from main, and the challenge flag picks
     * TwentyOneDaysChallengeActivity over MainActivity. When opened by startAtInstruction both
     * flags are false and the caller was not finished, so this just finishes and the user returns
     * to the caller.
     */
    private void exitToParent() {
        Class parentClass = MainActivity.class;
        if (fromChallengeActivity) {
            parentClass = TwentyOneDaysChallengeActivity.class;
        }
        if (fromMainActivity) {
            startActivity(new Intent(this, parentClass));
        }
        finish();
    }

    @Override
    protected String getActivityName() {
        return fromMainActivity ? "运动准备界面" : "说明界面";
    }

    /**
     * Clears the close listener that startWithAd installs when the screen was opened from main.
     */
    final void clearAdCallback() {
        SplashAdManager.getInstance().setCloseListener(null);
    }

    private void bindViews() {
        listView = findViewById(R.id.listview);
        startCard = findViewById(R.id.card_start);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing model extra leaves exerciseItem null, which sends the screen to
            // exitToParent below.
            exerciseItem = (Workout) intent.getSerializableExtra("model");
            showInstructionOnly = intent.getBooleanExtra("SHOW_INSTRUCTION_ONLY", false);
            scrollToIndex = intent.getIntExtra("SCROLL_TO_INSTRUCTION_INDEX", -1);
            fromMainActivity = intent.getBooleanExtra("FROM_MAIN_ACTIVITY", false);
            fromChallengeActivity = intent.getBooleanExtra("FROM_CHALLENGE_ACTIVITY", false);
            if (exerciseItem != null) {
                Prefs.putIntPref(this, "current_type", exerciseItem.getId());
            } else {
                CrashReporter.getInstance().logMessage(getActivityName() + "-mExerciseItem==null");
            }
        } else {
            CrashReporter.getInstance().logMessage(getActivityName() + "-intent==null");
        }
        if (exerciseItem == null) {
            // exitToParent calls finish, but onCreate still goes on to bindViews and setupList,
            // which is why setupList checks exerciseItem for null again.
            this.exitToParent();
        } else {
            if (getSupportActionBar() != null && exerciseItem != null) {
                // getDayIndex is used as a string resource id for the title, which is upper-cased.
                getSupportActionBar().setTitle(getString(exerciseItem.getDayIndex()).toUpperCase());
            }
        }
    }

    private void setupList() {
        if (exerciseItem == null) {
            this.exitToParent();
        } else {
            adapter = new InstructionAdapter(this, exerciseItem);
            adapter.setOnItemClickListener(new InstructionItemClickListener(this));
            // Instruction-only mode, used by startAtInstruction, hides the start card and adds no
            // header or footer. List positions then equal adapter positions, so scrollToIndex
            // below points at the right row.
            if (!showInstructionOnly) {
                startCard.setVisibility(View.VISIBLE);
                // Workout id 21, the one that start flags as coming from the challenge screen,
                // gets no shuffle header.
                if (this.exerciseItem.getId() != 21) {
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View headerView = layoutInflater.inflate(R.layout.instruction_header_view, null);

                    SwitchCompat shuffleSwitch = headerView.findViewById(R.id.item_radio);
                    shuffleSwitch.setOnClickListener(new NoOpClickListener(this));
                    shuffleSwitch.setOnCheckedChangeListener(new ShuffleSwitchListener(this));
                    // The checked state is set after the listener is attached, so a stored true
                    // value fires ShuffleSwitchListener once while the header is being built.
                    shuffleSwitch.setChecked(Prefs.getBoolPref(this, "is_shuffle_rounds_on", false));
                    // Header and footer are added as non-selectable rows and before setAdapter, an
                    // order that older ListView versions require.
                    listView.addHeaderView(headerView, null, false);
                }

                View footerView = LayoutInflater.from(this).inflate(R.layout.instruction_footer_view, null);
                listView.addFooterView(footerView, null, false);
            } else {
                startCard.setVisibility(View.GONE);
            }
            listView.setAdapter(adapter);
            // The click listener is attached even when the card is hidden.
            startCard.setOnClickListener(new InstructionStartClickListener(this));

            // Jumping to an instruction turns off the adapter's image mode and marks that row
            // selected before scrolling to it.
            if (scrollToIndex != -1) {
                adapter.setShowImage(false);
                adapter.setSelectedPosition(scrollToIndex);
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(scrollToIndex);
            }

            // Restored state is applied after the intent's scroll target, so after re-creation the
            // saved selection and image mode win.
            if (this.lastScrollY != -1) {
                adapter.setShowImage(lastImgMode);
                adapter.setSelectedPosition(lastSelectedPos);
                adapter.notifyDataSetChanged();
                listView.setScrollY(lastScrollY);
            }
        }
    }

    final void showWarmUpDialog() {
        try {
            WarmUpDialog warmUpDialog = new WarmUpDialog();
            warmUpDialog.setType(0);
            warmUpDialog.show(this.getSupportFragmentManager(), "WarmUpDialog");

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, Workout workout) {
        // Finishes the calling activity, marks the screen as opened from main and flags id 21 as a
        // challenge workout, so back later relaunches the matching parent.
        launch(context, workout, true, false, -1, true, workout.getId() == 21);
    }

    public static void startAtInstruction(Context context, Workout workout, int index) {
        // Keeps the caller alive and opens in instruction-only mode, scrolled to index.
        launch(context, workout, false, true, index, false, false);
    }

    private static void launch(Context context, Workout workout, boolean fromMainActivity, boolean showInstructionOnly, int scrollToIndex, boolean finishCurrent, boolean fromChallengeActivity) {
        Intent intent = new Intent(context, InstructionActivity.class);
        intent.putExtra("model", workout);
        intent.putExtra("FROM_MAIN_ACTIVITY", fromMainActivity);
        intent.putExtra("SHOW_INSTRUCTION_ONLY", showInstructionOnly);
        intent.putExtra("SCROLL_TO_INSTRUCTION_INDEX", scrollToIndex);
        intent.putExtra("FROM_CHALLENGE_ACTIVITY", fromChallengeActivity);
        context.startActivity(intent);
        // Only an Activity context can be finished; any other context just starts the screen.
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void startWithAd(int type) {
        // With soundEnabled off, the ad is skipped and the exercise opens at once. Otherwise the
        // ad result goes to InstructionAdResultCallback with the type, and a close listener is
        // added only when the screen was opened from main.
        if (GlobalState.getInstance().soundEnabled) {
            SplashAdManager.getInstance().loadSplashAd(this);
            SplashAdManager.getInstance().showSplashAd(this, new InstructionAdResultCallback(this, type));
            if (fromMainActivity) {
                SplashAdManager.getInstance().setCloseListener(new InstructionAdCloseListener(this));
            }
        } else {
            openExercise(type);
        }
    }

    public void openExercise(int type) {
        // The type is appended to the event label. Finishing after starting ExerciseActivity means
        // back from the exercise does not return here.
        AnalyticsUtils.logEvent(this, "checklist", "运动开始数" + type);
        Intent intent = new Intent(this, ExerciseActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // readIntent runs before bindViews, and bindViews runs before setupList because setupList
        // needs listView and startCard. The restored bundle values must also be read before
        // setupList, since it applies them.
        readIntent();
        bindViews();
        if (bundle != null) {
            this.lastScrollY = bundle.getInt("lastScrollY", -1);
            this.lastSelectedPos = bundle.getInt("lastSelectedPos", -1);
            this.lastImgMode = bundle.getBoolean("lastImgMode", false);
            Log.e("TAGTAG", "RESTORE POS=" + this.lastScrollY);
        }
        this.setupList();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // adapter is null when setupList bailed out on a missing workout, so there is no
            // player to release.
            adapter.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exitToParent();
            // Returning true consumes back, so the default finish does not also run after
            // exitToParent.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.exitToParent();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        if (adapter != null) {
            adapter.playVideo();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.pauseVideo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (adapter != null) {
            // These keys match the ones read in onCreate. Without an adapter only lastScrollY is
            // stored, and the selection falls back to -1 on restore.
            bundle.putInt("lastSelectedPos", adapter.getSelectedPosition());
            bundle.putBoolean("lastImgMode", adapter.isShowImage());
        }
        if (listView != null) {
            bundle.putInt("lastScrollY", listView.getScrollY());
        }
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
