/*
 * Turns message codes from the countdown service's handler into CountDownService actions: ticks,
 * rest, the next task and the spoken cues of a workout. Code 7 speaks the ready cue and posts code
 * 8 a second later. Code 8, if the status is still 1, may announce the round, then speaks the
 * start cue and the current exercise. Spoken text comes from the WorkoutSessionCache singleton and
 * progress from Prefs cache values, so both must be set before these codes arrive.
 */
package workout.homeworkouts.workouttrainer.service;

import android.os.Handler;
import android.os.Message;

import lib.workout.core.model.CoachTip;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;

class CountDownHandler extends Handler{
    final CountDownService service;

    CountDownHandler(CountDownService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // countdown tick
                // msg.arg1 carries the value passed to onCountdown; no other code reads arg1 or
                // arg2.
                service.onCountdown(msg.arg1);
                break;
            case 3:
                service.startRest();
                break;
            case 4:
                service.advanceTask();
                break;
            case 18: // get ready
                service.speakWord(WorkoutSessionCache.getInstance(service).readyGoVoice,false);
                break;
            case 8: { // round announcement, then the exercise
                int currentStatus = Prefs.getCacheInt(service, "current_status", 0);
                // Only status 1 speaks anything; because code 8 arrives a second after code 7, the
                // status may have changed by then, and the announcement is dropped.
                if (currentStatus == 1) {
                    int langIndex = Prefs.getIntPref(service,"langage_index", -1);
                    // The stored language index, default -1, is applied before any speech.
                    LanguageUtils.setLanguage(service, langIndex);
                    int round = Prefs.getTaskRound(service);
                    // The round line is spoken only when both stretch and warm-up are off.
                    if(!Prefs.isStretchEnabled(service) && !Prefs.isWarmUpEnabled(service)){
                        String showRound = WorkoutSessionCache.getInstance(service).roundVoice;
                        // In the template, "1s" becomes the 1-based current round and "2s" the
                        // value from getTaskRound: current_round 0 and getTaskRound 3 give "1" and
                        // "3".
                        showRound = showRound.replace("1s", "" + (1 + Prefs.getCacheInt(service, "current_round", 0)));
                        showRound = showRound.replace("2s", "" + round);
                        service.speakWord(showRound, false);
                    }
                    service.speakWord(WorkoutSessionCache.getInstance(service).startWithVoice,false);
                    int cTask = Prefs.getCacheInt(service, "current_task", 0);
                    service.announceExercise(cTask);
                }
                break;
            }
            case 7: { // exercise intro, round announcement follows after a second
                int currentStatus = Prefs.getCacheInt(service, "current_status", 0);
                if (currentStatus == 1) {
                    int langIndex = Prefs.getIntPref(service,"langage_index", -1);
                    LanguageUtils.setLanguage(service, langIndex);
                    // Code 8 is posted before the ready cue is spoken, so the round announcement
                    // follows about one second later.
                    service.handler.sendEmptyMessageDelayed(8, 1000);
                    service.speakWord(WorkoutSessionCache.getInstance(service).readyGoVoice, false);
                }
                break;
            }
            case 21: { // good job
                // The second argument is true here, unlike every other speakWord call in this
                // file.
                service.speakWord(WorkoutSessionCache.getInstance(service).doExerciseVoice, true);
                int currentTaskIndex = Prefs.getCacheInt(service, "current_task", 0);
                service.announceExercise(currentTaskIndex);
                break;
            }
            case 22: { // coach tip, spoken once per tip
                // Nothing happens when coach tips are off or no workoutInfo is set.
                if (Prefs.isCoachTipEnabled(service) && service.workoutInfo != null) {
                    CoachTip coachTip = WorkoutSessionCache.getInstance(service).soundCache.get(service.workoutInfo.getId());
                    // soundCache is keyed by workoutInfo id. A tip is spoken only while its id is
                    // absent and is stored after that, so later code 22 messages for the same id
                    // stay silent.
                    if (coachTip == null) {
                        service.speak(service.workoutInfo.getText(), false);
                        WorkoutSessionCache.getInstance(service).soundCache.put(service.workoutInfo.getId(), service.workoutInfo);
                    }
                }
                break;
            }
        }
    }
}
