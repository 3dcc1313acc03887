/*
 * Binds one meal section per row of the day-detail list inside BaseMealAdapter's header, ad and
 * footer frame. Each section's type text picks an icon and title. Its foods are listed as
 * description lines, except those that the base class's diet checks match for the current
 * preference. Both the header and footer rows are on, and the screen name labels the diet-choice
 * tracking events.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.lib.recipes.R;
import com.zj.lib.recipes.adapter.holder.RecipesDayHolder;
import com.zj.lib.recipes.data.model.RecipesMealFood;
import com.zj.lib.recipes.data.model.RecipesMealSection;

/**
 * Recipes每日饮食详情页面显示
 */

public class DayDetailAdapter extends BaseMealAdapter<RecipesMealSection, RecipesDayHolder> {

    public DayDetailAdapter(Context context, LinearLayout footerContent) {
        super(context, footerContent);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new RecipesDayHolder(itemView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.recipes_day_item;
    }

    @Override
    protected void bindItem(final RecipesMealSection item, final RecipesDayHolder holder) {

        // Four literal type keys each map to an icon and a title resource. Any other type shows no
        // icon and the raw type text.
        if ("早".equals(item.getType())) {
            holder.icon.setImageResource(R.drawable.recipes_ic_breakfast);
            holder.title.setText(R.string.recipes_breakfast);
        } else if ("甜".equals(item.getType())) {
            holder.icon.setImageResource(R.drawable.recipes_ic_snack);
            holder.title.setText(R.string.recipes_snack);
        } else if ("午".equals(item.getType())) {
            holder.icon.setImageResource(R.drawable.recipes_ic_lunch);
            holder.title.setText(R.string.recipes_lunch);
        } else if ("晚".equals(item.getType())) {
            holder.icon.setImageResource(R.drawable.recipes_ic_dinner);
            holder.title.setText(R.string.recipes_dinner);
        } else {
            holder.icon.setImageDrawable(null);
            holder.title.setText(item.getType());
        }

        // Holders are recycled, so old description rows are cleared before adding new ones;
        // otherwise rows from the previous binding would pile up.
        holder.descriptionContainer.removeAllViews();
        if (item.getFoods() != null) {
            for (RecipesMealFood food : item.getFoods()) {
                // The same as !isDietItem: a food is hidden when its diet type matches the
                // currently selected diet check.
                if(!isPrimaryDietItem(food.getDietType()) && !isSecondaryDietItem(food.getDietType())) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.recipes_day_description_item, null);
                    ((TextView) itemView.findViewById(R.id.description)).setText(food.getDescription());
                    holder.descriptionContainer.addView(itemView);
                }
            }
        }
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected String getScreenName() {
        return "食谱Day详情页";
    }

}
