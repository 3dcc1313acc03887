/*
 * Adapts the interstitial ad cache's dismiss notice to the day screen: when the ad is dismissed,
 * it runs the activity's back handling.
 */
package com.zj.lib.recipes;

import com.zj.lib.recipes.interstitial.InterstitialAdCache;

class DayCallback implements InterstitialAdCache.DismissCallback {

    final RecipesDayActivity activity;

    DayCallback(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.onBackClicked();
    }
}
