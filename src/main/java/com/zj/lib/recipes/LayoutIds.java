/*
 * Re-exports the layout resource ids of the recipes screens as constants: the video list, the
 * 30-day plan, the day page and its rows, the shopping list, the diet type dialog and the
 * no-connection view.
 */
package com.zj.lib.recipes;

/**
 * Layout resources of the recipes screens.
 */
public final class LayoutIds {
  /**
   * Values are the generated R.layout ids of the same names, so renaming a layout file must be
   * matched here.
   */
  public static final int fragment_recipes_video_list = R.layout.fragment_recipes_video_list;
  public static final int recipes_30days_header = R.layout.recipes_30days_header;
  public static final int recipes_30days_day_item = R.layout.recipes_30days_day_item;
  public static final int recipes_day_header = R.layout.recipes_day_header;
  public static final int recipes_day_item = R.layout.recipes_day_item;
  public static final int recipes_day_description_item = R.layout.recipes_day_description_item;
  public static final int recipes_day_footer = R.layout.recipes_day_footer;
  public static final int recipes_day_native_ad_item = R.layout.recipes_day_native_ad_item;
  public static final int recipes_shopping_list_item = R.layout.recipes_shopping_list_item;
  public static final int recipes_shopping_list_description_item = R.layout.recipes_shopping_list_description_item;
  public static final int dialog_choose_diet_type = R.layout.dialog_choose_diet_type;
  public static final int recipes_item_diet_type = R.layout.recipes_item_diet_type;
  public static final int recipes_view_no_internet_connection = R.layout.recipes_view_no_internet_connection;
}
