/*
 * Re-exports the dimension resource ids of the recipes screens as constants, one per dimension
 * resource.
 */
package com.zj.lib.recipes;

/**
 * Dimension resources of the recipes screens.
 */
public final class DimenIds {
  /**
   * Each value is the generated R.dimen id of the same name, so renaming a dimension resource must
   * be matched here.
   */
  public static final int recipes_30days_item_edge_spacing = R.dimen.recipes_30days_item_edge_spacing;
  public static final int recipes_30days_item_horizontal_spacing_middle = R.dimen.recipes_30days_item_horizontal_spacing_middle;
  public static final int recipes_30days_item_horizontal_spacing_sides = R.dimen.recipes_30days_item_horizontal_spacing_sides;
  public static final int recipes_30days_item_vertical_spacing = R.dimen.recipes_30days_item_vertical_spacing;
  public static final int recipes_30days_vertical_space_between_header_and_item = R.dimen.recipes_30days_vertical_space_between_header_and_item;
  /**
   * Two chip spacing ids, the normal one and the small one; both values are read from the
   * dimension resources.
   */
  public static final int recipes_chip_horizontal_spacing = R.dimen.recipes_chip_horizontal_spacing;
  public static final int recipes_chip_horizontal_spacing_small = R.dimen.recipes_chip_horizontal_spacing_small;
  public static final int recipes_day_item_left_spacing = R.dimen.recipes_day_item_left_spacing;
  public static final int recipes_day_item_right_spacing = R.dimen.recipes_day_item_right_spacing;
  public static final int recipes_day_item_vertical_spacing = R.dimen.recipes_day_item_vertical_spacing;
  /**
   * Two day padding ids, the normal one and the small one, taken from resources like the rest.
   */
  public static final int recipes_padding_day = R.dimen.recipes_padding_day;
  public static final int recipes_padding_day_small = R.dimen.recipes_padding_day_small;
  public static final int recipes_video_list_tab_action_padding = R.dimen.recipes_video_list_tab_action_padding;
}
