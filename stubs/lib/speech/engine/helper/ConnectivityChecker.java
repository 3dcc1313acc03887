// Stand-in for the speech library's speaker (lib.speech.engine.helper.ConnectivityChecker, a TTS helper): hands on to Android's TextToSpeech.
package lib.speech.engine.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import vendor.fitkit.core.speech.callback.OnSpeakFinishedListener;

public class ConnectivityChecker {
    private static ConnectivityChecker instance;

    private TextToSpeech tts;
    private boolean ready;
    private Locale locale = Locale.getDefault();
    private OnSpeakFinishedListener finishedListener;

    public interface EventListener {
        void onEventLogged(String category, String action);
    }

    public static synchronized ConnectivityChecker getInstance() {
        if (instance == null) {
            instance = new ConnectivityChecker();
        }
        return instance;
    }

    /**
     * Starts the engine in the given language; events go to the listener.
     */
    public void init(Context context, Locale locale, Class<?> owner, final EventListener listener) {
        if (locale != null) {
            this.locale = locale;
        }
        ensureEngine(context, listener);
    }

    private void ensureEngine(Context context, final EventListener listener) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(locale);
                }
                if (listener != null) {
                    listener.onEventLogged("TTS", ready ? "init success" : "init failed");
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                OnSpeakFinishedListener l = finishedListener;
                if (l != null) {
                    l.onSpeakFinished(utteranceId);
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    public void speak(Context context, String text, boolean flush) {
        speak(context, text, flush, null);
    }

    /**
     * Speaks the text (flush drops what is still queued); the listener hears the text back as the
     * utterance id once it is spoken.
     */
    public void speak(Context context, String text, boolean flush, OnSpeakFinishedListener listener) {
        if (TextUtils.isEmpty(text) || isVoiceOff(context)) {
            return;
        }
        ensureEngine(context, null);
        if (listener != null) {
            finishedListener = listener;
        }
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
    }

    /** The languages the engine can speak; none until it is ready. */
    public Set<Locale> getAvailableLanguages(Context context) {
        ensureEngine(context, null);
        Set<Locale> languages = ready ? tts.getAvailableLanguages() : null;
        return languages == null ? Collections.<Locale>emptySet() : languages;
    }

    /**
     * True while no engine is ready to speak or the voice is off, so callers play sounds instead of spoken numbers.
     */
    public boolean isUnavailable(Context context) {
        return !ready || isVoiceOff(context);
    }

    /** The user turned the voice guide off (settings' voice switch or the sound dialog's). */
    private static boolean isVoiceOff(Context context) {
        return com.zj.lib.tts.TtsVoiceManager.getInstance().isVoiceDisabled(context)
                || lib.voice.core.settings.ConnectivityChecker.getInstance().isVoiceMuted(context);
    }

    public static boolean isSpeaking() {
        return instance != null && instance.tts != null && instance.tts.isSpeaking();
    }
}
