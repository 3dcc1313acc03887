/*
 * Locale helpers that build localized day labels from string resources, choose a locale-suffixed
 * asset file name, and push a locale into the resources configuration. RecipeJsonLoader uses
 * localizedAssetName to find per-language assets. Both day-label methods return an empty string
 * for a -1 or non-numeric day value.
 */
package com.zj.lib.recipes.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zj.lib.recipes.StringResIds;

import java.util.Locale;

public class LocaleUtils {
    public static String getDayLabel(Context context, int dayValue) {
        // -1 means no day and yields an empty label without touching resources.
        if (dayValue == -1) {
            return "";
        }
        String dayLabel = "";
        try {
            String curLanguage = context.getResources().getConfiguration().locale.getLanguage();

            boolean dx = curLanguage.equals("uk");   // is the language Ukrainian

            // For Ukrainian, day 1 and days 10 through 85 use recipes_dayx1, and days 2 through 9
            // use recipes_dayx2, so 3 takes dayx2 and 12 takes dayx1. Ukrainian values outside
            // these ranges, such as 0 or 86, match no branch and return an empty string.
            if (dx && (dayValue == 1 || (dayValue >= 10 && dayValue <= 85))) {
                dayLabel = context.getString(StringResIds.recipes_dayx1, "" + dayValue);
            } else if (dx && (dayValue >= 2 && dayValue <= 9)) {
                dayLabel = context.getString(StringResIds.recipes_dayx2, dayValue + "");
            } else if (!dx) {
                dayLabel = context.getString(StringResIds.recipes_dayx, dayValue + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayLabel;
    }

    public static String getDayLabelFromString(Context context, String dayValue) {
        String realLabel;
        // Only non-empty, all-digit strings are parsed, so "-1", "3a" or null give an empty label.
        // A digit string beyond int range makes parseInt throw NumberFormatException to the
        // caller, because this call sits outside any catch.
        if (TextUtils.isEmpty(dayValue) || !TextUtils.isDigitsOnly(dayValue)) {
            realLabel = "";
        } else {
            realLabel = getDayLabel(context, Integer.parseInt(dayValue));
        }
        return realLabel;
    }

    public static String localizedAssetName(String assetName, Locale locale) {
        String localeSfx = getLocaleSuffix(locale);

        String localized;
        // Any suffix starting with "en" keeps the bare name. For example, "recipes" stays
        // "recipes" for English, German gives "recipes_de", and Chinese for Taiwan gives
        // "recipes_zh-TW".
        if (localeSfx.startsWith("en")) {
            localized = assetName + "";
        } else {
            localized = assetName + "_" + localeSfx;
        }

        return localized;
    }


    // Language code, with the country appended for Chinese
    private static String getLocaleSuffix(Locale locale) {
        // A null locale falls back to "en", so localizedAssetName then returns the bare asset
        // name.
        String sfx = "en";
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            sfx = language;
            // Only Chinese gets the country appended. For example, zh with CN becomes zh-CN, while
            // an empty country leaves a trailing "zh-".
            if (language.startsWith("zh")) {
                sfx += "-" + country;
            }
        }
        return sfx;
    }

    /**
     * Writes the locale into the current resource configuration so that later resource lookups use
     * it. Failures, including Errors, are printed, and the given locale is still returned.
     */
    public static Locale applyLocale(Context context, Locale locale) {
        try {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return locale;
    }
}
