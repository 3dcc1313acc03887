/*
 * Holds ad configuration as static mutable strings for card, banner and interstitial ads, each
 * with arrays of network names, quoted config tokens and loaded flags; the three arrays of one
 * format share a length. The getters return a config string unless it is exactly [], which they
 * turn into null.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.util.Log;

public class AdConfig {

    public static String cardAdsConfig = "";
    public static final String[] cardNetworks = {"Admob Advance", "Fan", "VK", "Self"};
    public static final String[] cardConfigs = {"\"a-n-h\",\"a-n-l\"", "\"f-n-h\"", "\"vk\"", "\"s\""};
    public static boolean[] cardLoaded = new boolean[4];

    public static String bannerAdsConfig = "";
    public static final String[] bannerNetworks = {"Admob Advance", "Admob", "Fan", "VK"};
    public static final String[] bannerConfigs = {"\"a-n-h\",\"a-n-r\"", "\"a-b-h\",\"a-b-r\"", "\"f-n-h\"", "\"vk\""};
    public static boolean[] bannerLoaded = new boolean[4];

    public static String interstitialAdsConfig = "";
    public static final String[] interstitialNetworks = {"Admob", "Fan", "VK"};
    public static final String[] interstitialConfigs = {"\"a-i-h\", \"a-i-r\"", "\"f-i-h\"", "\"vk\""};
    public static boolean[] interstitialLoaded = new boolean[3];

    /**
     * Logs the value at error level on every non-null return; the initial empty string is returned
     * as is, not as null.
     */
    public static String getBannerAdsConfig() {
        if (!"[]".equals(bannerAdsConfig)) {
            Log.e("Ads", "DEBUG BANNER ADS CONFIG=" + bannerAdsConfig);
            return bannerAdsConfig;
        } else {
            return null;
        }
    }

    public static String getInterstitialAdsConfig() {
        if (!"[]".equals(interstitialAdsConfig)) {
            Log.e("Ads", "DEBUG INTERSTITIAL ADS CONFIG=" + interstitialAdsConfig);
            return interstitialAdsConfig;
        } else {
            return null;
        }
    }

    public static String getCardAdsConfig() {
        if (!"[]".equals(cardAdsConfig)) {
            Log.e("Ads", "DEBUG CARD ADS CONFIG=" + cardAdsConfig);
            return cardAdsConfig;
        } else {
            return null;
        }
    }
}
