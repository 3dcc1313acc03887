/*
 * Restarts the activity's menu animation on appWallItem's action view when run, doing nothing
 * while the item or its view is still missing.
 */
package com.zj.lib.recipes;

class ActionViewRefreshRunnable implements Runnable {
    final RecipesMainActivity activity;

    ActionViewRefreshRunnable(RecipesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.appWallItem != null && this.activity.appWallItem.getActionView() != null) {
            this.activity.startMenuAnimation(this.activity.appWallItem.getActionView());
        }
    }
}
