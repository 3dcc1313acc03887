// Stand-in for the speech library's speaker (lib.speech.engine.helper.ConnectivityChecker, a TTS helper): hands on to Android's TextToSpeech on the chosen engine.
package lib.speech.engine.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import vendor.fitkit.core.speech.callback.OnSpeakFinishedListener;

public class ConnectivityChecker {
    private static ConnectivityChecker instance;

    private TextToSpeech tts;
    private String engine;
    private boolean ready;
    private Locale locale = Locale.getDefault();
    private EventListener eventListener;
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
     * Starts the engine chosen in the TTS settings (else the system's) in the given language; a running
     * engine of that choice takes the language at once. The listener hears when the engine is ready.
     */
    public void init(Context context, Locale locale, Class<?> owner, EventListener listener) {
        if (locale != null) {
            this.locale = locale;
        }
        eventListener = listener;
        if (tts != null && !TextUtils.equals(engine, com.zj.lib.tts.TtsSettings.getEngineName(context))) {
            tts.shutdown();
            tts = null;
            ready = false;
        }
        if (tts != null && ready) {
            tts.setLanguage(this.locale);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reportReady();
                }
            });
        }
        ensureEngine(context);
    }

    private void reportReady() {
        if (eventListener != null) {
            eventListener.onEventLogged("TTS", ready ? "init success" : "init failed");
        }
    }

    private void ensureEngine(Context context) {
        if (tts != null) {
            return;
        }
        engine = com.zj.lib.tts.TtsSettings.getEngineName(context);
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(locale);
                }
                reportReady();
            }
        }, engine);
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
        ensureEngine(context);
        if (listener != null) {
            finishedListener = listener;
        }
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
    }

    /** The languages of the engine's voices; none until it is ready. */
    public Set<Locale> getAvailableLanguages(Context context) {
        ensureEngine(context);
        Set<Locale> languages = new HashSet<>();
        Set<Voice> voices = ready ? tts.getVoices() : null;
        if (voices != null) {
            for (Voice voice : voices) {
                languages.add(voice.getLocale());
            }
        }
        return languages;
    }

    /** The TTS engines Android lists. */
    public List<TextToSpeech.EngineInfo> getEngines(Context context) {
        ensureEngine(context);
        return tts.getEngines();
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
