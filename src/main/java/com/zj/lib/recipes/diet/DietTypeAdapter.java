/*
 * Single-choice list backing the diet type dialog. It starts with two fixed entries, ids 0 and 1,
 * and checks one of them from the stored preference. Row taps reach onItemChecked through the view
 * holder; it keeps exactly one entry checked and redraws every row. getSelectedDietType reports
 * the checked id to DietDoneClickListener.
 */
package com.zj.lib.recipes.diet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.StringResIds;
import com.zj.lib.recipes.config.RecipePrefs;

import java.util.ArrayList;
import java.util.List;

public class DietTypeAdapter extends RecyclerView.Adapter<DietTypeViewHolder>
        implements DietTypeViewHolder.OnDietTypeCheckedListener {
    /**
     * Fixed at two entries whose list index equals their id, so a layout position can be used
     * directly as an index.
     */
    private final List<DietType> dietTypes = new ArrayList<>();

    public DietTypeAdapter(Context context) {
        // Read once per adapter; each call to showDialog builds a new adapter, so the dialog
        // always opens on the currently stored type.
        boolean isVegetarian = RecipePrefs.isDietTypeOne(context);

        dietTypes.add(new DietType(0,
                context.getResources().getString(StringResIds.recipes_standard),
                context.getResources().getString(StringResIds.recipes_standard_desc),
                !isVegetarian));
        // Exactly one of the two entries starts checked: the id-1 entry when isDietTypeOne is
        // true, otherwise the id-0 entry.
        dietTypes.add(new DietType(1,
                context.getResources().getString(StringResIds.recipes_vegetarian),
                context.getResources().getString(StringResIds.recipes_vegetarian_desc),
                isVegetarian));
    }

    @Override
    public DietTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.recipes_item_diet_type, parent, false);
        return new DietTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DietTypeViewHolder holder, int position) {
        DietType dietType = dietTypes.get(position);
        boolean isChecked = dietType.isChecked();

        holder.checkBox.setChecked(isChecked);

        // The checked row's title is shown in bold, so the checkbox and typeface always change
        // together on rebind.
        if (isChecked) {
            holder.titleView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.titleView.setTypeface(null, Typeface.NORMAL);
        }

        holder.titleView.setText(dietType.getTitle());
        holder.descriptionView.setText(dietType.getDescription());
        // Reassigned on every bind, so a recycled holder always reports back to this adapter.
        holder.listener = this;
    }

    @Override
    public int getItemCount() {
        return dietTypes.size();
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        for (int i = 0; i < dietTypes.size(); i++) {
            if (i == position) {
                dietTypes.get(i).setChecked(isChecked);
            } else {
                dietTypes.get(i).setChecked(!isChecked);
            }
        }

        // Every row is rebound, because the previously checked row must also lose its check and
        // bold title.
        notifyDataSetChanged();
    }

    /**
     * Returns the id of the first checked entry, or 0 if none is checked, so the standard type is
     * the fallback.
     */
    public int getSelectedDietType() {
        for (DietType item : dietTypes) {
            if (item.isChecked()) {
                return item.getId();
            }
        }
        return 0;
    }
}
