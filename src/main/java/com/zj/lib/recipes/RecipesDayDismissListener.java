/*
 * When a dialog is dismissed, removes any pending dismissRunnable from the activity's handler so
 * it cannot run after the dialog is gone.
 */
package com.zj.lib.recipes;

import android.content.DialogInterface;

class RecipesDayDismissListener implements DialogInterface.OnDismissListener {
    final RecipesDayActivity activity;

    RecipesDayDismissListener(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.handler.removeCallbacks(this.activity.dismissRunnable);
    }
}
