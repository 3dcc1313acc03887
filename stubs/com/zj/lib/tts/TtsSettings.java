// Stand-in for the TTS library's settings: the engine, voice and language chosen for Android's TextToSpeech, kept in preferences.
package com.zj.lib.tts;

import android.content.Context;
import android.content.SharedPreferences;

public class TtsSettings {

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
