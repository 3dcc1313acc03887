/*
 * Holds drawable resource ids as named int constants, so recipe code can refer to images and
 * backgrounds by field name instead of by number. Every member is a public static final int read
 * directly by other classes, with no methods or instance state. Most fields get their value in
 * their declaration; the rest are left blank and assigned once in the static block at the end, so
 * their values are fixed only when the class initializes. Declaration order does not follow
 * numeric order, so callers should look values up by name, not by position.
 */
package com.zj.lib.recipes;

/**
 * The "unused" token silences warnings for constants that no caller reads, which is expected in a
 * table like this where only some ids are referenced.
 */
@SuppressWarnings({
        "unused",
        "ALL"
})
public final class RecipeDrawableIds {

    // Fields initialized in their declaration are constant variables, so javac copies their
    // numbers into each caller's bytecode and they can serve as switch case labels; changing a
    // value here therefore takes effect only in callers that are recompiled.
    public static final int bgdialog_dark_normal = 2131230835;

    public static final int bgdialog_light_normal = 2131230836;

    public static final int btn_download_nativead = 2131230838;

    public static final int button_dark = 2131230842;

    public static final int button_light = 2131230843;

    public static final int common_full_open_on_phone = 2131230845;

    // This sign-in button group covers dark and light, focused, normal and disabled states, and
    // its ids run consecutively from 2131230846 to 2131230863, one per field across eighteen
    // declarations.
    public static final int common_google_signin_btn_icon_dark = 2131230846;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230847;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230848;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230849;

    public static final int common_google_signin_btn_icon_disabled = 2131230850;

    public static final int common_google_signin_btn_icon_light = 2131230851;

    public static final int common_google_signin_btn_icon_light_focused = 2131230852;

    public static final int common_google_signin_btn_icon_light_normal = 2131230853;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230854;

    public static final int common_google_signin_btn_text_dark = 2131230855;

    public static final int common_google_signin_btn_text_dark_focused = 2131230856;

    public static final int common_google_signin_btn_text_dark_normal = 2131230857;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230858;

    public static final int common_google_signin_btn_text_disabled = 2131230859;

    public static final int common_google_signin_btn_text_light = 2131230860;

    public static final int common_google_signin_btn_text_light_focused = 2131230861;

    public static final int common_google_signin_btn_text_light_normal = 2131230862;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230863;

    public static final int design_bottom_navigation_item_background = 2131230864;

    public static final int design_fab_background = 2131230865;

    public static final int design_ic_visibility = 2131230866;

    public static final int design_ic_visibility_off = 2131230867;

    public static final int design_password_eye = 2131230868;

    public static final int design_snackbar_background = 2131230869;

    public static final int googleg_disabled_color_18 = 2131230874;

    public static final int googleg_standard_color_18 = 2131230875;

    // These ad ids are declared out of numeric order (2131230813, then 2131230812, then
    // 2131230810), which shows that neighbouring declarations say nothing about neighbouring
    // values.
    public static final int ad_exit_card_dialog_bg = 2131230813;

    public static final int ad_consent_dialog_btn_background = 2131230812;

    public static final int ad_bg_full_loading_dialog = 2131230810;

    public static final int funny_ad_close = 2131230873;

    public static final int ic_help = 2131230917;

    public static final int ad_mark = 2131230814;

    public static final int td_sign_ad_green = 2131231108;

    public static final int ad_browser_progressbar = 2131230811;

    public static final int ad_native_card_btn_background = 2131230817;

    public static final int ad_native_banner_background = 2131230815;

    public static final int ad_native_bunner_btn_background = 2131230816;

    // ic_funnyad_0 through ic_funnyad_9 and ic_funnyad_10 are blank finals, so they get their
    // values in the static block, are read from the field at run time, and cannot be used as
    // switch case labels.
    public static final int ic_funnyad_0;

    public static final int ic_funnyad_1;

    // The declarations are in string order, so _10 comes after _1; the static block gives _1
    // 2131230906, _10 2131230907 and _2 2131230908, so an icon cannot be reached by adding its
    // suffix to a base id, and index-based lookup needs an explicit mapping.
    public static final int ic_funnyad_10;

