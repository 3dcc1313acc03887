// Stand-in for the TTS library's set-up (com.zj.lib.tts.TtsConfig): holds the app's provider of texts to speak.
package com.zj.lib.tts;

import android.content.Context;

import java.util.List;

public class TtsConfig {

    public interface TextProvider {
        List<String> getTexts(Context context);
    }

    private static TtsConfig instance;
    private TextProvider textProvider;

    public static synchronized TtsConfig getInstance() {
        if (instance == null) {
            instance = new TtsConfig();
        }
        return instance;
    }

    public void setTextProvider(TextProvider provider) {
        this.textProvider = provider;
    }

    public void init(Context context, boolean debug) {
    }
}
