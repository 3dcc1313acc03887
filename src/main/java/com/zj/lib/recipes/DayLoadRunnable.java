/*
 * A task that, when run, asks the day activity to dismiss its current dialog.
 */
package com.zj.lib.recipes;

class DayLoadRunnable implements Runnable {

    final RecipesDayActivity activity;

    DayLoadRunnable(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissDialog();
    }
}
