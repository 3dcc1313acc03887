/*
 * Looks up the icon, title and descriptions container of a shopping-list group row once, at
 * construction. ShoppingListAdapter sets the icon and the upper-cased category title, and fills
 * descriptions with one checkable row per ingredient.
 */
package com.zj.lib.recipes.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ViewIds;

/**
 * Desc recipes_shopping_list_item 的holder
 */
public class ShoppingIngredientHolder extends RecyclerView.ViewHolder {

  public final ImageView icon;
  public final TextView title;
  public final LinearLayout descriptions;

  public ShoppingIngredientHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(ViewIds.icon_image);
    title = itemView.findViewById(ViewIds.title);
    descriptions = itemView.findViewById(ViewIds.descriptions);
  }
}
