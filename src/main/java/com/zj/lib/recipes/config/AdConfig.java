/*
 * Reads the interstitial reload interval from the remote config's extra JSON data and falls back
 * to the default of 3,300,000 ms. The fallback is used when the data is empty, lacks the key, or
 * cannot be parsed.
 */
package com.zj.lib.recipes.config;

import android.content.Context;

import org.json.JSONObject;

public class AdConfig extends lib.common.config.remote.RemoteConfig {

    // 插屏广告的间隔时间，默认是55分钟
    private static long DEFAULT_INTERSTITIALI_TIMEOUT_INTERVAL = (long) (55 * 60 * 1000);

    public static long getInterstitialTimeoutInterval(Context context) {
        String adConfig = getExtData(context);
        if (adConfig.equals("")) {
            return DEFAULT_INTERSTITIALI_TIMEOUT_INTERVAL;
        }
        try {
            JSONObject jsonObject = new JSONObject(adConfig);
            if (!jsonObject.has("interstitialad_timeout_interval")) {
                return DEFAULT_INTERSTITIALI_TIMEOUT_INTERVAL;
            }
            // For example {"interstitialad_timeout_interval": 600000} yields 600000, which
            // InterstitialAdCache compares against the milliseconds since the last load.
            return jsonObject.getLong("interstitialad_timeout_interval");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_INTERSTITIALI_TIMEOUT_INTERVAL;
    }
}
