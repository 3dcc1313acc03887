/*
 * Runs one guided workout screen. It starts CountDownService and keeps a numeric workout status in
 * the Prefs cache. updateUiForStatus then swaps rest, task and pause fragments to match that
 * status. nextExercise and previousExercise move between exercises by updating the cached task and
 * round counters and the WorkoutSessionCache records, then starting the service again, and each
 * finished round is saved into the day's WorkoutHistory. When the last round ends the status
 * becomes 5, which leads through an optional warm-up dialog to saveWorkoutTotals and the result
 * screen. The service is driven by broadcasts that carry numeric commands, and this screen
 * receives status broadcasts through a receiver registered in onResume and unregistered in
 * onPause.
 */
package workout.homeworkouts.workouttrainer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;


import workout.homeworkouts.workouttrainer.ads.ExitAdManager;
import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;
import workout.homeworkouts.workouttrainer.ads.PauseAdManager;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.GlobalState;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.dialog.ExitDialogFragment;
import workout.homeworkouts.workouttrainer.dialog.WarmUpDialog;
import workout.homeworkouts.workouttrainer.fragment.AnimatedFragment;
import workout.homeworkouts.workouttrainer.fragment.PauseFragment;
import workout.homeworkouts.workouttrainer.fragment.RestFragment;
import workout.homeworkouts.workouttrainer.fragment.TaskFragment;
import workout.homeworkouts.workouttrainer.model.ExerciseRecord;
import workout.homeworkouts.workouttrainer.model.Pause;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;
import workout.homeworkouts.workouttrainer.reminder.ReminderNotifier;
import workout.homeworkouts.workouttrainer.service.CountDownService;
import workout.homeworkouts.workouttrainer.service.GoogleFitService;
import workout.homeworkouts.workouttrainer.utils.AbTestConfig;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.ErrorReporter;
import workout.homeworkouts.workouttrainer.utils.ExerciseVideoUrls;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.SoundManager;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNamesLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.IdCountLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.TitleResourceLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.WorkoutKeyLoader;
import lib.speech.engine.helper.ConnectivityChecker;
import lib.notification.tracking.NotificationOpenTracker;

public class ExerciseActivity extends ToolbarActivity implements PauseFragment.PauseListener, WarmUpDialog.WarmUpDialogListener, ExitDialogFragment.ExitDialogListener {

    private static Handler handler = new Handler();
    /**
     * Set to true only by markFinished, which onDestroy calls. The code shown here never reads it.
     */
    public boolean finished = false;
    /**
     * When true, onResume skips rebuilding the fragments, and showStretchDialog saves totals and
     * opens the result screen without the interstitial. Nothing shown here sets it to true.
     */
    boolean restoring = false;
    /**
     * The fragment last placed by updateUiForStatus, whether rest, task or pause. It is removed
     * before the next one is shown so that only one stays attached.
     */
    private Fragment currentFragment;
    /**
     * Set only for the rest and task fragments and cleared when the current fragment is replaced.
     * While a PauseFragment is showing it is null, and that null is what makes resumeFromPause
     * take its second branch.
     */
    private AnimatedFragment exerciseFragment;
    private FrameLayout fragmentContainer;
    /**
     * Kept so that showWarmUpDialog opens the dialog at most once per instance of this screen.
     */
    private WarmUpDialog warmUpDialog;
    private android.view.View rootLayout;
    /**
     * Container passed to PauseAdManager for the pause ads loaded in onCreate and shown during
     * rests.
     */
    private android.view.ViewGroup tempContainer;
    /**
     * Handles broadcasts on the action registered in registerStatusReceiver. It is only registered
     * while the screen is resumed.
     */
    private BroadcastReceiver statusReceiver = new ExerciseCommandReceiver(this);

    /**
     * Leaves a workout partway through, for both quit and snooze. The status is reset to 0 before
     * returnToMain so that a later rebuild has nothing to show. Command 2 goes to the service, and
     * the cached workout is cleared after the main screen has been started.
     */
    private void endWorkout() {
        // 启动GoogleFit 服务
        if (Prefs.getBoolPref(this, "google_fit_option", false)) {
            startService(new Intent(this, GoogleFitService.class));
        }
        Prefs.putCacheInt(this, "current_status", 0);
        // Passes a single space with the flag true to the speech helper. Which speech behaviour
        // that triggers is decided by the helper.
        ConnectivityChecker.getInstance().speak(getApplicationContext(), " ", true);
        sendPauseCommand();
        returnToMain(0);
        WorkoutSessionCache.clearCachedWorkout(this);
        logWorkoutStats();
    }

