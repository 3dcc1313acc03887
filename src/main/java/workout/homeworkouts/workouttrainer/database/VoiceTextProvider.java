/*
 * Gathers the six cue strings from the WorkoutSessionCache instance for the context, in a fixed
 * order, and returns them in a new list on each call, with the values they hold at call time.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.Context;

import com.zj.lib.tts.TtsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout's spoken cues, for the TTS library to prepare.
 */
public class VoiceTextProvider implements TtsConfig.TextProvider {
    @Override
    public List<String> getTexts(Context context) {
        WorkoutSessionCache cache = WorkoutSessionCache.getInstance(context);
        List<String> texts = new ArrayList<>();
        texts.add(cache.readyGoVoice);
        texts.add(cache.restVoice);
        texts.add(cache.nextVoice);
        texts.add(cache.startWithVoice);
        texts.add(cache.halfTimeVoice);
        texts.add(cache.doExerciseVoice);
        return texts;
    }
}