    public static final int ic_funnyad_2;

    public static final int ic_funnyad_3;

    public static final int ic_funnyad_4;

    public static final int ic_funnyad_5;

    public static final int ic_funnyad_6;

    public static final int ic_funnyad_7;

    public static final int ic_funnyad_8;

    public static final int ic_funnyad_9;

    public static final int ic_mtrl_chip_checked_black = 2131230935;

    public static final int ic_mtrl_chip_checked_circle = 2131230936;

    public static final int ic_mtrl_chip_close_circle = 2131230937;

    public static final int navigation_empty_icon = 2131231006;

    // This id, 2131230809, sits right after the abc_ run that ends at 2131230808, although it is
    // declared far from that run.
    public static final int abc_vector_test = 2131230809;

    // The notification ids span 2131231007 to 2131231019 but skip 2131231014, between
    // notification_bg_normal_pressed and notification_icon_background, so the range cannot be
    // treated as contiguous.
    public static final int notification_action_background = 2131231007;

    public static final int notification_bg = 2131231008;

    public static final int notification_bg_low = 2131231009;

    public static final int notification_bg_low_normal = 2131231010;

    public static final int notification_bg_low_pressed = 2131231011;

    public static final int notification_bg_normal = 2131231012;

    public static final int notification_bg_normal_pressed = 2131231013;

    public static final int notification_icon_background = 2131231015;

    public static final int notification_template_icon_bg = 2131231016;

    public static final int notification_template_icon_low_bg = 2131231017;

    public static final int notification_tile_bg = 2131231018;

    public static final int notify_panel_notification_icon_bg = 2131231019;

    // Drawables whose resource names were shrunk at build time, named after their ids
    public static final int drawable_7f080133 = 2131231027;

    // The suffix is the field's own value in hexadecimal: 0x7f080000 is 2131230720, and adding
    // 0x134 (308) gives 2131231028, the value assigned here.
    public static final int drawable_7f080134 = 2131231028;

    public static final int drawable_7f080135 = 2131231029;

    public static final int drawable_7f080136 = 2131231030;

    public static final int drawable_7f080137 = 2131231031;

    public static final int drawable_7f080138 = 2131231032;

    public static final int drawable_7f080139 = 2131231033;

    public static final int drawable_7f08013a = 2131231034;

    public static final int drawable_7f08013b = 2131231035;

    public static final int drawable_7f08013c = 2131231036;

    public static final int drawable_7f08013d = 2131231037;

    public static final int drawable_7f08013e = 2131231038;

    public static final int drawable_7f08013f = 2131231039;

    public static final int drawable_7f080140 = 2131231040;

    public static final int drawable_7f080141 = 2131231041;

    public static final int drawable_7f080142 = 2131231042;

    public static final int drawable_7f080143 = 2131231043;

    public static final int drawable_7f080144 = 2131231044;

    public static final int drawable_7f080145 = 2131231045;

    public static final int drawable_7f080146 = 2131231046;

    public static final int drawable_7f080147 = 2131231047;

    // This closes an unbroken run of twenty-two ids from 2131231027 to 2131231048, matching
    // suffixes 133 through 148 in hexadecimal.
    public static final int drawable_7f080148 = 2131231048;

    // The recipe icons with values in their declarations leave gaps that the blank finals fill:
    // 2131231058 is recipes_ic_breakfast and 2131231061 is recipes_ic_cheese_and_eggs, both
    // assigned in the static block between the inline 2131231057 and 2131231059 or 2131231060.
    public static final int recipes_ic_30days = 2131231056;

    public static final int recipes_ic_arrow_down = 2131231057;

    public static final int recipes_ic_checked_red = 2131231059;

    public static final int recipes_ic_checked_white = 2131231060;

    public static final int recipes_ic_chevron_right = 2131231062;

    public static final int recipes_ic_finished = 2131231065;

    public static final int recipes_ic_heart_checked = 2131231067;

    public static final int recipes_ic_signal_wifi = 2131231071;

    // The recipe backgrounds jump from 2131231049 to 2131231052 because the two chip backgrounds,
    // assigned later in the static block, take 2131231050 and 2131231051.
    public static final int recipes_bg_ad_button = 2131231049;

