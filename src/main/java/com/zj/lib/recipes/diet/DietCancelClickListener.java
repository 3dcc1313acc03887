/*
 * Click handler for the diet dialog's cancel button, which closes the dialog without saving a
 * selection.
 */
package com.zj.lib.recipes.diet;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DietCancelClickListener implements View.OnClickListener {
    final DietTypeDialog owner;
    final AlertDialog dialog;

    DietCancelClickListener(DietTypeDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Nothing is saved here, and the confirm listener is not called.
        this.dialog.dismiss();
    }
}
