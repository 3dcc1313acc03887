/*
 * Dismiss callback that DietTypeDialog attaches to its dialog; it holds the owning dialog and
 * takes no action on dismiss.
 */
package com.zj.lib.recipes.diet;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DietTypeDialog owner;

    DialogDismissListener(DietTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
