/*
 * Listens for the end of speech. When the finished utterance id equals the one given at creation,
 * ignoring case, it posts code 22 (the coach tip in CountDownHandler) one second later.
 */
package workout.homeworkouts.workouttrainer.service;

import android.util.Log;

import vendor.fitkit.core.speech.callback.OnSpeakFinishedListener;

class SpeechFinishListener implements OnSpeakFinishedListener {
    final CountDownService service;
    final String utterance;

    SpeechFinishListener(CountDownService service, String utterance) {
        this.service = service;
        this.utterance = utterance;
    }

    @Override
    public void onSpeakFinished(String utteranceId) {
        if (utteranceId.equalsIgnoreCase(utterance)) {
            Log.e("onSpeakFinished", "onSpeakFinished");
            service.handler.sendEmptyMessageDelayed(22, 1000);
        }
    }
}
