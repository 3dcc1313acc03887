/*
 * Runs a timed workout as a background service that moves through phases. Status 1 is the count-in
 * or rest before each task, set up by startWorkout, and status 2 is the exercise, set up by
 * startRest. A once-per-second CountdownTask lowers a count kept in the Prefs cache and posts
 * messages to the handler on each tick and when a phase runs out. advanceTask closes each exercise
 * and records the round through saveProgress. It then starts the next count-in, or after the last
 * round sets status 5 and stops. Progress lives in Prefs and WorkoutSessionCache, so restoreState
 * can resume from the stored status, and CommandReceiver lets other components stop, skip, restore
 * or toggle the notification.
 */
package workout.homeworkouts.workouttrainer.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import lib.speech.engine.helper.ConnectivityChecker;

import lib.workout.core.model.CoachTip;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.model.ExerciseRecord;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;
import workout.homeworkouts.workouttrainer.reminder.ReminderNotifier;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.SoundManager;
import workout.homeworkouts.workouttrainer.utils.TipSelector;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNamesLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.IdAtIndexLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.IdCountLoader;

public class CountDownService extends Service {

    /**
     * Re-read from Prefs before each cue sound, so a setting changed mid-workout takes effect at
     * the next cue.
     */
    private boolean soundEnabled = true;
    /**
     * Shared with CommandReceiver, which cancels it before stopping the service. startTimer
     * replaces it because a cancelled Timer cannot schedule again.
     */
    Timer timer;
    /**
     * When true, each phase change refreshes the progress notification. It is set by the
     * FROM_NOTIFICATION extra or by command 10, and cleared by command 11.
     */
    boolean fromNotification = false;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Makes restoreState run once per service instance. onStartCommand clears it whenever an
     * intent arrives without CONTINUE_TAG, so a fresh start runs it again.
     */
    private boolean started;
    /**
     * Taken from the CONTINUE_TAG extra. When true, restoreState's status-0 case keeps the stored
     * task and round instead of zeroing them.
     */
    private boolean continueWorkout;

    /**
     * Registered in onCreate and unregistered in onDestroy, so commands reach the service only
     * while it exists.
     */
    private BroadcastReceiver commandReceiver = new CommandReceiver(this);

    CoachTip workoutInfo;

    /**
     * The next spoken tip, refreshed in startWorkout and onStartCommand. It is used when six
     * seconds of an exercise have passed.
     */
    private String coachTip;

    /**
     * Receives the following messages: 0 on each tick, with arg1 set to the seconds left; 3 or 4
     * when a status-1 or status-2 phase runs out; and the delayed messages 7 and 21.
     */
    Handler handler = new CountDownHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Pauses of records sharing an id are counted together per id; the session passed in is not
     * changed. Pauses are then summed once per entry in session.ids. For
     * example, records id 3 with 2 pauses and id 3 with 1 pause give 3 for ids [3] and 6 for ids
     * [3, 3]. Records whose id is not in ids count nothing.
     */
    public static int countExercises(WorkoutSession session) {
        Map<Integer, Integer> exerciseChecks = new HashMap<>();
        for (ExerciseRecord exercise : session.exercises) {
            if (exerciseChecks.containsKey(exercise.id)) {
                exerciseChecks.put(exercise.id, exerciseChecks.get(exercise.id) + exercise.pauses.size());
            } else {
                exerciseChecks.put(exercise.id, exercise.pauses.size());
            }
        }
        int totalCount = 0;
        for (int i = 0; i < session.ids.size(); i++) {
            if (exerciseChecks.containsKey(session.ids.get(i))) {
                totalCount += exerciseChecks.get(session.ids.get(i));
            }
        }
        return totalCount;
    }

