/*
 * A lazily created, process-wide InterstitialAdCache for one placement key. closeAd calls
 * resetInstance, which drops the static, so the next getInstance after a close builds a fresh
 * cache with no held ad.
 */
package com.zj.lib.recipes.interstitial;

public class DayFinishedInterstitial extends InterstitialAdCache {

    private static DayFinishedInterstitial instance;

    /**
     * Synchronized so two threads cannot both see null and create separate instances.
     */
    public static synchronized DayFinishedInterstitial getInstance() {
        if (instance == null) {
            instance = new DayFinishedInterstitial();
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    @Override
    public String getPlacementKey() {
        return "食谱点击DayFinished全屏";
    }
}
