/*
 * Re-exports the recipes style ids: the alert dialog theme and the two chip text styles.
 */
package com.zj.lib.recipes;

/**
 * Style resources of the recipes screens.
 */
public final class StyleIds {
  public static final int recipes_alert_dialog_theme = R.style.recipes_alert_dialog_theme;
  public static final int recipes_chip_text_checked = R.style.recipes_chip_text_checked;
  public static final int recipes_chip_text_unchecked = R.style.recipes_chip_text_unchecked;
}
