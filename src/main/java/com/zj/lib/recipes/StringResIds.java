/*
 * Maps string resource names to the integer IDs of the app's generated resource table, so code can
 * pass a name's ID to Android string lookups. Most fields are compile-time constants that javac
 * copies into each caller, so a changed value reaches callers only after they are recompiled. The
 * thirteen recipe fields declared blank are set in the static block and read from this class at
 * run time. Each value must match the ID the packaged resources give that name, or getString
 * returns another string or throws Resources.NotFoundException.
 */
package com.zj.lib.recipes;

public final class StringResIds {

  /**
   * EXIT and exit are separate resources whose names differ only in case, so they have different
   * IDs and swapping them selects the other string.
   */
  public static final int EXIT = 2131689473;

  /**
   * The abc_ entries are AppCompat library strings such as action bar descriptions, search view
   * hints and menu shortcut labels.
   */
  public static final int abc_action_bar_home_description = 2131689475;

  public static final int abc_action_bar_up_description = 2131689476;

  public static final int abc_action_menu_overflow_description = 2131689477;

  public static final int abc_action_mode_done = 2131689478;

  public static final int abc_activity_chooser_view_see_all = 2131689479;

  public static final int abc_activitychooserview_choose_application = 2131689480;

  public static final int abc_capital_off = 2131689481;

  public static final int abc_capital_on = 2131689482;

  /**
   * The abc_font_family_ entries hold font family names for the Material text appearances rather
   * than display text.
   */
  public static final int abc_font_family_body_1_material = 2131689483;

  public static final int abc_font_family_body_2_material = 2131689484;

  public static final int abc_font_family_button_material = 2131689485;

  public static final int abc_font_family_caption_material = 2131689486;

  public static final int abc_font_family_display_1_material = 2131689487;

  public static final int abc_font_family_display_2_material = 2131689488;

  public static final int abc_font_family_display_3_material = 2131689489;

  public static final int abc_font_family_display_4_material = 2131689490;

  public static final int abc_font_family_headline_material = 2131689491;

  public static final int abc_font_family_menu_material = 2131689492;

  public static final int abc_font_family_subhead_material = 2131689493;

  public static final int abc_font_family_title_material = 2131689494;

  /**
   * These labels name the modifier keys AppCompat shows beside menu items that have keyboard
   * shortcuts.
   */
  public static final int abc_menu_alt_shortcut_label = 2131689495;

  public static final int abc_menu_ctrl_shortcut_label = 2131689496;

  public static final int abc_menu_delete_shortcut_label = 2131689497;

  public static final int abc_menu_enter_shortcut_label = 2131689498;

  public static final int abc_menu_function_shortcut_label = 2131689499;

  public static final int abc_menu_meta_shortcut_label = 2131689500;

  public static final int abc_menu_shift_shortcut_label = 2131689501;

  public static final int abc_menu_space_shortcut_label = 2131689502;

  public static final int abc_menu_sym_shortcut_label = 2131689503;

  public static final int abc_prepend_shortcut_label = 2131689504;

  public static final int abc_search_hint = 2131689505;

  public static final int abc_searchview_description_clear = 2131689506;

  public static final int abc_searchview_description_query = 2131689507;

  public static final int abc_searchview_description_search = 2131689508;

  public static final int abc_searchview_description_submit = 2131689509;

  public static final int abc_searchview_description_voice = 2131689510;

  public static final int abc_shareactionprovider_share_with = 2131689511;

  public static final int abc_shareactionprovider_share_with_application = 2131689512;

  public static final int abc_toolbar_collapse_description = 2131689513;

  /**
   * The ad_ entries belong to the ad consent dialog and other ad screens.
   */
  public static final int ad_consent_dialog_title = 2131689517;

  public static final int ad_consent_tip = 2131689518;

  public static final int ad_continue = 2131689519;

  public static final int ad_privacy_policy = 2131689520;

  public static final int ad_showing_ads = 2131689521;

  public static final int app_name = 2131689527;

  /**
   * The _behavior strings hold class names that CoordinatorLayout instantiates from layout
   * attributes, so their text is code, not display text.
   */
  public static final int appbar_scrolling_view_behavior = 2131689528;

  public static final int bottom_sheet_behavior = 2131689538;

  public static final int character_counter_content_description = 2131689560;

  public static final int character_counter_pattern = 2131689561;

  /**
   * The common_google_play_services_ and common_signin_ entries come from Google Play Services and
   * cover its install, update and enable prompts and the sign-in button.
   */
  public static final int common_google_play_services_enable_button = 2131689571;

  public static final int common_google_play_services_enable_text = 2131689572;

  public static final int common_google_play_services_enable_title = 2131689573;

  public static final int common_google_play_services_install_button = 2131689574;

