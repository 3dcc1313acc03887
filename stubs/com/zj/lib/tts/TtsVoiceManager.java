// Stand-in for the TTS library's voice switch (com.zj.lib.tts.TtsVoiceManager): flips the voice on or off, kept in preferences.
package com.zj.lib.tts;

import android.content.Context;

public class TtsVoiceManager {
    private static TtsVoiceManager instance;

    public static synchronized TtsVoiceManager getInstance() {
        if (instance == null) {
            instance = new TtsVoiceManager();
        }
        return instance;
    }

    public boolean isVoiceDisabled(Context context) {
        return TtsSettings.prefs(context).getBoolean("voice_disabled", false);
    }

    /** Turns the voice off when it is on and on when it is off; the flag the app passes changes nothing here. */
    public void toggleVoice(Context context, boolean flag) {
        TtsSettings.prefs(context).edit().putBoolean("voice_disabled", !isVoiceDisabled(context)).apply();
    }

    /** Forgets the chosen voice after a language change. */
    public void reset(Context context) {
        TtsSettings.prefs(context).edit().remove("voice").remove("voice_language").apply();
    }
}
