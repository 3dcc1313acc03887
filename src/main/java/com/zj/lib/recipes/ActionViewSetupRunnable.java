/*
 * Stops the activity's menu animation on appWallItem's action view when run, and is a no-op until
 * that item and its action view both exist.
 */
package com.zj.lib.recipes;

class ActionViewSetupRunnable implements Runnable {
    final RecipesMainActivity activity;

    ActionViewSetupRunnable(RecipesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.appWallItem != null && this.activity.appWallItem.getActionView() != null) {
            this.activity.stopMenuAnimation(this.activity.appWallItem.getActionView());
        }
    }
}
