/*
 * Shows a week's ingredient groups as cards, each listing its ingredients as checkable rows whose
 * ticked state is saved in RecipePrefs under a per-row key. bindItem builds the rows for one
 * group. onClick toggles a row, stores the new state and reports the click to three analytics
 * helpers. updateData removes or restores the meat and seafood group depending on the diet type,
 * using the cached meatCategory so the group can be put back after it has left items.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.RecipeDrawableIds;
import com.zj.lib.recipes.ViewIds;
import com.zj.lib.recipes.adapter.holder.ShoppingIngredientHolder;
import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.model.detail.Description;
import com.zj.lib.recipes.model.detail.IngredientGroup;
import com.zj.lib.recipes.model.detail.RecipeDetail;
import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;

import java.util.List;

/**
 * Desc 食谱一周食材界面的适配器
 */
public class ShoppingListAdapter extends RecipesBaseAdapter<IngredientGroup, ShoppingIngredientHolder> implements
    View.OnClickListener {

  /**
   * Cached reference to the "meat_seafood" group, filled on first lookup. It stays set while the
   * group is out of items, so updateData can reinsert it.
   */
  private IngredientGroup meatCategory;
  /**
   * First part of every checkbox preference key; with the protected constructor it stays null, and
   * concatenation then writes "null" in its place.
   */
  private String keyPrefix;

  protected ShoppingListAdapter(Context context, LinearLayout v) {
    super(context, v);
  }

  public ShoppingListAdapter(Context context, LinearLayout v, String keyPrefix) {
    this(context, v);
    this.keyPrefix = keyPrefix;
  }

  /**
   * For example, prefix "w1", group "vegetables" and ingredient "carrot" give
   * "w1_vegetables_carrot".
   */
  private String joinKey(String part1, String part2, String part3) {
    return part1 + "_" + part2 + "_" + part3;
  }

  /**
   * Upper-cases with the device configuration locale when a context exists, and otherwise with the
   * default locale.
   */
  private String toUpperLocalized(String value) {
    if (context != null) {
      return value.toUpperCase(context.getResources().getConfiguration().locale);
    } else {
      return value.toUpperCase();
    }
  }

  /**
   * Puts each parenthesised part on its own line: "Egg (large)" becomes "Egg \r\n(large)\r\n", and
   * cutting at the last line break gives "Egg \r\n(large)". Text without "(" comes back unchanged.
   */
  private String formatDescription(String description) {
    if (description.contains("(")) {
      description = description.replaceAll("\\(", "\r\n\\(");
      description = description.replaceAll("\\)", "\\)\r\n");
      int index = description.lastIndexOf("\r\n");
      if (index != -1) {
        description = description.substring(0, index);
      }
    }
    return description;
  }

  /**
   * Returns -1 for any key not listed, which bindItem reads as "no icon to set".
   */
  private int iconForCategory(String categoryKey) {
    int resId = -1;

    switch (categoryKey) {
      case "baking_cookie":
        resId = RecipeDrawableIds.recipes_ic_cookies;
        break;
      case "dairy_cheese_eggs":
        resId = RecipeDrawableIds.recipes_ic_cheese_and_eggs;
        break;
      case "fresh_fruits":
        resId = RecipeDrawableIds.recipes_ic_fruits;
        break;
      case "vegetables":
        resId = RecipeDrawableIds.recipes_ic_vegetables;
        break;
      case "meat_seafood":
        resId = RecipeDrawableIds.recipes_ic_meat;
        break;
      case "grains_cereal_rice":
        resId = RecipeDrawableIds.recipes_ic_rice;
        break;
    }
    return resId;
  }

  private IngredientGroup getMeatCategory() {
    if (meatCategory == null) {
      // The loop does not stop at a match, so the last group with the key wins; with no match the
      // field stays null and the next call scans again.
      for (IngredientGroup ig : items) {
        if (ig.getKey().equals("meat_seafood")) {
          meatCategory = ig;
        }
      }
    }
    return meatCategory;
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
    return new ShoppingIngredientHolder(itemView);
  }

  @Override
  protected void bindItem(IngredientGroup ig, ShoppingIngredientHolder holder) {
    int iconId = iconForCategory(ig.getKey());
    if (iconId != -1) {
      holder.icon.setImageResource(iconId);
    }
    holder.title.setText(toUpperLocalized(ig.getCategory()));
    // Holders are recycled, so rows from a previously bound group are removed before the new ones
    // are added.
    holder.descriptions.removeAllViews();
    if (ig.getIngredients() != null) {
      for (RecipeDetail ingDetail : ig.getIngredients()) {
        if (isSpecialPosition(ingDetail.getType())) {
          // 不是常规位置
          continue;
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.recipes_shopping_list_description_item, null);
        String key = joinKey(keyPrefix, ig.getKey(), ingDetail.getKey());
        // The tag carries the preference key to onClick, which stores and reports the toggled
        // state under it.
        view.setTag(key);
        view.setOnClickListener(this);
        CheckBox checkBox = view.findViewById(ViewIds.checkbox);
        checkBox.setChecked(RecipePrefs.getBoolean2(context, key, false));
        TextView title = view.findViewById(ViewIds.title);
        String desc = (formatDescription(ingDetail.getName()));
        title.setText(desc);
        // Gather descriptions from Detail
        List<Description> descriptions = ingDetail.getDescriptions();
        if (descriptions != null && descriptions.size() > 0) {
          TextView descView = view.findViewById(ViewIds.description);
          StringBuilder descText = new StringBuilder();
          for (int j = 0; j < descriptions.size(); j++) {
            if (isSpecialPosition(descriptions.get(j).getType())) {
              // 不是常规位置
              continue;
            }
            descText.append(descriptions.get(j).getName()).append("\r\n");
          }
          // Trims the trailing line break. When every description was skipped the builder is
          // empty, nothing is trimmed, and the view gets empty text.
          int lastIdx = descText.lastIndexOf("\r\n");
          if (lastIdx != -1) {
            // Delete last "\r\n"
            descText.delete(descText.lastIndexOf("\r\n"), descText.length());
          }
          descView.setText(descText.toString());
        }
        holder.descriptions.addView(view);
      }
    }
  }

  @Override
  protected boolean hasHeader() {
    return false;
  }

  @Override
  protected boolean hasFooter() {
    return false;
  }

  @Override
  protected String getPageName() {
    return "食谱一周食材界面";
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.recipes_shopping_list_item;
  }

  @Override
  protected void updateData() {
    // Diet type one removes the cached meat group. Otherwise the group is reinserted just before
    // the last item if missing, so [A, B, C] becomes [A, B, meat, C]; an empty list is left as is.
    if (RecipePrefs.isDietTypeOne(context)) {
      this.items.remove(getMeatCategory());
    } else {
      // Called only to fill meatCategory before the field is read below.
      getMeatCategory();
      if (meatCategory != null && !this.items.isEmpty() && !this.items.contains(meatCategory)) {
        this.items.add(this.items.size() - 1, meatCategory);
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == ViewIds.item_view) {
      CheckBox cb = view.findViewById(ViewIds.checkbox);
      if (cb != null && view.getTag() != null) {
        // Toggles first so the stored preference and every analytics event carry the new checked
        // state.
        cb.toggle();
        RecipePrefs.putBoolean2(context, String.valueOf(view.getTag()), cb.isChecked());
        StatsHelper.logEventDetailed(context, getPageName(), "点击食材选项", String.valueOf(view.getTag()));

        TrackingHelper.reportEventWithLabel(context, getPageName(), "点击食材选项-" + view.getTag());

        AnalyticsLogger.getInstance().log(getPageName() + "-点击食材选项" + view.getTag());

        StatsHelper.logEventDetailed(context, "食谱食材点击统计", String.valueOf(view.getTag()), String.valueOf(cb.isChecked()));

        TrackingHelper.reportEventWithLabel(context, "食谱食材点击统计", view.getTag() + "-" + cb.isChecked());
      }
    }
  }

}
