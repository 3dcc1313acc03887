/*
 * Maps view and tag names to the integer IDs of the app's generated resource table, so code can
 * look up views and set view tags by number. Most fields are compile-time constants that javac
 * copies into each caller, so a changed value takes effect only after callers are recompiled. The
 * thirty fields left blank in their declarations get their values in the static block at the end,
 * are read from this class at run time, and so cannot serve as switch case labels. Each value must
 * equal the ID the packaged resources assign to that name, or findViewById returns another view or
 * null.
 */
package com.zj.lib.recipes;

public final class ViewIds {

  /**
   * ALT through SYM are modifier names AppCompat menus accept for shortcut keys. Like other enum
   * and flag names in attribute definitions, the resource tool emits them as IDs, so no view
   * carries these IDs.
   */
  public static final int ALT = 2131296256;

  public static final int CTRL = 2131296257;

  public static final int FUNCTION = 2131296258;

  public static final int META = 2131296259;

  public static final int SHIFT = 2131296260;

  public static final int SYM = 2131296261;

  public static final int action0 = 2131296263;

  /**
   * action_appwall has no initializer; the static block assigns it, so it is not a constant
   * expression and readers fetch it from this class at run time.
   */
  public static final int action_appwall;

  /**
   * The action_bar, action_menu and action_mode entries name parts of the AppCompat action bar and
   * action mode layouts.
   */
  public static final int action_bar = 2131296265;

  public static final int action_bar_activity_content = 2131296266;

  public static final int action_bar_container = 2131296267;

  public static final int action_bar_root = 2131296268;

  public static final int action_bar_spinner = 2131296269;

  public static final int action_bar_subtitle = 2131296270;

  public static final int action_bar_title = 2131296271;

  public static final int action_container = 2131296273;

  public static final int action_context_bar = 2131296274;

  public static final int action_divider = 2131296275;

  public static final int action_image = 2131296276;

  public static final int action_menu_divider = 2131296277;

  public static final int action_menu_presenter = 2131296278;

  public static final int action_mode_bar = 2131296279;

  public static final int action_mode_bar_stub = 2131296280;

  public static final int action_mode_close_button = 2131296281;

  public static final int action_text = 2131296284;

  public static final int actions = 2131296285;

  public static final int activity_chooser_view_content = 2131296286;

  /**
   * The ad_ entries name views in the ad layouts, including the consent dialog, the native banner
   * and the exit card.
   */
  public static final int ad_action_button = 2131296287;

  public static final int ad_admob_splash_frame = 2131296288;

  public static final int ad_admob_splash_icon = 2131296289;

  public static final int ad_admob_splash_name = 2131296290;

  public static final int ad_button_layout = 2131296291;

  public static final int ad_choices_linearLayout = 2131296292;

  public static final int ad_consent_continue_btn = 2131296293;

  public static final int ad_consent_tip = 2131296294;

  public static final int ad_consent_webview = 2131296295;

  public static final int ad_cover_imageview = 2131296296;

  public static final int ad_cover_layout = 2131296297;

  public static final int ad_cover_mediaview = 2131296298;

  public static final int ad_des_layout = 2131296299;

  public static final int ad_describe_textview = 2131296300;

  public static final int ad_exit_card_ly = 2131296301;

  public static final int ad_exit_tv = 2131296302;

  public static final int ad_icon = 2131296303;

  public static final int ad_icon_container = 2131296304;

  public static final int ad_icon_imageview = 2131296305;

  public static final int ad_icon_layout = 2131296306;

  public static final int ad_native_banner_root_linearLayout = 2131296308;

  public static final int ad_native_layout = 2131296309;

  public static final int ad_title_textview = 2131296310;

  /**
   * add, multiply, screen, src_atop, src_in and src_over match Porter-Duff tint mode names, so
   * they are attribute values rather than views.
   */
  public static final int add = 2131296311;

  public static final int adjust_height = 2131296313;

  public static final int adjust_width = 2131296314;

  public static final int alertTitle = 2131296315;

  public static final int always = 2131296317;

  public static final int app_icon = 2131296322;

  public static final int app_info_layout = 2131296323;

  public static final int app_layout = 2131296324;

  public static final int app_name = 2131296325;

  public static final int async = 2131296326;

