/*
 * Shows one day's meals on top of RecipesBaseAdapter, with the diet row, ad row and footer all
 * enabled. Each meal row gets an icon and title from its name and a list of recipe names beneath,
 * and updateData is empty, so setItems and diet changes only rebind.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.RecipeDrawableIds;
import com.zj.lib.recipes.StringResIds;
import com.zj.lib.recipes.ViewIds;
import com.zj.lib.recipes.adapter.holder.RecipeIngredientHolder;
import com.zj.lib.recipes.model.Meal;
import com.zj.lib.recipes.model.RecipeSummary;

public class RecipesDayAdapter extends RecipesBaseAdapter<Meal, RecipeIngredientHolder> {
    public RecipesDayAdapter(Context context, LinearLayout adContainer) {
        super(context, adContainer);
    }

    protected RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new RecipeIngredientHolder(view);
    }

    /**
     * Four fixed meal names get their own icon and a localized title. Any other name is shown as
     * is, and the icon is cleared.
     */
    protected void bindItem(Meal t, RecipeIngredientHolder holder) {
        if ("早".equals(t.getName())) {
            holder.icon.setImageResource(RecipeDrawableIds.recipes_ic_breakfast);
            holder.title.setText(StringResIds.recipes_breakfast);
        } else if ("甜".equals(t.getName())) {
            holder.icon.setImageResource(RecipeDrawableIds.recipes_ic_snack);
            holder.title.setText(StringResIds.recipes_snack);
        } else if ("午".equals(t.getName())) {
            holder.icon.setImageResource(RecipeDrawableIds.recipes_ic_lunch);
            holder.title.setText(StringResIds.recipes_lunch);
        } else if ("晚".equals(t.getName())) {
            holder.icon.setImageResource(RecipeDrawableIds.recipes_ic_dinner);
            holder.title.setText(StringResIds.recipes_dinner);
        } else {
            holder.icon.setImageDrawable(null);
            holder.title.setText(t.getName());
        }
        // Holders are recycled, so old recipe lines are cleared before adding; a meal with null
        // recipes shows none.
        holder.descriptions.removeAllViews();
        if (t.getRecipes() != null) {
            for (RecipeSummary summary : t.getRecipes()) {
                // Recipe type is run through the adapter's position checks: type 1 is skipped when
                // the diet is type one, type 2 when it is not, and other types are listed.
                if (!isDietPosition(summary.getType()) && !isNativeAdPosition(summary.getType())) {
                    // Inflated with no parent, so the XML layout params of the root are dropped
                    // and addView supplies default ones.
                    View item = LayoutInflater.from(this.context).inflate(LayoutIds.recipes_day_description_item, null);
                    ((TextView) item.findViewById(ViewIds.description)).setText(summary.getName());
                    holder.descriptions.addView(item);
                }
            }
        }
    }

    protected String getPageName() {
        return "食谱Day详情页";
    }

    protected int getLayoutId() {
        return LayoutIds.recipes_day_item;
    }

    /**
     * Both flags are constants, which suits the base constructor calling them before this class's
     * fields exist.
     */
    protected boolean hasHeader() {
        return true;
    }

    protected boolean hasFooter() {
        return true;
    }

    protected void updateData() {
    }
}
