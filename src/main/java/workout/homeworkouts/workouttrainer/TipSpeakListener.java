/*
 * Creates the engine on the first tap, and the engine speaks once its asynchronous init reports
 * success. Later taps reuse the engine and speak at once. Each new utterance flushes any that is
 * still playing.
 */
package workout.homeworkouts.workouttrainer;

import android.speech.tts.TextToSpeech;
import android.view.View;

import lib.workout.core.model.CoachTip;

/**
 * Reads one coach tip aloud with the system's text-to-speech.
 */
class TipSpeakListener implements View.OnClickListener, TextToSpeech.OnInitListener {
    final ActionPreviewActivity activity;
    final CoachTip coachTip;
    private TextToSpeech textToSpeech;

    TipSpeakListener(ActionPreviewActivity activity, CoachTip coachTip) {
        this.activity = activity;
        this.coachTip = coachTip;
    }

    @Override
    public void onClick(View v) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(activity, this);
        } else {
            onInit(TextToSpeech.SUCCESS);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The tip's id is used as the utterance id.
            textToSpeech.speak(coachTip.getText(), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(coachTip.getId()));
        }
    }
}