    /**
     * Failures while showing the dialog, for example after the fragment manager has saved its
     * state, are printed and reported with the flag false instead of crashing. The workout then
     * stays paused with no dialog.
     */
    private void showExitDialog() {
        try {
            ExitDialogFragment.newInstance().show(getSupportFragmentManager(), "DialogExit");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getApplicationContext(), e, false);
        }
    }

    private void findViews() {
        rootLayout = findViewById(R.id.ly_root);
        tempContainer = (android.view.ViewGroup) findViewById(R.id.temp_container);

    }

    /**
     * Back handling is shared by the hardware back key and the toolbar home button. An open pause
     * screen is resumed and removed. During a task or a rest, the timer is stopped with
     * pauseWorkout(false), so the status does not change, and the exit dialog is shown. Any other
     * status goes straight back to the main screen.
     */
    private void handleBackPress() {
        Fragment pauseFragment = getSupportFragmentManager().findFragmentByTag("FragmentPause");
        if (pauseFragment != null) {
            // The pause must be resumed before the fragment is removed, because resumeFromPause
            // closes the pending Pause record and may rebuild the fragments.
            resumeFromPause();
            removeFragment(pauseFragment);
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("FragmentTask") != null) {
            pauseWorkout(false);
            showExitDialog();
        } else if (getSupportFragmentManager().findFragmentByTag("FragmentRest") != null) {
            pauseWorkout(false);
            showExitDialog();
        } else {
            returnToMain(0);
        }
    }

    /**
     * Broadcasts command 11 to the countdown service. Both onCreate and onResume send it.
     */
    private void sendServiceBindCommand() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 11);
        sendBroadcast(intent);
    }

    private void onPauseHook() {
    }

    private void onCreateHook() {
    }

    /**
     * Exceptions are swallowed because unregisterReceiver throws IllegalArgumentException when the
     * receiver is not registered, for example if onPause runs twice without an onResume in
     * between.
     */
    private void unregisterStatusReceiver() {
        try {
            if (statusReceiver != null) {
                unregisterReceiver(statusReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs where the user left off. The label joins the workout key, the plan rounds string, the
     * raw cached task index and the index returned by Prefs.getAdjustedRound. For example, task 4
     * in a plan whose adjusted index is 7 gives a label ending in "_4-7".
     */
    private void logWorkoutStats() {
        int currentTask = Prefs.getCacheInt(this, "current_task", 0);
        int taskId = Prefs.getAdjustedRound(this, currentTask);
        AnalyticsUtils.logEvent(this, "跳出率统计",
                new WorkoutKeyLoader().load(this, Prefs.getCurrentType(this))
                        + ":" + Prefs.getPlanRoundsString(this)
                        + "_" + currentTask
                        + "-" + taskId);
        // Workout type 21 also logs the current day index from TwentyOneDayChallenge.
        if (Prefs.getCurrentType(this) == 21) {
            AnalyticsUtils.logEvent(this, "doActionActivity", "确认退出弹窗按钮-点击YES-" + TwentyOneDayChallenge.getCurrentDayIndex(this));
        }
    }

    /**
     * Registered in onResume and paired with unregisterStatusReceiver in onPause, so broadcasts
     * reach this screen only while it is in the foreground.
     */
    private void registerStatusReceiver() {
        IntentFilter statusIntentFilter = new IntentFilter("com.workouthome.workouthome.mianactivity.receiver");
        // Receivers registered at run time must say whether other apps may send to them (API 33+).
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(statusReceiver, statusIntentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, statusIntentFilter);
        }
    }


    /**
     * Leads to the result screen. If not restoring, it saves the totals first, which starts
     * ExerciseResultActivity and finishes this screen, and then requests the exit interstitial
     * with FinishAdCallback. If restoring, it only saves the totals.
     */
    private void showStretchDialog() {
        if (!restoring) {
            if (!restoring) {
                saveWorkoutTotals();
            }
            showInterstitial(new FinishAdCallback(this));
        } else {
            saveWorkoutTotals();
        }
    }

    /**
     * Broadcasts command 10 to the countdown service. onPause sends it whenever the status is not
     * a pause (3 or 4).
     */
    private void sendServiceStopCommand() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 10);
        sendBroadcast(intent);
    }

    /**
     * 显示拉伸对话框
     */
    private void showWarmUpDialog() {
        // The dialog is created only when neither the field nor the fragment manager already has
        // one. The tag check covers a dialog that the fragment manager restored after the screen
        // was recreated, when the field starts out null again.
        try {
            if (warmUpDialog == null) {
                if (getSupportFragmentManager().findFragmentByTag("WarmUpDialog") == null) {
                    warmUpDialog = new WarmUpDialog();
                    warmUpDialog.setType(1);
                    warmUpDialog.show(getSupportFragmentManager(), "WarmUpDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the dialog cannot be shown, the workout is finished anyway by saving totals and
            // opening the result screen, so the user is never stuck on an empty layout.
            saveWorkoutTotals();
        }
    }

    private void onResumeHook() {
    }

    /**
     * Rebuilds the screen from the cached status. 0 shows nothing, 1 shows the rest fragment, 2
     * the task fragment, 3 and 4 the pause fragment, and 5 ends the workout; 6, 7 and any other
     * value leave the layout empty. It is called after every status change and on resume, so each
     * case must tolerate being run again.
     */
    final void updateUiForStatus() {
        updateActionBarTitle();
        onResumeHook();
        int currentState = Prefs.getCacheInt(this, "current_status", 0);

        // The old fragment is removed before the switch so that a replacement always starts from
        // an empty layout. When there is no fragment, the container views are cleared, except in
        // state 5, where case 5 clears the layout itself in one of its paths.
        if (currentFragment != null) {
            exerciseFragment = null;
            removeFragment(currentFragment);
        } else {
            if (currentState != 5) {
                if (fragmentContainer != null) {
                    fragmentContainer.removeAllViews();
                }
            }
        }
        switch (currentState) {
            case 0:
                break;
            case 1:
                RestFragment restFragment = new RestFragment();
                currentFragment = restFragment;
                exerciseFragment = restFragment;
                showFragment(restFragment, "FragmentRest");
                // The toolbar is restored as the action bar only when the cached total_counts
                // equals Prefs.getCountInTime.
                if (Prefs.getCacheInt(this, "total_counts", 0) == Prefs.getCountInTime(this)) {
                    toolbar.setVisibility(View.VISIBLE);
                    setSupportActionBar(toolbar);
                    setupActionBar();
                }
                setAdVisibility(true);
                int taskIndex = Prefs.getCacheInt(this, "current_task", 0);
                // A pause ad is shown on every third rest, at task indexes 2, 5, 8 and so on. For
                // example, 5 % 3 = 2 shows one and 4 % 3 = 1 does not; index 0 is excluded
                // explicitly.
                if (taskIndex > 0 && taskIndex % 3 == 2) {
                    PauseAdManager.getInstance().showPauseAd(this, tempContainer);
                }
                invalidateOptionsMenu();
                break;
            case 2:
                invalidateOptionsMenu();
                TaskFragment taskFragment = new TaskFragment();
                currentFragment = taskFragment;
                exerciseFragment = taskFragment;
                showFragment(taskFragment, "FragmentTask");
                setAdVisibility(true);
                break;
            case 3:
            case 4:
                invalidateOptionsMenu();
                // The pause fragment gets this screen as its listener, so its play, next and
                // previous buttons come back to onPlay, onNext and onPrevious. Ads are hidden
                // while it is shown.
                PauseFragment pauseFragment = new PauseFragment();
                pauseFragment.setListener(this);
                currentFragment = pauseFragment;
                showFragment(pauseFragment, "FragmentPause");
                setAdVisibility(false);
                break;
            case 5:
                // The screen goes to the result path when Prefs.isNotCurrentType22 returns false,
                // or when do_stretch is already set (the extra round just finished). Otherwise the
                // fragment layout is emptied and the warm-up dialog asks the user to start or skip
                // that round.
                if (!Prefs.isNotCurrentType22(this)) {
                    showStretchDialog();
                } else if (Prefs.getBoolPref(this, "do_stretch", false)) {
                    showStretchDialog();
                } else {
                    ((ViewGroup) findViewById(R.id.fragment_layout)).removeAllViews();
                    showWarmUpDialog();
                }
                break;
            case 6:
            case 7:
            default:
                break;
        }
    }

    /**
     * Prepares a fresh round and starts CountDownService. A new workout (isContinued false) first
     * clears all stored session data, while a resumed workout keeps it. The round's start and end
     * are both set to the current time so that its duration starts at zero, and current_total_task
     * is recounted for the workout type.
     */
    private void startWorkout(int workoutType, boolean isContinued) {
        if (!isContinued) {
            WorkoutSessionCache.clearAllStorage(this);
        }
        Prefs.setCurrentType(this, workoutType);
        WorkoutSessionCache.getInstance(this).roundState =
                new WorkoutSession(null);
        WorkoutSessionCache.getInstance(this).roundState.start = WorkoutSessionCache.getInstance(this).roundState.end =
                System.currentTimeMillis();
        WorkoutSessionCache.getInstance(this).exerciseState =
                new ExerciseRecord(null);
        WorkoutSessionCache.getInstance(this).pauseState = new Pause(null);
        Prefs.putCacheInt(this, "current_total_task", new IdCountLoader().countIds(this, Prefs.getCurrentType(this)).intValue());
        Intent intent = new Intent(this, CountDownService.class);
        // CONTINUE_TAG tells the service whether this is a resumed workout or a new one.
        intent.putExtra("CONTINUE_TAG", isContinued);
        startService(intent);
    }

    /**
     * Saves the round in roundState into the WorkoutHistory for the day on which the round
     * started, and adds the round to the running totals in WorkoutSessionCache. Saving the same
     * round again does not count it twice. If the day's last session has the same start time, that
     * session is replaced and its earlier share of the totals is subtracted first.
     */
    private void saveSessionRecord(Context context) {
        int setRound = 0;
        if (Prefs.getCurrentType(this) == 21) {
            WorkoutSessionCache.getInstance(this).roundState.day =
                    TwentyOneDayChallenge.getCurrentDay(this);
        }
        WorkoutSessionCache.getInstance(this).roundState.type = Prefs.getIntPref(this, "current_type", 0);
        WorkoutSessionCache.getInstance(this).roundState.ids.clear();
        // The stored plan order is used only when its length matches the cached task count, which
        // defaults to 13. Otherwise the ids are simply 0 to n-1; for n = 13 that is 0 through 12.
        String[] ids = Prefs.getPlanRoundsArray(context);
        if (ids.length == Prefs.getCacheInt(this, "current_total_task", 13)) {
            while (setRound < ids.length) {
                WorkoutSessionCache.getInstance(this).roundState.ids.add(Integer.parseInt(ids[setRound]));
                setRound++;
            }
        } else {
            while (setRound < Prefs.getCacheInt(this, "current_total_task", 13)) {
                WorkoutSessionCache.getInstance(this).roundState.ids.add(setRound);
                setRound++;
            }
        }


        // The round's active duration, its exercise count and CountDownService.countExercises of
        // the round are added to the three cached totals that saveWorkoutTotals later writes to
        // preferences.
        WorkoutSessionCache.getInstance(this).currentTotalTime = WorkoutSessionCache.getInstance(this).currentTotalTime + WorkoutSessionCache.getInstance(this).roundState.getActiveDuration();
        WorkoutSessionCache.getInstance(this).currentExerciseCount = WorkoutSessionCache.getInstance(this).currentExerciseCount + WorkoutSessionCache.getInstance(this).roundState.exercises.size();
        WorkoutSessionCache.getInstance(this).currentPauseCount = WorkoutSessionCache.getInstance(this).currentPauseCount + CountDownService.countExercises(WorkoutSessionCache.getInstance(this).roundState);
        WorkoutHistory todayRecord = WorkoutDao.getWorkoutByDate(context,
                DateUtils.truncateToDay(WorkoutSessionCache.getInstance(this).roundState.start));
        // When the day has no stored record, a new WorkoutHistory is built with id -1 and the
        // user's uid, and the same replace-or-append rule is applied to its sessions.
        if (todayRecord == null) {
            int uid = Prefs.getIntPref(context, "uid", 0);
            todayRecord = new WorkoutHistory(context, -1, uid, DateUtils.truncateToDay(WorkoutSessionCache.getInstance(this).roundState.start), null);
            int sessionCount = todayRecord.sessions.size();
            // If the day's last session started at the same millisecond, it is the same round
            // saved earlier. It is removed and its totals are taken back out before the current
            // round is appended.
            if (sessionCount > 0 && todayRecord.sessions.get(sessionCount - 1).start == WorkoutSessionCache.getInstance(this).roundState.start) {
                WorkoutSession lastSession = todayRecord.sessions.remove(sessionCount - 1);
                WorkoutSessionCache.getInstance(this).currentTotalTime = WorkoutSessionCache.getInstance(this).currentTotalTime - lastSession.getActiveDuration();
                WorkoutSessionCache.getInstance(this).currentExerciseCount = WorkoutSessionCache.getInstance(this).currentExerciseCount - lastSession.exercises.size();
                WorkoutSessionCache.getInstance(this).currentPauseCount = WorkoutSessionCache.getInstance(this).currentPauseCount - CountDownService.countExercises(lastSession);
                todayRecord.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
            } else {
                todayRecord.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
            }
        } else {
            int sessionCount = todayRecord.sessions.size();
            if (sessionCount > 0 && todayRecord.sessions.get(sessionCount - 1).start == WorkoutSessionCache.getInstance(this).roundState.start) {
                WorkoutSession lastSession = todayRecord.sessions.remove(sessionCount - 1);
                WorkoutSessionCache.getInstance(this).currentTotalTime =
                        WorkoutSessionCache.getInstance(this).currentTotalTime - lastSession.getActiveDuration();
                WorkoutSessionCache.getInstance(this).currentExerciseCount = WorkoutSessionCache.getInstance(this).currentExerciseCount - lastSession.exercises.size();
                WorkoutSessionCache.getInstance(this).currentPauseCount = WorkoutSessionCache.getInstance(this).currentPauseCount - CountDownService.countExercises(lastSession);
                todayRecord.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
            } else {
                todayRecord.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
            }
        }
        // The totals are clamped at zero because subtracting a replaced session can take them
        // below zero.
        if (WorkoutSessionCache.getInstance(this).currentTotalTime < 0) {
            WorkoutSessionCache.getInstance(this).currentTotalTime = 0;
        }
        if (WorkoutSessionCache.getInstance(this).currentExerciseCount < 0) {
            WorkoutSessionCache.getInstance(this).currentExerciseCount = 0;
        }
        if (WorkoutSessionCache.getInstance(this).currentPauseCount < 0) {
            WorkoutSessionCache.getInstance(this).currentPauseCount = 0;
        }
        WorkoutDao.saveWorkout(context, todayRecord);
    }

    /**
     * Requests the exit interstitial, wrapping the callback in DelegatingAdListener. A failure
     * here is only printed, so an ad problem never blocks the flow that called it.
     */
    private void showInterstitial(InterstitialAdController.ResultCallback callback) {
        try {
            ExitAdManager.getInstance().showAd(this,
                    new DelegatingAdListener(this, callback));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Stores the flag in GlobalState.isPlaying. onPause sets it true and onResume sets it false.
     */
    private void setServiceActive(boolean active) {
        GlobalState.getInstance().isPlaying = active;
    }

    /**
     * Goes back to MainActivity in a new task with the back stack cleared, passing the tab index,
     * and finishes this screen. The status is reset to 0 first so that a later rebuild finds no
     * workout. When the A/B config allows it, an exit ad is requested with a listener that does
     * nothing on the result.
     */
    public void returnToMain(int index) {
        Prefs.putCacheInt(this, "current_status", 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("index", index);
        startActivity(intent);
        finish();
        if (AbTestConfig.isExitExerciseAdShown(this)) {
            ExitAdManager.getInstance().showAd(this,
                    new NoOpAdListener(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise;
    }

    /**
     * Ad visibility follows the status: the banner is shown during rests and tasks and hidden
     * during pauses.
     */
    private void setAdVisibility(boolean visible) {
        if (adContainer != null) {
            adContainer.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
        }
    }

    /**
     * Moves on one step. It sets the next countdown, advances current_task and starts new exercise
     * and pause records. After the last task of a round it saves the round and either begins the
     * next round or ends the workout. It is synchronized because it can be reached both from the
     * pause screen and from other callers.
     */
    public synchronized void nextExercise() {

        // 判断是否休息
        int currentTask = Prefs.getCacheInt(this, "current_task", 0);
        Prefs.getAdjustedRound(this, currentTask);
        // The countdown is Prefs.getCountInTime for the very first task (task 0 of round 0). After
        // that it is 5 during a warm-up round and Prefs.getRestTime otherwise.
        Prefs.putCacheInt(this, "left_counts",
                !(currentTask == 0 && Prefs.getCacheInt(this, "current_round", 0) == 0) ? Prefs.getBoolPref(this, "do_warm_up", false)
                        ? 5 : Prefs.getRestTime(this) : Prefs.getCountInTime(this));

        // 判断是否完成
        Prefs.putCacheInt(this, "current_task", currentTask + 1);
        WorkoutSessionCache.getInstance(this).exerciseState = new ExerciseRecord(null);
        WorkoutSessionCache.getInstance(this).exerciseState.start = System.currentTimeMillis();
        WorkoutSessionCache.getInstance(this).pauseState = new Pause(null);
        // The round is complete when the new task index reaches the task count. For example, with
        // 13 tasks, leaving task 12 gives 13, which saves the round and resets the task index to
        // 0.
        if (currentTask + 1 == Prefs.getCacheInt(this, "current_total_task", 13)) {
            WorkoutSessionCache.getInstance(this).roundState.end = System.currentTimeMillis();
            saveSessionRecord(this);
            Prefs.putCacheInt(this, "current_task", 0);
            // A finished warm-up round does not count toward current_round. The warm-up flag is
            // cleared, the task count is recounted for the workout type, and a fresh round begins.
            if (Prefs.getBoolPref(this, "do_warm_up", false)) {
                Prefs.putBoolPref(this, "do_warm_up", false);
                CrashReporter.getInstance().logMessage("ExerciseActivity DO_WARM_UP set to false");
                int currentType = Prefs.getIntPref(this, "current_type", 0);
                Prefs.putCacheInt(this, "current_total_task",
                        new IdCountLoader().countIds(this, currentType).intValue());
                WorkoutSessionCache.getInstance(this).roundState =
                        new WorkoutSession(null);
                WorkoutSessionCache.getInstance(this).roundState.start = WorkoutSessionCache.getInstance(this).roundState.end = System.currentTimeMillis();
            } else {
                int currentRound = Prefs.getCacheInt(this, "current_round", 0) + 1;
                Prefs.putCacheInt(this, "current_round", currentRound);
                WorkoutSessionCache.getInstance(this).roundState =
                        new WorkoutSession(null);
                WorkoutSessionCache.getInstance(this).roundState.start = WorkoutSessionCache.getInstance(this).roundState.end = System.currentTimeMillis();
                int taskRound = Prefs.getTaskRound(this);
                // The workout ends after one round when do_stretch is set, and otherwise after
                // Prefs.getTaskRound rounds. For example, with 3 rounds, the third completed round
                // makes currentRound 3 and the status becomes 5. That path returns without
                // starting the service.
                if (currentRound == (Prefs.getBoolPref(this, "do_stretch", false) ? 1 : taskRound)) {
                    Prefs.putCacheInt(this, "current_round", 0);
                    Prefs.putCacheInt(this, "current_status", 5);
                    updateUiForStatus();
                    TwentyOneDayChallenge.advanceChallengeDay(this);
                    return;
                }
            }
        }
        // In every case except the end of the workout, a rest (status 1) follows and the service
        // is started to run its countdown.
        Prefs.putCacheInt(this, "current_status", 1);
        updateUiForStatus();
        startService(new Intent(this, CountDownService.class));
    }

    /**
     * Copies the cached totals to persistent preferences, marks that the result page has been
     * reached, records when the workout ended, and opens the result screen. The time is stored as
     * 0 whenever no exercise was counted, so a stale duration cannot appear without exercises.
     */
    protected void saveWorkoutTotals() {
        Prefs.putIntPref(this, "current_total_exercises", WorkoutSessionCache.getInstance(this).currentExerciseCount);
        if (WorkoutSessionCache.getInstance(this).currentExerciseCount > 0) {
            Prefs.putLongPref(this, "current_total_times", Long.valueOf(WorkoutSessionCache.getInstance(this).currentTotalTime));
        } else {
            Prefs.putLongPref(this, "current_total_times", Long.valueOf(0));
        }
        Prefs.putIntPref(this, "current_total_pauses", WorkoutSessionCache.getInstance(this).currentPauseCount);
        if (!Prefs.getBoolPref(this, "reached_result_page", false)) {
            Prefs.putBoolPref(this, "reached_result_page", true);
        }
        invalidateOptionsMenu();
        Prefs.putLongPref(this, "last_exercise_time", Long.valueOf(System.currentTimeMillis()));
        finishToResult();
        AnalyticsUtils.logEvent(this, "checklist", "运动统计-运动结束数-" + Prefs.getCurrentType(this));
    }


    /**
     * Steps back one task and shows a rest before it, starting the exercise and pause records
     * over. The task index stops at 0. Unlike nextExercise, it never changes the round or saves
     * anything.
     */
    public synchronized void previousExercise() {
        WorkoutSessionCache.getInstance(this).exerciseState = new ExerciseRecord(null);
        WorkoutSessionCache.getInstance(this).exerciseState.start = System.currentTimeMillis();
        WorkoutSessionCache.getInstance(this).pauseState = new Pause(null);

        int currentTask = Prefs.getCacheInt(this, "current_task", 0);
        if (currentTask > 0) {
            Prefs.putCacheInt(this, "current_task", currentTask - 1);
        }else{
            Prefs.putCacheInt(this, "current_task", 0);
        }
        Prefs.putCacheInt(this, "current_status", 1);
        updateUiForStatus();
        startService(new Intent(this, CountDownService.class));
    }

    /**
     * Ends a pause. If a rest or task fragment is still attached (the exit-dialog path), that
     * fragment's pauseExercise is called and the service is started again. Otherwise the pause
     * screen was showing: the service is started, the pending Pause gets its end time and is added
     * to the current exercise's pauses, a new Pause is started, and the screen is rebuilt from the
     * cached status.
     */
    public void resumeFromPause() {
        if (exerciseFragment != null) {
            exerciseFragment.pauseExercise();
            startService(new Intent(this, CountDownService.class));
        } else {
            startService(new Intent(this, CountDownService.class));
            WorkoutSessionCache.getInstance(this).pauseState.end = System.currentTimeMillis();
            WorkoutSessionCache.getInstance(this).exerciseState.pauses.add(WorkoutSessionCache.getInstance(this).pauseState);
            WorkoutSessionCache.getInstance(this).pauseState = new Pause(null);
            updateUiForStatus();
        }
        Log.e("---pase times=", WorkoutSessionCache.getInstance(this).exerciseState.pauses.size() + "");
        Log.e("--round--", Prefs.getCacheInt(this, "current_round", 0) + "");


    }
    /**
     * Broadcasts command 14 to the countdown service.
     */
    public void sendStopCommand() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }
    /**
     * Broadcasts command 1 to the countdown service. pauseWorkout sends it.
     */
    public void sendPlayCommand() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 1);
        sendBroadcast(intent);
    }
    /**
     * Broadcasts command 13 to the countdown service.
     */
    public void sendSkipCommand() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    /**
     * Broadcasts command 2 to the countdown service. endWorkout sends it.
     */
    public void sendPauseCommand() {
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 2);
        sendBroadcast(intent);
    }


    /**
     * Opens the result screen and finishes this one. Because this screen is then finishing,
     * onPause skips pauseWorkout.
     */
    protected void finishToResult() {
        AnalyticsUtils.logEvent(this, "运动完成界面新");
       startActivity(new Intent(this, ExerciseResultActivity.class));
        finish();
    }

    /**
     * The saved language is applied before the title string is looked up, so the upper-cased title
     * matches the user's chosen language.
     */
    public void updateActionBarTitle() {
        int titleId = new TitleResourceLoader().load(this, Prefs.getCurrentType(this)).intValue();
        LanguageUtils.setLanguage(this,
                Prefs.getIntPref(this, "langage_index", -1));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(titleId).toUpperCase());
        }
    }

    /**
     * Replaces whatever is in the fragment layout and tags the new fragment; handleBackPress
     * relies on those tags. commitAllowingStateLoss lets this run even after the activity has
     * saved its state, where a normal commit throws.
     */
    public void showFragment(Fragment fragment, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_layout, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Uses commitAllowingStateLoss for the same reason as showFragment, and any failure is printed
     * and ignored.
     */
    public void removeFragment(Fragment fragment) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts a Pause record at the current time. With record true, status 2 becomes 4 and 1
     * becomes 3, and the pause screen is shown; any other status is left unchanged. With record
     * false, only the rest or task fragment's timer is stopped, as before the exit dialog. In both
     * cases the cache state is saved and command 1 is broadcast.
     */
    public void pauseWorkout(boolean record) {
        WorkoutSessionCache.getInstance(this).pauseState.start = System.currentTimeMillis();
        if (record) {
            int currentState = Prefs.getCacheInt(this, "current_status", 0);
            if (currentState == 2) {
                Prefs.putCacheInt(this, "current_status", 4);
            } else if (currentState == 1) {
                Prefs.putCacheInt(this, "current_status", 3);
            }
            updateUiForStatus();
        } else if (exerciseFragment != null) {
            exerciseFragment.stopTimer();
        }
        Prefs.saveCacheState(this);
        sendPlayCommand();
    }

    /**
     * Called when the exit dialog is dismissed. A rest (1) becomes 6 and a task (2) becomes 7
     * before the pause is ended; updateUiForStatus shows nothing for 6 or 7.
     */
    @Override
    public void dismiss() {
        int currentState = Prefs.getCacheInt(this, "current_status", 0);
        if (currentState == 1) {
            Prefs.putCacheInt(this, "current_status", 6);
        } else if (currentState == 2) {
            Prefs.putCacheInt(this, "current_status", 7);
        }
        resumeFromPause();
    }

    /**
     * The warm-up dialog's start button sets do_stretch and restarts the current type as a new
     * workout. nextExercise then ends it after one round, and status 5 goes straight to the result
     * path.
     */
    @Override
    public void onApply() {
        AnalyticsUtils.logEvent(this, "拉伸运动对话框", "点击START");
        CrashReporter.getInstance().logMessage("拉伸运动对话框-点击START");
        Prefs.putBoolPref(this, "do_stretch", true);
        startWorkout(Prefs.getIntPref(this, "current_type", 0), false);
    }

    @Override
    public void onPrevious() {
        previousExercise();
    }

    /**
     * Cancelling the warm-up dialog is handled the same way as pressing skip.
     */
    @Override
    public void onDismissed() {
        AnalyticsUtils.logEvent(this, "拉伸运动对话框", "取消");
        CrashReporter.getInstance().logMessage("拉伸运动对话框-取消");
        onSkip();
    }

    /**
     * Ends the workout like quit, then asks ReminderNotifier to schedule a snooze reminder.
     */
    @Override
    public void snooze() {
        endWorkout();
        new ReminderNotifier(this).scheduleSnooze();
        AnalyticsUtils.logEvent(this, "checklist", "运动统计-snooze-" + Prefs.getCurrentType(this));
    }

    @Override
    public void onPlay() {
        resumeFromPause();
    }

    @Override
    public void onNext() {
        nextExercise();
    }

    /**
     * Clears do_stretch and leads to the result screen without the extra round.
     */
    @Override
    public void onSkip() {
        AnalyticsUtils.logEvent(this, "拉伸运动对话框", "点击SKIP");
        CrashReporter.getInstance().logMessage("拉伸运动对话框-点击SKIP");
        Prefs.putBoolPref(this, "do_stretch", false);
        showStretchDialog();
    }

    /**
     * Leaves the workout partway through and counts it in analytics.
     */
    @Override
    public void quit() {
        endWorkout();

        AnalyticsUtils.logEvent(this, "checklist", "运动统计-中途退出数-" + Prefs.getCurrentType(this));
    }

    /**
     * A successful result for request code 1004 sends the user to the main screen; every other
     * result goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            returnToMain(0);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // adsEnabled is set before super.onCreate runs.
        adsEnabled = true;
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Intent intent = getIntent();
        GlobalState.getInstance().soundEnabled = true;
        // Clears workout_snoozed and cancels every pending reminder notification, since a workout
        // is now open.
        Prefs.putBoolPref(this, "workout_snoozed", false);
        // 关闭提醒
        new ReminderNotifier(this).cancelAllNotifications();
        sendServiceBindCommand();
        findViews();
        onCreateHook();
        // When the screen is relaunched from recent tasks and main_activity_is_root is set, the
        // flag is cleared and the user is sent to the main screen instead of continuing.
        if (((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)
                && Prefs.getBoolPref(this, "main_activity_is_root", false)) {
            CrashReporter.getInstance().logMessage("MAIN_ACTIVITY_IS_ROOT=true");
            Prefs.putBoolPref(this, "main_activity_is_root", false);
            returnToMain(0);
            return;
        }
        // A launch from a notification, or a recreation with saved state, continues the stored
        // workout and keeps its data. Only a fresh launch from a notification counts as a
        // notification open.
        if (intent.getBooleanExtra("from_notification", false) || savedInstanceState != null) {
            if (intent.getBooleanExtra("from_notification", false) && savedInstanceState == null) {
                NotificationOpenTracker.onOpened(this);
            }
            LanguageUtils.setLanguage(this,
                    Prefs.getIntPref(this, "langage_index", -1));
            SoundManager.getInstance(getApplicationContext());
            startWorkout(Prefs.getCurrentType(this), true);
        } else {
            int currentType = intent.getIntExtra("type", 0);

            Prefs.setCurrentType(this, currentType);
            Prefs.addRecentWorkout(this, currentType);
            SoundManager.getInstance(getApplicationContext());
            WorkoutSessionCache.getInstance(this).currentExerciseCount = 0;
            WorkoutSessionCache.getInstance(this).currentTotalTime = 0;
            WorkoutSessionCache.getInstance(this).currentPauseCount = 0;
            startWorkout(currentType, false);
        }
        TwentyOneDayChallenge.startChallenge(this);
        PauseAdManager.getInstance().loadSecondary(this, tempContainer);
        // The interstitial runnable is posted to the static handler so it runs after onCreate
        // returns.
        handler.post(new InterstitialShowRunnable(this));
    }


    @Override
    public void onDestroy() {

        // The flag is marked before the fragment reference is dropped, and the pause ads are
        // released before the superclass teardown.
        markFinished();
        if (currentFragment != null) {
            currentFragment = null;
        }
        PauseAdManager.getInstance().release(this);
        super.onDestroy();
    }

    public void markFinished() {
        finished = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It is always consumed, so the system never finishes
        // this screen on its own.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        handleBackPress();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through handleBackPress, exactly like the back key.
        if (id != android.R.id.home) {
            switch (id) {
                case R.id.action_pause:
                    AnalyticsUtils.logEvent(this, "暂停界面", "点击watchvideo");
                    CrashReporter.getInstance().logMessage("暂停界面-点击watchvideo");
                    AnalyticsUtils.logEvent(this, "checklist", "youtube视频点击数 From 暂停界面");
                    int currentType = Prefs.getCurrentType(this);
                    // The video opened is the one for the exercise at the adjusted index of the
                    // current task, in the current workout type.
                    int taskId =
                            Prefs.getAdjustedRound(this,
                                    Prefs.getCacheInt(this, "current_task", 0));
                    ExerciseVideoUrls.getInstance(this)
                            .watchVideo(this, taskId, currentType);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        handleBackPress();
        return true;
    }

    @Override
    public void onPause() {
        // Voice prompts are switched off while the screen is not in the foreground; onResume
        // switches them back on.
        WorkoutSessionCache.getInstance(this).voiceEnabled = false;
        // The pause is recorded before the status is read below. A task or rest therefore shows up
        // here as state 3 or 4 and gets a progress notification; any other state sends the stop
        // command to the service. A screen that is finishing (to the result or the main screen)
        // has nothing to pause: rebuilding its finished state would save and open the result again.
        if (!isFinishing()) {
            pauseWorkout(true);
        }
        // isPlaying is set true while the screen is in the background.
        setServiceActive(true);
        unregisterStatusReceiver();
        int currentState = Prefs.getCacheInt(this, "current_status", 0);
        // A paused task or rest (status 3 or 4) becomes a progress notification with the task
        // index. Any other status sends command 10 to the service.
        if (currentState == 3 || currentState == 4) {
            int currentTask = Prefs.getCacheInt(this, "current_task", 0);
            new ReminderNotifier(this).onProgress(currentState, currentTask);
        } else {
            sendServiceStopCommand();
        }
        onPauseHook();
        super.onPause();
    }

    /**
     * The menu and title depend on the status. 0 shows the next menu with an empty title; 3 and 4
     * show the pause menu titled with the current exercise's name; 5 shows no menu and an empty
     * title; every other status clears the menu and uses the workout title.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int currentState = Prefs.getCacheInt(this, "current_status", 0);
        if (currentState == 0) {
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_next, menu);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
        } else if (currentState == 3 || currentState == 4) {
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_pause, menu);
            if (getSupportActionBar() != null) {
                int taskId = Prefs.getAdjustedRound(this,
                                Prefs.getCacheInt(this, "current_task", 0));
                int workoutType =
                        Prefs.getCurrentType(this);
                String[] exerciseNames = new ExerciseNamesLoader().loadExerciseNames(this, workoutType);
                // The title is set only when the adjusted index falls inside the names array,
                // which avoids an index error when the two disagree.
                if (taskId < exerciseNames.length) {
                    getSupportActionBar().setTitle(exerciseNames[taskId]);
                }
            }
        } else if (currentState == 5) {
            menu.clear();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
        } else {
            menu.clear();
            updateActionBarTitle();
        }
        return true;
    }

    @Override
    public void onResume() {
        // Voice prompts are enabled and the receiver is registered before the fragments are
        // rebuilt, so status broadcasts that arrive during the rebuild are not missed. The command
        // 11 broadcast is sent again on every resume.
        WorkoutSessionCache.getInstance(this).voiceEnabled = true;
        applyKeepScreenOn();
        registerStatusReceiver();
        new ReminderNotifier(this).release();
        sendServiceBindCommand();
        if (!restoring) {
            updateUiForStatus();
        }
        // isPlaying is set false only after the screen has been rebuilt.
        setServiceActive(false);
        super.onResume();
    }

    @Override
    protected void setupActionBar() {
        updateActionBarTitle();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
