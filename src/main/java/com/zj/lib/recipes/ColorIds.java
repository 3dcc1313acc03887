/*
 * Re-exports the colour resource ids of the recipes screens as constants, one per colour.
 */
package com.zj.lib.recipes;

/**
 * Colour resources of the recipes screens.
 */
public final class ColorIds {
  public static final int recipes_day_bg_checked = R.color.recipes_day_bg_checked;
  public static final int recipes_day_bg_unchecked = R.color.recipes_day_bg_unchecked;
  public static final int recipes_gray_89 = R.color.recipes_gray_89;
  public static final int recipes_refresh_indicator_color = R.color.recipes_refresh_indicator_color;
}
