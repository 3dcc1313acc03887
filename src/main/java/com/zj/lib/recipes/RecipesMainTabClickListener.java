/*
 * Click handler for the action view built by ActionViewInflater: it reports the same click to
 * three analytics helpers with fixed labels, then asks the activity to show its ad.
 */
package com.zj.lib.recipes;

import android.view.View;

import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;

class RecipesMainTabClickListener implements View.OnClickListener {
    final ActionViewInflater tab;

    RecipesMainTabClickListener(ActionViewInflater tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        StatsHelper.logEventDetailed(this.tab.activity, "食谱入口页", "点击情趣广告", "");
        TrackingHelper.reportEventWithLabel(this.tab.activity, "食谱入口页", "点击情趣广告");
        AnalyticsLogger.getInstance().track("食谱入口页-点击情趣广告");
        this.tab.activity.showFunnyAd();
    }
}
