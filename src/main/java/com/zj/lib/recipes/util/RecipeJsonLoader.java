/*
 * Loads a JSON asset for the current locale and parses it with Gson into the requested type. It
 * first opens the locale-suffixed asset only to check that it exists, and falls back to the
 * English name if that open fails. It then reads the chosen file's text through
 * GsonUtils.readAsset and deserializes it. Any exception is logged to AnalyticsLogger and results
 * in null.
 */
package com.zj.lib.recipes.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import shared.assets.data.io.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Locale;

public class RecipeJsonLoader {
    public static <T> T loadJson(Context context, String fileName, Type type) {
        T result = null;
        try {
            String localizedName = null;
            Locale locale = context.getResources().getConfiguration().locale;
            InputStream in = null;

            // Probe for a localized asset and fall back to the English one
            try {
                localizedName = LocaleUtils.localizedAssetName(fileName, locale);
                in = context.getAssets().open(localizedName);
            } catch (IOException e) {
                // If the English asset is also missing, this second open throws to the outer
                // catch, and the method returns null.
                localizedName = LocaleUtils.localizedAssetName(fileName, Locale.ENGLISH);
                in = context.getAssets().open(localizedName);
            } finally {
                // The stream is only a probe and is closed here. The contents are read again below
                // by name.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e1) {
                    AnalyticsLogger.getInstance().log(e1);
                }
            }

            // Falls back to the English asset name if the chosen name is empty.
            if (TextUtils.isEmpty(localizedName)) {
                localizedName = LocaleUtils.localizedAssetName(fileName, Locale.ENGLISH);
            }
            AnalyticsLogger.getInstance().log("GsonUtils.readGsonFromFile fileName=" + localizedName);
            String json = GsonUtils.readAsset(context.getAssets(), localizedName);

            // An empty read is reported to StatsHelper, TrackingHelper and AnalyticsLogger, but
            // parsing still goes ahead. Gson returns null for empty input, so the method then
            // returns null.
            if (TextUtils.isEmpty(json)) {
                StatsHelper.logEventDetailed(context, "食谱解密失败", "", "");
                TrackingHelper.reportEventWithLabel(context, "食谱异常统计", "食谱解密失败");
                AnalyticsLogger.getInstance().log("食谱解密失败");
            }

            // type is a java.lang.reflect.Type, so generic targets such as a List of a model class
            // can be parsed.
            Gson g = new Gson();
            // The caller must pass a type that matches T. A mismatch shows up as a
            // ClassCastException at the call site, not inside this method.
            result = g.fromJson(json, type);
        } catch (Exception e) {
            AnalyticsLogger.getInstance().log(e);
            e.printStackTrace();
        }
        return result;
    }
}