    /**
     * Speaks the name of the exercise at a task position, mapped through getAdjustedRound into the
     * name list for the current type. An index past the end of the list leaves the name empty, and
     * a null list ends the call silently. During status 1, a non-empty name is spoken with a
     * SpeechFinishListener that receives the name. In any other status the name goes through
     * speakWord without flushing the queue.
     */
    void announceExercise(int position) {
        int index = Prefs.getAdjustedRound(this, position);
        int type = Prefs.getCurrentType(this);
        String[] exerciseNames = new ExerciseNamesLoader().loadExerciseNames(this, type);
        if (exerciseNames == null) return;
        String exerciseName = "";
        if (index < exerciseNames.length) exerciseName = exerciseNames[index];
        if (Prefs.getCacheInt(this, "current_status", 0) == 1) {
            if (!TextUtils.isEmpty(exerciseName)) {
                String utterance = exerciseName.toLowerCase();
                ConnectivityChecker.getInstance().speak(
                        getApplicationContext(),
                        utterance,
                        false,
                        new SpeechFinishListener(this, exerciseName));
            }
        } else {
            speakWord(exerciseName, false);
        }
    }

    /**
     * Writes the current round into today's history and keeps the running totals in
     * WorkoutSessionCache in step with it.
     */
    private void saveProgress(Context context) {

        // Only type 21 sessions record the challenge day; other sessions keep whatever day the
        // round already held.
        if (Prefs.getCurrentType(this) == 21) {
            int day = TwentyOneDayChallenge.getCurrentDay(this);
            WorkoutSessionCache.getInstance(this).roundState.day = day;
        }

        int mode = Prefs.getIntPref(this, "current_type", 0);
        WorkoutSessionCache.getInstance(this).roundState.type = mode;

        // The round's ids are rebuilt on each save. They come from the plan rounds when their
        // count matches current_total_task (default 13), and otherwise run from 0 to that count
        // minus one, so a mismatched plan with a total of 13 gives 0 to 12.
        WorkoutSessionCache.getInstance(this).roundState.ids.clear();
        String[] planRounds = Prefs.getPlanRoundsArray(context);
        if (planRounds.length == Prefs.getCacheInt(this, "current_total_task", 13)) {
            for (int i = 0; i < planRounds.length; i++) {
                WorkoutSessionCache.getInstance(this).roundState.ids.add(Integer.parseInt(planRounds[i]));
            }
        } else {
            for (int i = 0; i < Prefs.getCacheInt(this, "current_total_task", 13); i++) {
                WorkoutSessionCache.getInstance(this).roundState.ids.add(i);
            }
        }
        // The round's full duration and counts are added before the stored copy is looked up,
        // because an earlier save of this same round is replaced below and its figures subtracted.
        WorkoutSessionCache.getInstance(this).currentTotalTime += WorkoutSessionCache.getInstance(this).roundState.getActiveDuration();
        WorkoutSessionCache.getInstance(this).currentExerciseCount += WorkoutSessionCache.getInstance(this).roundState.exercises.size();
        WorkoutSessionCache.getInstance(this).currentPauseCount += countExercises(WorkoutSessionCache.getInstance(this).roundState);

        WorkoutHistory history = WorkoutDao.getWorkoutByDate(context, DateUtils.truncateToDay(WorkoutSessionCache.getInstance(this).roundState.start));

        if (history != null) {
            if (history.sessions.size() > 0) {
                //合并到当前
                if (history.sessions.get(history.sessions.size() - 1).start == WorkoutSessionCache.getInstance(this).roundState.start) {

                    // A last session with the same start is this round from an earlier call, since
                    // saveProgress runs after each exercise. Swapping it keeps the totals net: a
                    // round saved at 40 s and again at 90 s adds 40, then adds 90 and subtracts
                    // 40, leaving 90.
                    WorkoutSession lastSession = history.sessions.remove(history.sessions.size() - 1);
                    WorkoutSessionCache.getInstance(this).currentTotalTime -= lastSession.getActiveDuration();
                    WorkoutSessionCache.getInstance(this).currentExerciseCount -= lastSession.exercises.size();
                    WorkoutSessionCache.getInstance(this).currentPauseCount -= countExercises(lastSession);
                    history.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
                } else {
                    history.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
                }
            } else {
                history.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
            }
        } else {
            // With no history for the day, a new record is built with id -1 and the stored uid.
            // The same merge rule is then applied to whatever sessions it starts with.
            int uid = Prefs.getIntPref(context, "uid", 0);
            history = new WorkoutHistory(context, -1, uid,
                    DateUtils.truncateToDay(WorkoutSessionCache.getInstance(this).roundState.start), null);
            if (history.sessions.size() > 0) {
                if (history.sessions.get(history.sessions.size() - 1).start == WorkoutSessionCache.getInstance(this).roundState.start) {

                    WorkoutSession lastSession = history.sessions.remove(history.sessions.size() - 1);
                    WorkoutSessionCache.getInstance(this).currentTotalTime -= lastSession.getActiveDuration();
                    WorkoutSessionCache.getInstance(this).currentExerciseCount -= lastSession.exercises.size();
                    WorkoutSessionCache.getInstance(this).currentPauseCount -= countExercises(lastSession);
                    history.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
                } else {
                    history.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
                }
            } else {
                history.sessions.add(WorkoutSessionCache.getInstance(this).roundState);
            }
        }
        // Subtracting stored figures can push a counter below zero, so each one is clamped to 0
        // before the history and the cache state are written.
        if (WorkoutSessionCache.getInstance(this).currentTotalTime < 0) WorkoutSessionCache.getInstance(this).currentTotalTime = 0;
        if (WorkoutSessionCache.getInstance(this).currentExerciseCount < 0) WorkoutSessionCache.getInstance(this).currentExerciseCount = 0;
        if (WorkoutSessionCache.getInstance(this).currentPauseCount < 0) WorkoutSessionCache.getInstance(this).currentPauseCount = 0;
        WorkoutDao.saveWorkout(context, history);
        persistState();
    }

