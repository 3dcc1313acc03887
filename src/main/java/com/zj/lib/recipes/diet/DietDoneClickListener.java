/*
 * Click handler for the diet dialog's done button. It compares the type selected in
 * DietTypeAdapter with the one stored in RecipePrefs. If they differ, it reports the choice to
 * three analytics helpers, stores the new type and notifies the caller's listener. The dialog is
 * then dismissed either way.
 */
package com.zj.lib.recipes.diet;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;

class DietDoneClickListener implements View.OnClickListener {
    final DietTypeDialog owner;
    final Context context;
    final DietTypeAdapter adapter;
    final DietTypeDialog.OnDietTypeConfirmedListener listener;
    final AlertDialog dialog;

    DietDoneClickListener(DietTypeDialog owner, Context context, DietTypeAdapter adapter,
                          DietTypeDialog.OnDietTypeConfirmedListener listener, AlertDialog dialog) {
        this.owner = owner;
        this.context = context;
        this.adapter = adapter;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 更改当前饮食偏好设置
        if (RecipePrefs.getDietType(this.context) != this.adapter.getSelectedDietType()) {
            // The selected id is logged as text, so the label carries 0 or 1.
            StatsHelper.logEventDetailed(this.context, "素食对话框", "选择DietType",
                    "" + this.adapter.getSelectedDietType());
            TrackingHelper.reportEventWithLabel(this.context, "素食对话框", "选择DietType"
                    + this.adapter.getSelectedDietType());
            AnalyticsLogger.getInstance().log("素食对话框-选择DietType"
                    + this.adapter.getSelectedDietType());
            // The new type is stored before onConfirmed runs, so the callback is only reached
            // after setDietType has been called.
            RecipePrefs.setDietType(this.context, adapter.getSelectedDietType());
            // The listener passed to showDialog may be null, in which case the change is saved
            // silently.
            if (this.listener != null) {
                this.listener.onConfirmed();
            }
        }
        // This runs whether or not the type changed, so confirming an unchanged choice simply
        // closes the dialog.
        this.dialog.dismiss();
    }
}
