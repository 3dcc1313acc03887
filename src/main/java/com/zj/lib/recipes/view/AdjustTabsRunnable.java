/*
 * Deferred task that TabAdjuster posts to its TabLayout so that adjustTabs runs on a later pass.
 */
package com.zj.lib.recipes.view;

class AdjustTabsRunnable implements Runnable {

    final TabAdjuster adjuster;

    AdjustTabsRunnable(TabAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public void run() {
        // Cleared first so that scheduleAdjust can queue a new pass.
        adjuster.pendingAdjust = null;
        adjuster.adjustTabs(adjuster.tabLayout);
    }
}
