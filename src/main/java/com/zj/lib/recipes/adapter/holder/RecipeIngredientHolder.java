/*
 * Looks up an ingredient group row's icon, title and descriptions container once, at construction,
 * and exposes them as public final fields for binding.
 */
package com.zj.lib.recipes.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ViewIds;

/**
 * Desc 食材分组item的holder
 */
public class RecipeIngredientHolder extends RecyclerView.ViewHolder {

  public final ImageView icon;
  public final TextView title;
  public final LinearLayout descriptions;

  public RecipeIngredientHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(ViewIds.icon_image);
    title = itemView.findViewById(ViewIds.title);
    // Uses the same view ids as ShoppingIngredientHolder.
    descriptions = itemView.findViewById(ViewIds.descriptions);
  }
}