  public static final int auto = 2131296327;

  public static final int beginning = 2131296330;

  public static final int blocking = 2131296332;

  public static final int bottom = 2131296339;

  /**
   * The browser_actions_ entries belong to the AndroidX browser actions menu layout.
   */
  public static final int browser_actions_header_text = 2131296343;

  public static final int browser_actions_menu_item_icon = 2131296344;

  public static final int browser_actions_menu_item_text = 2131296345;

  public static final int browser_actions_menu_items = 2131296346;

  public static final int browser_actions_menu_view = 2131296347;

  /**
   * btn_action, btn_cancel and btn_done are blank finals set in the static block, unlike btn_exit
   * and btn_promote, which the compiler inlines into callers.
   */
  public static final int btn_action;

  public static final int btn_cancel;

  public static final int btn_done;

  public static final int btn_exit = 2131296358;

  public static final int btn_promote = 2131296364;

  public static final int buttonPanel = 2131296381;

  public static final int cancel_action = 2131296395;

  public static final int card_shopping_list;

  public static final int center = 2131296399;

  public static final int center_vertical = 2131296401;

  public static final int checkbox;

  public static final int chronometer = 2131296405;

  public static final int close_button = 2131296408;

  public static final int collapseActionView = 2131296409;

  /**
   * container, content and customPanel are distinct IDs with similar names; each refers to a
   * different view.
   */
  public static final int container;

  public static final int content = 2131296412;

  public static final int contentPanel = 2131296413;

  public static final int coordinator = 2131296415;

  public static final int custom = 2131296421;

  public static final int customPanel = 2131296422;

  public static final int dark = 2131296423;

  public static final int decor_content_parent = 2131296431;

  public static final int default_activity_button = 2131296432;

  /**
   * description and descriptions are two IDs that differ by one letter, so findViewById with the
   * wrong one returns a different view or null.
   */
  public static final int description;

  public static final int descriptions;

  /**
   * The design_ entries name parts of Material Components bottom sheets and navigation views.
   */
  public static final int design_bottom_sheet = 2131296435;

  public static final int design_menu_item_action_area = 2131296436;

  public static final int design_menu_item_action_area_stub = 2131296437;

  public static final int design_menu_item_text = 2131296438;

  public static final int design_navigation_view = 2131296439;

  public static final int devide_line1 = 2131296441;

  public static final int devide_line2 = 2131296442;

  public static final int dialog_layout = 2131296443;

  public static final int disableHome = 2131296446;

  public static final int download = 2131296447;

  public static final int edit_query = 2131296456;

  public static final int effects_view = 2131296458;

  public static final int emptyView;

  public static final int end = 2131296460;

  public static final int end_padder = 2131296461;

  public static final int expand_activities_button = 2131296468;

  public static final int expanded_menu = 2131296469;

  public static final int fab_finished;

  public static final int fill = 2131296486;

  public static final int filled = 2131296489;

  public static final int fixed = 2131296494;

  public static final int forever = 2131296495;

  /**
   * ghost_view, parent_matrix and the save_ entries serve as view tag keys for the AndroidX
   * transition framework, not as layout views.
   */
  public static final int ghost_view = 2131296504;

  public static final int group_divider = 2131296506;

  public static final int home = 2131296518;

  public static final int homeAsUp = 2131296519;

  public static final int icon = 2131296520;

  public static final int icon_group = 2131296521;

  public static final int icon_image;

  public static final int icon_only = 2131296523;

  public static final int ifRoom = 2131296524;

  public static final int image;

  public static final int image_finished_day;

  public static final int image_header;

  public static final int info = 2131296536;

  public static final int italic = 2131296542;

  /**
   * A RecyclerView ItemTouchHelper tag key under which a dragged item's earlier elevation is kept.
   */
  public static final int item_touch_helper_previous_elevation = 2131296549;

  public static final int item_view;

  public static final int labeled = 2131296562;

  public static final int largeLabel = 2131296563;

  public static final int left = 2131296573;

  public static final int light = 2131296574;

  public static final int line1 = 2131296576;

  public static final int line3 = 2131296577;

  public static final int listMode = 2131296579;

  public static final int list_item = 2131296580;

  public static final int loading_view = 2131296582;

