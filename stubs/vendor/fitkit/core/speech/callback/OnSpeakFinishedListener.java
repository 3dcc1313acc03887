// Stand-in for the speech library's callback (vendor.fitkit.core.speech.callback.OnSpeakFinishedListener): told when an utterance has been spoken.
package vendor.fitkit.core.speech.callback;

public interface OnSpeakFinishedListener {
    void onSpeakFinished(String utteranceId);
}
