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
 * The app's language helpers.
 */
public class LanguageUtils {

    /**
     * The languages a user can choose; the saved langage_index points into this list.
     */
    public static final String[] languages = {"English", "Deutsch", "Español", "Français", "Italiano",
            "Português", "Русский", "日本語", "한국어", "简体中文", "繁體中文", "Türkçe", "العربية"};

    private static final Locale[] locales = {Locale.ENGLISH, Locale.GERMAN, new Locale("es"), Locale.FRENCH,
            Locale.ITALIAN, new Locale("pt"), new Locale("ru"), Locale.JAPANESE, Locale.KOREAN,
            Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, new Locale("tr"), new Locale("ar")};

    /**
     * The locale of a saved language index; -1 (none chosen) or an unknown index gives the system locale.
     */
    public static Locale getLocale(Context context, int index) {
        if (index < 0 || index >= locales.length) {
            return Resources.getSystem().getConfiguration().locale;
        }
        return locales[index];
    }

    /**
     * Shows the context's strings in the language of the saved index.
     */
    public static void applyLanguage(Context context, int index) {
        Locale locale = getLocale(context, index);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The names shown in the settings language list: the same list as languages.
     */
    public static final String[] languageNames = languages;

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
            return getLocale(context, index).getDisplayLanguage();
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
