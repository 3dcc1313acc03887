package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * The app's language helpers. The chosen language is an index into languages, stored under
 * "langage_index"; -1 means the system language.
 */
public class LanguageUtils {

    public static final String[] languages = {"en", "de", "es", "fr", "it", "pt", "ru", "ja", "ko", "zh_CN",
            "zh_TW", "ar", "tr", "pl", "nl", "in"};

    public static final String[] languageNames = {"English", "German", "Spanish", "French", "Italian",
            "Portuguese", "Russian", "Japanese", "Korean", "Chinese (Simplified)", "Chinese (Traditional)",
            "Arabic", "Turkish", "Polish", "Dutch", "Indonesian"};

    public static Locale getLocale(Context context, int index) {
        if (index < 0 || index >= languages.length) {
            return Resources.getSystem().getConfiguration().locale;
        }
        String[] parts = languages[index].split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * Puts the language of the index into the context's resources, so strings read from them come
     * out in that language.
     */
    public static void applyLanguage(Context context, int index) {
        Locale locale = getLocale(context, index);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void setLanguageIndex(Context context, int index) {
        applyLanguage(context, index);
    }

    /**
     * Stores the index (written at once: the settings screen ends the process right after) and
     * applies it.
     */
    public static Locale setLanguage(Context context, int index) {
        Prefs.commitIntPref(context, "langage_index", index);
        applyLanguage(context, index);
        return getLocale(context, index);
    }

    public static String getLanguageName(Context context) {
        int index = Prefs.getIntPref(context, "langage_index", -1);
        if (index < 0 || index >= languageNames.length) {
            return getLocale(context, index).getDisplayLanguage(Locale.ENGLISH);
        }
        return languageNames[index];
    }

    public static SimpleDateFormat getDateFormat(Context context, Locale locale) {
        return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "yyyyMMMd"), locale);
    }

    public static boolean isEnglish(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().equals("en");
    }

    public static boolean isRtl(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True for the languages that write the AM/PM label before the time (Chinese, Japanese, Korean).
     */
    public static boolean isAmPmPrefixed(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language.equals(Locale.CHINESE.getLanguage()) || language.equals(Locale.JAPANESE.getLanguage())
                || language.equals(Locale.KOREAN.getLanguage());
    }
}