    /**
     * Speaks the tip only when tips are enabled, plans are downloaded and the text is non-empty.
     * All three checks are logged first, at error level.
     */
    private void speakCoachTips(String coachTip) {
        boolean enabled = Prefs.isCoachTipEnabled(this);
        Log.e("-speakCoachTips-", enabled + "--" + Prefs.hasDownloadedPlans(this) + "--" + !TextUtils.isEmpty(coachTip));
        if (enabled) {
            if (Prefs.hasDownloadedPlans(this)) {
                if (!TextUtils.isEmpty(coachTip)) {
                    speak(coachTip, false);
                }
            }
        }
    }

    /**
     * Unlike speakWord, this skips null or empty text and keeps the case as given. flush is passed
     * on to the speech engine.
     */
    final void speak(final String word, boolean flush) {
        if (TextUtils.isEmpty(word)) return;

        ConnectivityChecker.getInstance().speak(getApplicationContext(), word, flush);
    }

    /**
     * Starts the status-1 count-in before a task. Its length is the count-in time for the first
     * task of the first round, 5 seconds during warm-up, and the rest time otherwise. Both
     * total_counts and left_counts take this value, so the ticks count down from the full length.
     */
    private void startWorkout(boolean haveCountDown) {

        workoutInfo = TipSelector.getFirstAd(this);
        coachTip = TipSelector.nextText(this);
        int round = Prefs.getCacheInt(this, "current_task", 0);
        int timeCount;
        if (round == 0 && Prefs.getCacheInt(this, "current_round", 0) == 0) {
            timeCount = Prefs.getCountInTime(this);
        } else {
            if (Prefs.getBoolPref(this, "do_warm_up", false)) {
                timeCount = 5;
            } else {
                timeCount = Prefs.getRestTime(this);
            }
        }
        Prefs.putCacheInt(this, "total_counts", timeCount);
        Prefs.putCacheInt(this, "left_counts", timeCount);
        Prefs.putCacheInt(this, "current_status", 1);
        if (fromNotification) updateNotification();
        notifyActivity();
        startTimer();
        // Task 0 of any round gets message 7 after one second. Later tasks play sound 1 (only when
        // haveCountDown is true and sounds are always on), then speak the rest cue with a flush
        // and the next cue. After that they announce the coming exercise.
        if (round == 0) {
            handler.sendEmptyMessageDelayed(7, 1000);
        } else {
            soundEnabled = Prefs.isAlwaysEnabled(getApplicationContext());
            if (soundEnabled) {
                if (haveCountDown) SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 1);
            }
            speakWord(WorkoutSessionCache.getInstance(this).restVoice, true);
            speakWord(WorkoutSessionCache.getInstance(this).nextVoice, false);
            announceExercise(round);
        }
    }

    /**
     * Called with the seconds left. When the speaker is unavailable, sounds replace spoken numbers.
     * The half mark rounds up: a total of 30 gives 15, and 25 gives 13. Branches are checked in
     * order, so with a total of 6 the half mark (3) falls to the 3-2-1 branch, and with 12 the
     * mark total-6 (6) loses to the half mark.
     */
    final void onCountdown(int count) {
        int status = Prefs.getCacheInt(this, "current_status", 0);
        switch (status) {
            case 1: //预备中
                // During status 1, only the last three seconds are marked. They are spoken when
                // speech is available, or else sound 6 plays if sounds are always on.
                if (count <= 3) {
                    if (!ConnectivityChecker.getInstance().isUnavailable(getApplicationContext())) {
                        speakWord(count + "", false);
                    } else {
                        if (Prefs.isAlwaysEnabled(getApplicationContext())) {
                            SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 6);
                        }
                    }
                }
                break;
            case 2: //锻炼
                if (count <= 3) { //3,2,1
                    if (!ConnectivityChecker.getInstance().isUnavailable(getApplicationContext())) {
                        speakWord(count + "", false);
                    } else {
                        if (Prefs.isAlwaysEnabled(getApplicationContext())) {
                            SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 6);
                        } else if (Prefs.isCountdownSoundOn(getApplicationContext())) {
                            if (!ConnectivityChecker.isSpeaking()) {
                                SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 3);
                            }
                        }
                    }
                } else if (count == (int) ((Prefs.getCacheInt(this, "total_counts", 30) / 2f) + 0.5f)) { //中间
                    if (!ConnectivityChecker.getInstance().isUnavailable(getApplicationContext())) {
                        speakWord(WorkoutSessionCache.getInstance(this).halfTimeVoice, false);
                    } else {
                        if (Prefs.isAlwaysEnabled(getApplicationContext())) {
                            SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 5);
                        } else if (Prefs.isCountdownSoundOn(getApplicationContext())) {
                            if (!ConnectivityChecker.isSpeaking()) {
                                SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 3);
                            }
                        }
                    }
                } else if (count == (Prefs.getCacheInt(this, "total_counts", 30) - 6)) {
                    // When six seconds of an exercise have passed, a coach tip is spoken only
                    // while exerciseSpoken is false, which startRest resets. An empty tip plays
                    // sound 3 instead. When the tip conditions fail, the plain tick rule applies.
                    if (!WorkoutSessionCache.getInstance(this).exerciseSpoken && Prefs.isCoachTipEnabled(this) && Prefs.hasDownloadedPlans(this)) { //保护
                        if (!TextUtils.isEmpty(coachTip)) {
                            speakCoachTips(coachTip);
                        } else {
                            SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 3);
                        }
                    } else {
                        if (Prefs.isCountdownSoundOn(getApplicationContext())) {
                            if (!ConnectivityChecker.isSpeaking()) {
                                SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 3);
                            }
                        }
                    }
                } else {
                    // Every other second plays tick sound 3 when countdown sounds are on and
                    // nothing is being spoken, so ticks don't cut into speech.
                    if (Prefs.isCountdownSoundOn(getApplicationContext())) {
                        if (!ConnectivityChecker.isSpeaking()) {
                            SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 3);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Lowercases the word before speaking it, and passes null on unchanged, leaving null or empty
     * words to the speech engine.
     */
    final void speakWord(final String word, boolean flush) {
        String text = null;
        if (word != null) {
            text = word.toLowerCase();
        }
        ConnectivityChecker.getInstance().speak(getApplicationContext(), text, flush);
    }

    /**
     * Starts the status-2 exercise phase for the current task. Its length comes from
     * IdAtIndexLoader for the adjusted index and current type. exerciseSpoken is cleared so the
     * coach tip can play again, and the start time is stamped on the record that advanceTask later
     * closes.
     */
    final void startRest() {
        soundEnabled =  Prefs.isAlwaysEnabled(getApplicationContext());
        if (soundEnabled) {
            SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 0);
        }
        WorkoutSessionCache.getInstance(this).exerciseSpoken = false;
        int index = Prefs.getAdjustedRound(this, Prefs.getCacheInt(this, "current_task", 0)); //取得动画的顺序
        int type = Prefs.getIntPref(this, "current_type", 0);
        int resId = new IdAtIndexLoader(index).loadIdAt(this, type);
        Prefs.putCacheInt(this, "total_counts", resId);
        Prefs.putCacheInt(this, "left_counts", resId);
        Prefs.putCacheInt(this, "current_status", 2);
        WorkoutSessionCache.getInstance(this).exerciseState.start = System.currentTimeMillis();
        if (fromNotification) updateNotification();
        // Any pending message 22 is dropped. Message 21 is queued for one second later, but only
        // when a do-exercise voice exists.
        handler.removeMessages(22);
        if (!TextUtils.isEmpty(WorkoutSessionCache.getInstance(this).doExerciseVoice)) {
            handler.sendEmptyMessageDelayed(21, 1000);
        }
        notifyActivity();
        startTimer();
        persistState();
    }

    /**
     * Releases the reminder notification through a fresh ReminderNotifier.
     */
    final void dismissReminder() {
        ReminderNotifier notifier = new ReminderNotifier(this);
        notifier.release();
    }

    private void persistState() {
        Prefs.saveCacheState(this);
    }

    /**
     * Reports the stored status and task to a fresh ReminderNotifier so the notification shows
     * current progress.
     */
    final void updateNotification() {
        int currentRound = Prefs.getCacheInt(this, "current_task", 0);
        int status = Prefs.getCacheInt(this, "current_status", 0);
        ReminderNotifier notifier = new ReminderNotifier(this);
        notifier.onProgress(status, currentRound);
    }

    /**
     * Ends the current exercise and moves to the next task. The finished record gets its end time
     * and adjusted index, and joins the round before current_task is increased.
     */
    final void advanceTask() {

        int round = Prefs.getCacheInt(this, "current_task", 0);
        int index = Prefs.getAdjustedRound(this, round); //取得动画的顺序
        LanguageUtils.setLanguage(this, Prefs.getIntPref(this, "langage_index", -1));//保护
        WorkoutSessionCache.getInstance(this).exerciseState.end = System.currentTimeMillis();
        WorkoutSessionCache.getInstance(this).exerciseState.id = index;
        WorkoutSessionCache.getInstance(this).roundState.exercises.add(WorkoutSessionCache.getInstance(this).exerciseState);

        round++;
        Prefs.putCacheInt(this, "current_task", round);

        WorkoutSessionCache.getInstance(this).roundState.end = System.currentTimeMillis();

        // After the last task, the task index wraps to 0. Outside warm-up the round counter grows,
        // and the workout ends when it reaches 1 with do_stretch or getTaskRound otherwise. With
        // 13 tasks and 3 rounds, that happens after the 39th exercise.
        if (round == Prefs.getCacheInt(this, "current_total_task", 13)) {
            Prefs.putCacheInt(this, "current_task", 0);

            if (!Prefs.getBoolPref(this, "do_warm_up", false)) {
                soundEnabled =  Prefs.isAlwaysEnabled(getApplicationContext());
                if (soundEnabled) {
                    SoundManager.getInstance(getApplicationContext()).play(getApplicationContext(), 1);
                }
                saveProgress(this);
                int currentRound = Prefs.getCacheInt(this, "current_round", 0);
                currentRound++;
                Prefs.putCacheInt(this, "current_round", currentRound);
                int taskRound = Prefs.getTaskRound(this);

                if (currentRound == (Prefs.getBoolPref(this, "do_stretch", false) ? 1 : taskRound)) { //结束

                    // Finishing sets status 5, notifies the activity, optionally starts the Google
                    // Fit upload, advances the challenge day and stops. The return skips opening a
                    // new exercise record and count-in.
                    Prefs.putCacheInt(this, "current_round", 0);
                    Prefs.putCacheInt(this, "current_status", 5);
                    notifyActivity();
                    if (Prefs.getBoolPref(this, "google_fit_option", false)) {
                        startService(new Intent(this, GoogleFitService.class));
                    }
                    TwentyOneDayChallenge.advanceChallengeDay(this);
                    stopSelf();
                    return;
                }
            } else {
                // A finished warm-up does not count as a round: current_round is left unchanged,
                // the flag is cleared, and the task total is reloaded for the current type.
                saveProgress(this);
                CrashReporter.getInstance().logMessage("CountDownService DO_WARM_UP set to false");
                Prefs.putBoolPref(this, "do_warm_up", false);
                int type = Prefs.getIntPref(this, "current_type", 0);
                Prefs.putCacheInt(this, "current_total_task", new IdCountLoader().countIds(this, type));
            }

            // A new round starts with start and end both set to now, so its duration grows from
            // zero.
            WorkoutSessionCache.getInstance(this).roundState = new WorkoutSession(null);
            WorkoutSessionCache.getInstance(this).roundState.start = WorkoutSessionCache.getInstance(this).roundState.end = System.currentTimeMillis();
        } else {
            // Mid-round, the round is saved after every exercise, and each save replaces the
            // previous copy.
            saveProgress(this);
        }

        // A fresh record is opened for the next exercise before the count-in begins, with its
        // start sound allowed.
        WorkoutSessionCache.getInstance(this).exerciseState = new ExerciseRecord(null);
        WorkoutSessionCache.getInstance(this).exerciseState.start = System.currentTimeMillis();
        startWorkout(true);
        persistState();
    }

    /**
     * Tells the main activity's receiver to refresh, using command 8. It is sent after phase and
     * status changes.
     */
    private void notifyActivity() {
        Intent intent = new Intent("com.workouthome.workouthome.mianactivity.receiver");
        intent.putExtra("command", 8);
        sendBroadcast(intent);
    }

    /**
     * Each call replaces the timer, because a cancelled Timer cannot schedule again. The first
     * tick comes one second after the call and then every second. Ticks read the remaining count
     * from Prefs, so a resumed phase continues where it stopped.
     */
    public void startTimer() {
        try {
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                timer = new Timer();
            }
            timer.schedule(new CountdownTask(), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreState() {
        int status = Prefs.getCacheInt(this, "current_status", 0);
        switch (status) {
            case 1: //预备
            case 2: //锻炼
                startWorkout(false);
                break;
            // Statuses 6 and 3 return to status 1, and 7 and 4 return to status 2. The timer
            // restarts without touching left_counts, so the phase resumes with the seconds it had.
            // Only 3 and 4 notify the activity, and a status not listed, such as 5, does nothing.
            case 6:
                Prefs.putCacheInt(this, "current_status", 1);
                startTimer();
                break;
            case 3:
                Prefs.putCacheInt(this, "current_status", 1);
                startTimer();
                notifyActivity();
                break;
            case 7:
                Prefs.putCacheInt(this, "current_status", 2);
                startTimer();
                break;
            case 4:
                Prefs.putCacheInt(this, "current_status", 2);
                startTimer();
                notifyActivity();
                break;
            case 0: //初始化
                if (!continueWorkout) {
                    Prefs.putCacheInt(this, "current_task", 0); //重置运动顺序
                    Prefs.putCacheInt(this, "current_round", 0); //重置运动周目
                }
                // Round and exercise start times are stamped before the state is cached, so
                // durations are measured from this start.
                WorkoutSessionCache.getInstance(this).roundState.start = WorkoutSessionCache.getInstance(this).exerciseState.start = System.currentTimeMillis();
                persistState(); //缓存一下
                startWorkout(false);
                break;
        }
    }

    /**
     * Applies the saved language and sets doing_workout_status to 0 while the service runs. It
     * enables pausing, registers the command receiver and takes a partial wake lock so the CPU
     * keeps the timer ticking with the screen off. onDestroy undoes each step and sets the status
     * to 1.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LanguageUtils.setLanguage(this, Prefs.getIntPref(this, "langage_index", -1));//切换语言
        Prefs.putIntPref(this, "doing_workout_status", 0); //标记运行状态
        WorkoutSessionCache.getInstance(this).exerciseSpoken = false;

        WorkoutSessionCache.getInstance(this).pauseEnabled = true;
        // Receivers registered at run time must say whether other apps may send to them (API 33+).
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(commandReceiver, new IntentFilter("com.workouthome.workouthome.countdownservice.receiver"), android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReceiver, new IntentFilter("com.workouthome.workouthome.countdownservice.receiver"));
        }

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "7mins_background_run");
        wakeLock.acquire();
        soundEnabled = Prefs.isAlwaysEnabled(getApplicationContext());
    }

    @Override
    public void onDestroy() {

        WorkoutSessionCache.getInstance(this).pauseEnabled = false;

        if (commandReceiver != null) unregisterReceiver(commandReceiver);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        powerManager = null;
        Prefs.putIntPref(this, "doing_workout_status", 1); //标记运行状态
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after the system restarts the service, leaves continueWorkout and
        // started as they were.
        if (intent != null) {
            continueWorkout = intent.getBooleanExtra("CONTINUE_TAG", false);
            if (!continueWorkout) {
                started = false;
            }
        }

        if (!started) {
            restoreState();
            started = true;
        }

        // This extra can only turn the notification flag on; command 11 turns it off.
        if (intent != null && intent.getBooleanExtra("FROM_NOTIFICATION", false)) {
            fromNotification = true;
        }

        workoutInfo = TipSelector.getFirstAd(this);
        coachTip = TipSelector.nextText(this);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When the app's task is removed, all of its notifications are cancelled, the stored workout
     * data is cleared and the service stops. Any Exception or Error is printed rather than thrown.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            final NotificationManager nm = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            WorkoutSessionCache.clearAllStorage(this);
            super.onTaskRemoved(rootIntent);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // The count lives in the Prefs cache rather than in the task, so a skip (command 16)
            // or a resume sees and changes the same value.
            int count = Prefs.getCacheInt(CountDownService.this, "left_counts", 0);
            count--;
            Prefs.putCacheInt(CountDownService.this, "left_counts", count);
            // With 10 seconds left, ticks post 9 down to 1 as message 0, and the tenth tick ends
            // the phase. This task is cancelled, and the next phase starts its own timer.
            if (count <= 0) {
                int taskStatus = Prefs.getCacheInt(CountDownService.this, "current_status", 0);
                switch (taskStatus) {
                    case 1://预备完成,开始锻炼
                        handler.sendEmptyMessage(3);
                        break;
                    case 2://锻炼完成，下一个
                        handler.sendEmptyMessage(4);
                        break;
                    // At zero in any other status nothing is posted, but the task still cancels
                    // itself.
                    default:
                        break;
                }
                cancel();
            } else {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.arg1 = count;
                handler.sendMessage(msg);
            }
        }
    }
}