  /**
   * The lottie_ names come from layouts bundled with the Lottie animation library.
   */
  public static final int lottie_layer_name = 2131296583;

  public static final int lottie_view = 2131296584;

  public static final int ly_funny_ad;

  public static final int masked = 2131296611;

  public static final int media_actions = 2131296613;

  public static final int message = 2131296614;

  public static final int middle = 2131296615;

  public static final int mini = 2131296617;

  /**
   * The mtrl_ entries are internal IDs of Material Components.
   */
  public static final int mtrl_child_content_container = 2131296620;

  public static final int mtrl_internal_children_alpha_tag = 2131296621;

  public static final int multiply = 2131296622;

  public static final int native_ad_layout = 2131296623;

  public static final int native_layout = 2131296624;

  /**
   * The nativeads_ entries name the parts of one native ad view: title, description, icon, media,
   * rating, votes and call to action.
   */
  public static final int nativeads_ad_view = 2131296625;

  public static final int nativeads_advertising = 2131296626;

  public static final int nativeads_age_restrictions = 2131296627;

  public static final int nativeads_call_to_action = 2131296628;

  public static final int nativeads_description = 2131296629;

  public static final int nativeads_disclaimer = 2131296630;

  public static final int nativeads_domain = 2131296631;

  public static final int nativeads_icon = 2131296632;

  public static final int nativeads_media_view = 2131296633;

  public static final int nativeads_rating = 2131296634;

  public static final int nativeads_title = 2131296635;

  public static final int nativeads_votes = 2131296636;

  public static final int navigation_header_container = 2131296637;

  public static final int never = 2131296639;

  public static final int none = 2131296641;

  public static final int normal = 2131296642;

  /**
   * The notification_ entries belong to the AndroidX core notification templates.
   */
  public static final int notification_background = 2131296643;

  public static final int notification_main_column = 2131296644;

  public static final int notification_main_column_container = 2131296645;

  public static final int outline = 2131296647;

  public static final int parallax = 2131296649;

  public static final int parentPanel = 2131296651;

  public static final int parent_matrix = 2131296652;

  public static final int pin = 2131296658;

  /**
   * progress is a blank final set in the static block, while progress_bar, progress_circular and
   * progress_horizontal are separate inlined constants.
   */
  public static final int progress;

  public static final int progress_bar = 2131296664;

  public static final int progress_circular = 2131296665;

  public static final int progress_horizontal = 2131296666;

  public static final int promote_layout = 2131296671;

  public static final int radio = 2131296672;

  public static final int rate_layout = 2131296677;

  public static final int recyclerView;

  public static final int refresh_btn = 2131296691;

  public static final int restart = 2131296698;

  public static final int reverse = 2131296700;

  public static final int right = 2131296701;

  public static final int right_icon = 2131296702;

  public static final int right_side = 2131296703;

  public static final int save_image_matrix = 2131296710;

  public static final int save_non_transition_alpha = 2131296711;

  public static final int save_scale_type = 2131296712;

  public static final int screen = 2131296713;

  public static final int scrollIndicatorDown = 2131296715;

  public static final int scrollIndicatorUp = 2131296716;

  public static final int scrollView = 2131296717;

  public static final int scrollable = 2131296718;

  /**
   * The search_ entries name the parts of the AppCompat SearchView widget.
   */
  public static final int search_badge = 2131296720;

  public static final int search_bar = 2131296721;

  public static final int search_button = 2131296722;

  public static final int search_close_btn = 2131296723;

  public static final int search_edit_frame = 2131296724;

  public static final int search_go_btn = 2131296725;

  public static final int search_mag_icon = 2131296726;

  public static final int search_plate = 2131296727;

  public static final int search_src_text = 2131296728;

  public static final int search_voice_btn = 2131296729;

  public static final int select_dialog_listview = 2131296732;

  public static final int selected = 2131296734;

  public static final int shortcut = 2131296737;

  /**
   * showCustom, showHome, showTitle, useLogo, homeAsUp and disableHome are action bar display
   * option flag names emitted as IDs.
   */
  public static final int showCustom = 2131296738;

  public static final int showHome = 2131296739;

  public static final int showTitle = 2131296740;

  public static final int sliding_tabs;

  public static final int smallLabel = 2131296743;

