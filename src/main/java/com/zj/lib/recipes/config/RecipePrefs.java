/*
 * Static helpers over one private SharedPreferences file named "Recipes". They hold typed get and
 * put wrappers, the diet type as an int, the chosen locale as a "language_country" string, and a
 * remapping of the thirty-day flags. All writes go through apply(), so values change in memory at
 * once and reach disk in the background. The synchronized wrappers share the class lock.
 */
package com.zj.lib.recipes.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

public class RecipePrefs {
    public static void clearAll(Context context) {
        // Wipes every key in the file, including the diet type, the saved locale and all day
        // flags.
        getPreferences(context).edit().clear().apply();
    }

    public static void setDietType(Context context, int type) {
        putInt2(context, "diet_type", type);
    }

    public static synchronized int getInt2(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    /**
     * apply() returns before the disk write finishes, so the value is readable at once through
     * these getters.
     */
    public static synchronized void putInt2(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * defValue is unboxed for the platform call, so passing null throws NullPointerException;
     * putLong2 unboxes value the same way.
     */
    public static synchronized Long getLong2(Context context, String key, Long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static synchronized void putLong2(Context context, String key, Long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }


    public static synchronized boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static synchronized void putBoolean2(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when no diet type was ever saved, so isDietTypeOne is false by default.
     */
    public static int getDietType(Context context) {
        return getInt2(context, "diet_type", 0);
    }

    public static boolean isDietTypeOne(Context context) {
        return getDietType(context) == 1;
    }

    private static synchronized SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("Recipes", Context.MODE_PRIVATE);
    }


    /**
     * A null locale writes nothing and keeps the previous value. Locale("en", "US") is stored as
     * "en_US", while a locale with an empty country, such as Locale("fr"), is stored as just "fr".
     */
    public static void setLocale(Context context, Locale language) {

        if (language != null) {
            String value = "";
            value += language.getLanguage();
            String country = language.getCountry();
            if (!TextUtils.isEmpty(country)) {
                value += "_";
                value += country;
            }
            // Saved under the same key that getLocale reads, so the two methods must stay in step.
            getPreferences(context).edit().putString("", value).apply();
        }
    }

    /**
     * Reverses setLocale: "fr" gives Locale("fr") and "en_US" gives Locale("en", "US").
     */
    public static Locale getLocale(Context context) {
        String lang = getPreferences(context).getString("", "");
        if (!TextUtils.isEmpty(lang)) {
            String[] split = lang.split("_");
            // A value that splits into more than two parts matches neither branch and drops to the
            // configuration locale below.
            if (split.length == 1) {
                return new Locale(split[0]);
            } else if (split.length == 2) {
                return new Locale(split[0], split[1]);
            }
        }

        // Used when nothing was saved or the saved text did not parse, so callers always get the
        // current resources locale rather than null from this path.
        return context.getResources().getConfiguration().locale;
    }


    // 将第2、3、8~35天的记录依次写入第1~30天
    public static void resetThirtyDayRecipes(Context context) {
        String[] thrityKeys = new String[]{
                "recipes_30days_day_2",
                "recipes_30days_day_3",
                "recipes_30days_day_8",
                "recipes_30days_day_9",
                "recipes_30days_day_10",
                "recipes_30days_day_11",
                "recipes_30days_day_12",
                "recipes_30days_day_13",
                "recipes_30days_day_14",
                "recipes_30days_day_15",
                "recipes_30days_day_16",
                "recipes_30days_day_17",
                "recipes_30days_day_18",
                "recipes_30days_day_19",
                "recipes_30days_day_20",
                "recipes_30days_day_21",
                "recipes_30days_day_22",
                "recipes_30days_day_23",
                "recipes_30days_day_24",
                "recipes_30days_day_25",
                "recipes_30days_day_26",
                "recipes_30days_day_27",
                "recipes_30days_day_28",
                "recipes_30days_day_29",
                "recipes_30days_day_30",
                "recipes_30days_day_31",
                "recipes_30days_day_32",
                "recipes_30days_day_33",
                "recipes_30days_day_34",
                "recipes_30days_day_35",
        };

        // All 30 source flags are read into this array before any key is written. A day that was
        // never set reads as false.
        boolean[] thrityValues = new boolean[thrityKeys.length];
        for (int i = 0; i < thrityKeys.length; i++) {
            thrityValues[i] = getBoolean2(context, thrityKeys[i], false);
        }

        String[] allDayKeys = new String[]{
                "recipes_30days_day_1",
                "recipes_30days_day_2",
                "recipes_30days_day_3",
                "recipes_30days_day_4",
                "recipes_30days_day_5",
                "recipes_30days_day_6",
                "recipes_30days_day_7",
                "recipes_30days_day_8",
                "recipes_30days_day_9",
                "recipes_30days_day_10",
                "recipes_30days_day_11",
                "recipes_30days_day_12",
                "recipes_30days_day_13",
                "recipes_30days_day_14",
                "recipes_30days_day_15",
                "recipes_30days_day_16",
                "recipes_30days_day_17",
                "recipes_30days_day_18",
                "recipes_30days_day_19",
                "recipes_30days_day_20",
                "recipes_30days_day_21",
                "recipes_30days_day_22",
                "recipes_30days_day_23",
                "recipes_30days_day_24",
                "recipes_30days_day_25",
                "recipes_30days_day_26",
                "recipes_30days_day_27",
                "recipes_30days_day_28",
                "recipes_30days_day_29",
                "recipes_30days_day_30",
        };

        // Positions pair up by index: index 0 copies day_2 into day_1, index 2 copies day_8 into
        // day_3, and index 29 copies day_35 into day_30. Days 31 to 35 keep their flags, while the
        // earlier values of days 4 to 7 are replaced.
        for (int i = 0; i < allDayKeys.length; i++) {
            putBoolean2(context, allDayKeys[i], thrityValues[i]);
        }

    }
}
