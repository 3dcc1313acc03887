// Stand-in for the TTS library's settings: the engine, voice and language chosen for Android's TextToSpeech, kept in preferences; speaking goes through the one speaker (lib.speech.engine.helper.ConnectivityChecker).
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

    /** Starts the speaker in the chosen voice language; the init listener hears when it is asked. */
    public void initEngine(Context context) {
        String language = getVoiceLanguage(context);
        Locale locale = language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
        ConnectivityChecker.getInstance().init(context, locale, TtsSettings.class, null);
        if (onInitListener != null) {
            onInitListener.onInit();
        }
    }

    public void speak(String text) {
        ConnectivityChecker.getInstance().speak(context, text, true);
    }

    /** Lets the user pick one of the engine's voice languages; the choice is kept and the listener told. */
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
                initEngine(activity);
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

    public static String getVoiceLanguage(Context context) {
        return prefs(context).getString("voice_language", "");
    }

    public static String getVoiceName(Context context) {
        return prefs(context).getString("voice", "");
    }
}