  /**
   * The snackbar_ entries name the text and action views inside a Material Snackbar.
   */
  public static final int snackbar_action = 2131296744;

  public static final int snackbar_text = 2131296745;

  public static final int spacer = 2131296748;

  public static final int split_action_bar = 2131296749;

  public static final int src_atop = 2131296752;

  public static final int src_in = 2131296753;

  public static final int src_over = 2131296754;

  public static final int standard = 2131296755;

  public static final int start = 2131296757;

  public static final int status_bar_latest_event_content = 2131296758;

  public static final int stretch = 2131296760;

  public static final int submenuarrow = 2131296763;

  public static final int submit_area = 2131296764;

  public static final int swipeRefreshLayout;

  public static final int tabMode = 2131296772;

  /**
   * The tag_ entries are view tag keys; the unhandled key ones are used by AndroidX core to
   * dispatch unhandled key events.
   */
  public static final int tag_transition_group = 2131296773;

  public static final int tag_unhandled_key_event_manager = 2131296774;

  public static final int tag_unhandled_key_listeners = 2131296775;

  /**
   * text is a blank final set in the static block, while text2 and the text_ layout entries nearby
   * are distinct inlined constants.
   */
  public static final int text;

  public static final int text2 = 2131296778;

  public static final int textSpacerNoButtons = 2131296779;

  public static final int textSpacerNoTitle = 2131296780;

  public static final int text_day;

  public static final int text_input_password_toggle = 2131296789;

  public static final int text_layout = 2131296790;

  public static final int text_standard_diet;

  public static final int text_vegetarian_diet;

  /**
   * The textinput_ entries name the counter, error and helper views of a Material TextInputLayout.
   */
  public static final int textinput_counter = 2131296803;

  public static final int textinput_error = 2131296804;

  public static final int textinput_helper_text = 2131296805;

  public static final int time = 2131296807;

  /**
   * title is a blank final distinct from title_template and titleDividerNoCustom, which belong to
   * AppCompat dialog layouts.
   */
  public static final int title;

  public static final int titleDividerNoCustom = 2131296811;

  public static final int title_template = 2131296814;

  public static final int toolbar;

  public static final int toolbar_layout = 2131296816;

  public static final int top = 2131296817;

  public static final int topPanel = 2131296818;

  public static final int touch_outside = 2131296821;

  public static final int transition_current_scene = 2131296822;

  public static final int transition_layout_save = 2131296823;

  public static final int transition_position = 2131296824;

  public static final int transition_scene_layoutid_cache = 2131296825;

  public static final int transition_transform = 2131296826;

  /**
   * uniform, labeled and unlabeled are attribute value names, such as auto-size text types and
   * bottom navigation label modes.
   */
  public static final int uniform = 2131296865;

  public static final int unlabeled = 2131296867;

  public static final int up = 2131296868;

  public static final int useLogo = 2131296869;

  /**
   * view_item and view_item_frame are separate blank finals set in the static block, so each
   * resolves to its own view.
   */
  public static final int view_item;

  public static final int view_item_frame;

  public static final int view_offset_helper = 2131296877;

  public static final int viewpager;

  public static final int visible = 2131296881;

  public static final int wide = 2131296899;

  public static final int withText = 2131296900;

  public static final int wrap_content = 2131296903;

  static {
    action_appwall = 2131296264;
    btn_action = 2131296348;
    btn_cancel = 2131296352;
    btn_done = 2131296356;
    card_shopping_list = 2131296397;
    checkbox = 2131296404;
    container = 2131296411;
    description = 2131296433;
    descriptions = 2131296434;
    emptyView = 2131296459;
    fab_finished = 2131296471;
    icon_image = 2131296522;
    image = 2131296525;
    image_finished_day = 2131296526;
    image_header = 2131296527;
    item_view = 2131296550;
    ly_funny_ad = 2131296592;
    progress = 2131296661;
    recyclerView = 2131296689;
    sliding_tabs = 2131296742;
    swipeRefreshLayout = 2131296765;
    text = 2131296777;
    text_day = 2131296786;
    text_standard_diet = 2131296791;
    text_vegetarian_diet = 2131296795;
    title = 2131296810;
    toolbar = 2131296815;
    view_item = 2131296875;
    view_item_frame = 2131296876;
    viewpager = 2131296880;
  }

}
