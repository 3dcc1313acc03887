// Stand-in for the TTS library's settings: the engine (picked among Android's TextToSpeech engines when it lists more than one), voice and language, kept in preferences; speaking goes through the one speaker (lib.speech.engine.helper.ConnectivityChecker).
package com.zj.lib.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lib.speech.engine.helper.ConnectivityChecker;

public class TtsSettings {

    public interface OnInitListener {
        void onInit();
    }

    private static TtsSettings instance;
    private final Context context;
    public OnInitListener onInitListener;

    private TtsSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TtsSettings getInstance(Context context) {
        if (instance == null) {
            instance = new TtsSettings(context);
        }
        return instance;
    }

    public void attach(Activity activity) {
    }

    public void onActivityResult(Activity activity, int resultCode, Intent data) {
    }

    /**
     * Where Android lists more than one engine, lets the user pick one and keeps it; then starts the
     * speaker on it. The init listener hears when the speaker's engine is ready.
     */
    public void initEngine(final Context context) {
        final List<TextToSpeech.EngineInfo> engines = ConnectivityChecker.getInstance().getEngines(context);
        if (engines.size() < 2) {
            startSpeaker(context);
            return;
        }
        String[] labels = new String[engines.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = engines.get(i).label;
        }
        new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs(context).edit().putString("engine", engines.get(which).label)
                        .putString("engine_name", engines.get(which).name).apply();
                startSpeaker(context);
            }
        }).show();
    }

    /** Starts the speaker (or gives its running engine) the chosen voice language. */
    private void startSpeaker(Context context) {
        String language = getVoiceLanguage(context);
        Locale locale = language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
        ConnectivityChecker.getInstance().init(context, locale, TtsSettings.class, new ConnectivityChecker.EventListener() {
            @Override
            public void onEventLogged(String category, String action) {
                if ("init success".equals(action) && onInitListener != null) {
                    onInitListener.onInit();
                }
            }
        });
    }

    public void speak(String text) {
        ConnectivityChecker.getInstance().speak(context, text, true);
    }

    /** Lets the user pick one of the engine's voice languages; the choice is kept, given to the speaker and the listener told. */
    public void showVoiceLanguageDialog(final Activity activity, final DialogInterface.OnClickListener listener) {
        List<Locale> locales = new ArrayList<>(ConnectivityChecker.getInstance().getAvailableLanguages(activity));
        final String[] tags = new String[locales.size()];
        String[] names = new String[locales.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = locales.get(i).toLanguageTag();
            names[i] = locales.get(i).getDisplayName(locales.get(i));
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs(activity).edit().putString("voice_language", tags[which]).apply();
                startSpeaker(activity);
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        }).show();
    }

    public static void openMoreEngines(Activity activity) {
        startSafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=text to speech")));
    }

    public static void downloadTtsData(Activity activity) {
        startSafely(activity, new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
    }

    public static void openSystemTtsSettings(Activity activity) {
        startSafely(activity, new Intent("com.android.settings.TTS_SETTINGS"));
    }

    private static void startSafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tts_settings", Context.MODE_PRIVATE);
    }

    public static String getEngineLabel(Context context) {
        return prefs(context).getString("engine", "");
    }

    /** The chosen engine's package, null for the system's default engine. */
    public static String getEngineName(Context context) {
        return prefs(context).getString("engine_name", null);
    }

    public static String getVoiceLanguage(Context context) {
        return prefs(context).getString("voice_language", "");
    }

    public static String getVoiceName(Context context) {
        return prefs(context).getString("voice", "");
    }
}