    public static final int recipes_bg_dialog_choose_diet_type = 2131231052;

    public static final int recipes_bg_dialog_day_finished = 2131231053;

    public static final int recipes_bg_white_round_rect = 2131231054;

    public static final int recipes_gray_circle = 2131231055;

    // From here to recipes_ic_rice the fields are blank finals, so they are not constant
    // expressions: they cannot appear in case labels or annotation values, and the first read of
    // any of them initializes this class and runs the static block.
    public static final int recipes_bg_chip_green;

    public static final int recipes_bg_chip_white;

    public static final int recipes_image_30days_header;

    public static final int recipes_ic_breakfast;

    public static final int recipes_ic_lunch;

    public static final int recipes_ic_dinner;

    public static final int recipes_ic_snack;

    public static final int recipes_ic_vegetables;

    public static final int recipes_ic_cheese_and_eggs;

    public static final int recipes_ic_cookies;

    public static final int recipes_ic_fruits;

    public static final int recipes_ic_meat;

    public static final int recipes_ic_rice;

    // These three ids are not in declaration order: icon_googleplay is 2131230980, icon_halfstar
    // 2131230981 and icon_star 2131230985.
    public static final int icon_googleplay = 2131230980;

    public static final int icon_star = 2131230985;

    public static final int icon_halfstar = 2131230981;

    // The abc_ ids form one consecutive run from 2131230726 to 2131230808, eighty-three fields in
    // declaration order, so each next field is the previous value plus one.
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_material = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    // The two password-visibility ids are adjacent, 2131230820 and 2131230821, in the order hide
    // then show.
    public static final int avd_hide_password = 2131230820;

    public static final int avd_show_password = 2131230821;

    public static final int mtrl_snackbar_background = 2131231004;

    public static final int mtrl_tabs_default_indicator = 2131231005;

    public static final int tooltip_frame_dark = 2131231111;

    public static final int tooltip_frame_light = 2131231112;

    // This is the last field with an inline value; every field declared after the ic_funnyad and
    // recipe sections already has its number in the static block below.
    public static final int vector_ic_btn_refresh = 2131231116;

    static {
        // The static block runs once when the class initializes and assigns each blank final
        // exactly once; Java's definite-assignment rule makes a blank final field added above
        // without an assignment here fail to compile, and a second assignment fails too.
        ic_funnyad_0 = 2131230905;

        ic_funnyad_1 = 2131230906;

        // This gives _10 the id between _1 and _2, so the numeric suffix and the id order disagree
        // from the eleventh icon on.
        ic_funnyad_10 = 2131230907;

        ic_funnyad_2 = 2131230908;

        ic_funnyad_3 = 2131230909;

        ic_funnyad_4 = 2131230910;

        ic_funnyad_5 = 2131230911;

        ic_funnyad_6 = 2131230912;

        ic_funnyad_7 = 2131230913;

        ic_funnyad_8 = 2131230914;

        ic_funnyad_9 = 2131230915;

        // The green and white chip backgrounds take 2131231050 and 2131231051, filling the gap
        // between recipes_bg_ad_button at 2131231049 and recipes_bg_dialog_choose_diet_type at
        // 2131231052.
        recipes_bg_chip_green = 2131231050;

        recipes_bg_chip_white = 2131231051;

        // The meal and food icons here are assigned in alphabetical order of name, which matches
        // their rising ids, unlike their declaration order above, where meals come before food
        // groups.
        recipes_ic_breakfast = 2131231058;

        recipes_ic_cheese_and_eggs = 2131231061;

        recipes_ic_cookies = 2131231063;

        recipes_ic_dinner = 2131231064;

        recipes_ic_fruits = 2131231066;

        recipes_ic_lunch = 2131231068;

        recipes_ic_meat = 2131231069;

        recipes_ic_rice = 2131231070;

        recipes_ic_snack = 2131231072;

        recipes_ic_vegetables = 2131231073;

        // The header image gets 2131231074, the highest id among the recipe drawables, one past
        // recipes_ic_vegetables at 2131231073.
        recipes_image_30days_header = 2131231074;
    }
}