  public static final int common_google_play_services_install_text = 2131689575;

  public static final int common_google_play_services_install_title = 2131689576;

  public static final int common_google_play_services_notification_channel_name = 2131689577;

  public static final int common_google_play_services_notification_ticker = 2131689578;

  public static final int common_google_play_services_unknown_issue = 2131689579;

  public static final int common_google_play_services_unsupported_text = 2131689580;

  public static final int common_google_play_services_update_button = 2131689581;

  public static final int common_google_play_services_update_text = 2131689582;

  public static final int common_google_play_services_update_title = 2131689583;

  public static final int common_google_play_services_updating_text = 2131689584;

  public static final int common_google_play_services_wear_update_text = 2131689585;

  public static final int common_open_on_phone = 2131689586;

  public static final int common_signin_button_text = 2131689587;

  public static final int common_signin_button_text_long = 2131689588;

  public static final int download = 2131689622;

  public static final int exit = 2131689631;

  public static final int fab_transformation_scrim_behavior = 2131689633;

  public static final int fab_transformation_sheet_behavior = 2131689634;

  public static final int files_path_core_ad = 2131689639;

  public static final int get_app = 2131689656;

  public static final int hide_bottom_view_on_scroll_behavior = 2131689669;

  public static final int install = 2131689675;

  /**
   * The mtrl_ and password_toggle_ entries come from Material Components.
   */
  public static final int mtrl_chip_close_icon_content_description = 2131689819;

  public static final int multi_language_default_text = 2131689820;

  public static final int password_toggle_content_description = 2131689828;

  /**
   * The path_ entries hold vector path data for the password visibility icon, not text.
   */
  public static final int path_password_eye = 2131689829;

  public static final int path_password_eye_mask_strike_through = 2131689830;

  public static final int path_password_eye_mask_visible = 2131689831;

  public static final int path_password_strike_through = 2131689832;

  /**
   * recipes_breakfast is a blank final assigned in the static block, so unlike the constants
   * around it, it cannot be a switch case label or an annotation value.
   */
  public static final int recipes_breakfast;

  /**
   * recipes_cancel, recipes_diet_type, recipes_done, recipes_finished and the two _diet entries
   * keep constant initializers and are inlined into callers, even though they sit among the blank
   * recipe fields.
   */
  public static final int recipes_cancel = 2131689878;

  /**
   * recipes_dayx, recipes_dayx1 and recipes_dayx2 are three separate IDs, and picking the wrong
   * suffix selects a different string.
   */
  public static final int recipes_dayx;

  public static final int recipes_dayx1;

  public static final int recipes_dayx2;

  public static final int recipes_diet_plan;

  public static final int recipes_diet_type = 2131689883;

  public static final int recipes_dinner;

  public static final int recipes_done = 2131689885;

  public static final int recipes_finished = 2131689886;

  public static final int recipes_lunch;

  public static final int recipes_shopping_list;

  public static final int recipes_snack;

  public static final int recipes_standard;

  public static final int recipes_standard_desc;

  public static final int recipes_standard_diet = 2131689892;

  public static final int recipes_vegetarian;

  public static final int recipes_vegetarian_desc;

  public static final int recipes_vegetarian_diet = 2131689895;

  public static final int recommended_for_you = 2131689896;

  /**
   * The roboto_ entries hold font names rather than display text.
   */
  public static final int roboto_condensed = 2131689914;

  public static final int roboto_light = 2131689915;

  public static final int roboto_medium = 2131689916;

  public static final int roboto_regular = 2131689917;

  public static final int s1 = 2131689974;

  public static final int s2 = 2131689975;

  public static final int s3 = 2131689976;

  public static final int s4 = 2131689977;

  public static final int s5 = 2131689978;

  public static final int s6 = 2131689979;

  public static final int s7 = 2131689980;

  public static final int search_menu_title = 2131689984;

  /**
   * The AndroidX core string shown when a notification count exceeds what the status bar displays.
   */
  public static final int status_bar_notification_info_overflow = 2131690025;

  public static final int tap_again_to_exit = 2131690049;

  static {
    // Assigns each of the thirteen blank recipe fields exactly once when the class initializes;
    // the compiler rejects a blank final left unassigned or assigned twice.
    recipes_breakfast = 2131689877;
    recipes_dayx = 2131689879;
    recipes_dayx1 = 2131689880;
    recipes_dayx2 = 2131689881;
    recipes_diet_plan = 2131689882;
    recipes_dinner = 2131689884;
    recipes_lunch = 2131689887;
    recipes_shopping_list = 2131689888;
    recipes_snack = 2131689889;
    recipes_standard = 2131689890;
    recipes_standard_desc = 2131689891;
    recipes_vegetarian = 2131689893;
    recipes_vegetarian_desc = 2131689894;
  }

}
