/*
 * A lazily created single instance supplies the day-finished event label and the configured
 * analytics category to the base interstitial loader.
 */
package com.zj.lib.recipes.ads;

import com.zj.lib.recipes.RecipesConfig;

public class DayFinishedInterstitialAd extends AbstractInterstitialAd {

    private static DayFinishedInterstitialAd instance;

    public static synchronized DayFinishedInterstitialAd getInstance() {
        if (instance == null) {
            instance = new DayFinishedInterstitialAd();
        }

        return instance;
    }

    @Override
    public String getEventLabel() {
        return "食谱点击DayFinished全屏";
    }

    @Override
    public String getCategory() {
        return RecipesConfig.analyticsCategory;
    }

    @Override
    public void onReset() {
        // Clearing the singleton after reset makes the next getInstance build a fresh object.
        instance = null;
    }
}
