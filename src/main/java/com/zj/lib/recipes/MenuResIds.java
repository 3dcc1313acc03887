/*
 * Holds the menu resource ID for the recipes main menu.
 */
package com.zj.lib.recipes;

public final class MenuResIds {

  public static final int recipes_menu_main;

  static {
    recipes_menu_main = 2131558405;
  }

}
