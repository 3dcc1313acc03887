package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The app's language helpers.
 */
public class LanguageUtils {

    /**
     * True for the languages that write the AM/PM label before the time (Chinese, Japanese, Korean).
     */
    public static boolean isAmPmPrefixed(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language.equals(Locale.CHINESE.getLanguage()) || language.equals(Locale.JAPANESE.getLanguage())
                || language.equals(Locale.KOREAN.getLanguage());
    }
}
