/*
 * Holds the views of one diet type row and turns a tap on the row into a checked event. A tap is
 * reported to the listener only when the row's checkbox is not already ticked. Because of that,
 * the adapter only ever receives a request to check a row.
 */
package com.zj.lib.recipes.diet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ViewIds;

public class DietTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View itemLayout;
    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView descriptionView;
    /**
     * Set by DietTypeAdapter on each bind; clicks are ignored while it is null.
     */
    public OnDietTypeCheckedListener listener;

    public DietTypeViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(ViewIds.item_view);
        checkBox = (CheckBox) itemView.findViewById(ViewIds.checkbox);
        titleView = (TextView) itemView.findViewById(ViewIds.title);
        descriptionView = (TextView) itemView.findViewById(ViewIds.description);
        // The whole row is the click target, not just the checkbox.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping the row that is already checked does nothing, so a selection can't be cleared.
        // For an unchecked box, !checkBox.isChecked() is always true.
        if (listener != null && !checkBox.isChecked()) {
            listener.onItemChecked(getLayoutPosition(), !checkBox.isChecked());
        }
    }

    public interface OnDietTypeCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
