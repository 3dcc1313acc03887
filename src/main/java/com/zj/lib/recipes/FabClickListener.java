/*
 * Handles taps on the day screen's floating button. It logs the tap with the day position to three
 * analytics helpers, shows the finished dialog when the plan was not yet complete, then flips
 * completion and retints the button.
 */
package com.zj.lib.recipes;

import android.view.View;

import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;

class FabClickListener implements View.OnClickListener {

    final RecipesDayActivity activity;

    FabClickListener(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatsHelper.logEventDetailed(activity, "食谱Day详情页", "点击Fab", activity.dayPosition+"");
        TrackingHelper.reportEventWithLabel(activity, "食谱Day详情页", "点击Fab" + "-" + activity.dayPosition);
        AnalyticsLogger.getInstance().log("食谱Day详情页-点击Fab" + "" + activity.dayPosition);
        // Checked before toggling, so the dialog appears only when going from not done to done.
        if (!activity.plan.isCompleted(activity)) {
            activity.showFinishedDialog();
        }
        boolean b = activity.plan.toggleCompleted(activity);
        activity.updateFabTint(b);
    }
}
