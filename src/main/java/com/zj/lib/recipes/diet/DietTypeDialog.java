/*
 * Builds and shows the diet type picker. It inflates a dialog layout and fills its RecyclerView
 * with a fresh DietTypeAdapter. The done button gets a DietDoneClickListener and the cancel button
 * a DietCancelClickListener. The AlertDialog is created before the listeners so each can hold it
 * and dismiss it.
 */
package com.zj.lib.recipes.diet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.StyleIds;
import com.zj.lib.recipes.ViewIds;

public class DietTypeDialog {

    /**
     * The listener is forwarded to the done handler and fires only when the user confirms a type
     * that differs from the stored one.
     */
    public void showDialog(final Context context, final OnDietTypeConfirmedListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.recipes_alert_dialog_theme);
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_choose_diet_type, null);
        builder.setView(dialogView);

        // create() comes before the button wiring because both click handlers need this dialog
        // instance in order to dismiss it.
        final AlertDialog dialog = builder.create();

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter per call, so any selection left unconfirmed in an earlier dialog is
        // discarded.
        DietTypeAdapter adapter = new DietTypeAdapter(context);
        recyclerView.setAdapter(adapter);

        Button done = (Button) dialogView.findViewById(ViewIds.btn_done);
        done.setOnClickListener(new DietDoneClickListener(this, context,
                adapter, listener, dialog));

        Button cancel = (Button) dialogView.findViewById(ViewIds.btn_cancel);
        cancel.setOnClickListener(new DietCancelClickListener(this, dialog));

        dialog.setOnDismissListener(new DialogDismissListener(this));

        // Any exception from show() is printed and swallowed, so the caller gets no signal that
        // the dialog did not appear.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDietTypeConfirmedListener {
        void onConfirmed();

    }
}
