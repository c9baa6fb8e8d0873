/*
 * Defines a fixed table of named int values as public static final fields, with no methods and no
 * mutable state, so nothing needs setting up and there is no call order to respect. Callers read a
 * field by name to get its number; because each field is a compile-time constant, javac copies the
 * number into the calling class, so a changed value reaches a caller only after that caller is
 * recompiled. Along the names sorted by character code the values rise strictly, which keeps every
 * value unique but leaves gaps, so no field's value can be derived from another's by arithmetic.
 */
package com.obdato.android.lib;

/**
 * Holds 568 constants spanning 2131296256 for ALT to 2131298831 for wrap_reverse, a range of 2576
 * numbers of which only 568 are taken; the rest belong to no field here. Code that maps a number
 * back to a name must handle numbers that match nothing, for example 2131296264.
 */
public final class R$id {
  /**
   * Upper-case letters have character codes 65 to 90, below the lower-case 97 to 122, so the ten
   * all-capital names from ALT through TOP_START sort ahead of every lower-case name and take the
   * lowest values, 2131296256 to 2131296267.
   */
  public static final int ALT = 2131296256;

  /**
   * BOTTOM_END comes before BOTTOM_START because 'E' sorts before 'S', giving END 2131296257 and
   * START 2131296258; the same rule puts TOP_END at 2131296266 below TOP_START at 2131296267, so
   * in both pairs the END value is the smaller one.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  public static final int CTRL = 2131296259;

  public static final int FUNCTION = 2131296260;

  public static final int META = 2131296261;

  public static final int SHIFT = 2131296262;

  public static final int SYM = 2131296263;

  /**
   * The numbers 2131296264 and 2131296265, between SYM at 2131296263 and this field, are held by
   * no constant, so stepping from one field to the next by adding one lands on an unnamed number
   * here.
   */
  public static final int TOP_END = 2131296266;

  public static final int TOP_START = 2131296267;

  /**
   * Takes 2131296269, leaving 2131296268 unassigned just after TOP_START, a third gap within the
   * first fifteen numbers of the range.
   */
  public static final int accessibility_action_clickable_span = 2131296269;

  /**
   * The 32 custom actions numbered 0 to 31 hold the unbroken run 2131296270 to 2131296301, yet
   * their order follows the text of the suffix, not its numeric value: after _0 and _1 comes _10,
   * then _11 through _19, and only then _2.
   */
  public static final int accessibility_custom_action_0 = 2131296270;

  public static final int accessibility_custom_action_1 = 2131296271;

  /**
   * Holds 2131296272, one above _1, because the string 10 sorts right after 1; this is exactly the
   * value a caller would wrongly get for action 2 by adding 2 to _0.
   */
  public static final int accessibility_custom_action_10 = 2131296272;

  public static final int accessibility_custom_action_11 = 2131296273;

  public static final int accessibility_custom_action_12 = 2131296274;

  public static final int accessibility_custom_action_13 = 2131296275;

  public static final int accessibility_custom_action_14 = 2131296276;

  public static final int accessibility_custom_action_15 = 2131296277;

  public static final int accessibility_custom_action_16 = 2131296278;

  public static final int accessibility_custom_action_17 = 2131296279;

  public static final int accessibility_custom_action_18 = 2131296280;

  public static final int accessibility_custom_action_19 = 2131296281;

  /**
   * Sits twelve above _0 rather than two, because eleven names, _1 and _10 to _19, sort between
   * them. To reach the field for action n, look it up by name or keep an explicit table; no
   * formula over the suffix works across this run.
   */
  public static final int accessibility_custom_action_2 = 2131296282;

  public static final int accessibility_custom_action_20 = 2131296283;

  public static final int accessibility_custom_action_21 = 2131296284;

  public static final int accessibility_custom_action_22 = 2131296285;

  public static final int accessibility_custom_action_23 = 2131296286;

  public static final int accessibility_custom_action_24 = 2131296287;

  public static final int accessibility_custom_action_25 = 2131296288;

  public static final int accessibility_custom_action_26 = 2131296289;

  public static final int accessibility_custom_action_27 = 2131296290;

  public static final int accessibility_custom_action_28 = 2131296291;

  public static final int accessibility_custom_action_29 = 2131296292;

  public static final int accessibility_custom_action_3 = 2131296293;

  public static final int accessibility_custom_action_30 = 2131296294;

  /**
   * Holds 2131296295 and is followed directly by _4 at 2131296296, since only _30 and _31 share
   * the leading 3 and no higher action number is defined in this table.
   */
  public static final int accessibility_custom_action_31 = 2131296295;

  public static final int accessibility_custom_action_4 = 2131296296;

  public static final int accessibility_custom_action_5 = 2131296297;

  public static final int accessibility_custom_action_6 = 2131296298;

  public static final int accessibility_custom_action_7 = 2131296299;

  public static final int accessibility_custom_action_8 = 2131296300;

  /**
   * Closes the run at 2131296301; adding 9 to _0 would instead give 2131296279, which is _17, a
   * concrete case of the string order defeating arithmetic lookups.
   */
  public static final int accessibility_custom_action_9 = 2131296301;

  /**
   * Follows a stretch of 43 unassigned numbers, 2131296302 to 2131296344, and sorts before
   * action_bar because the digit 0, code 48, is below the underscore, code 95.
   */
  public static final int action0 = 2131296345;

  public static final int action_bar = 2131296346;

  public static final int action_bar_activity_content = 2131296347;

  public static final int action_bar_container = 2131296348;

  public static final int action_bar_root = 2131296349;

  public static final int action_bar_spinner = 2131296350;

  public static final int action_bar_subtitle = 2131296351;

  public static final int action_bar_title = 2131296352;

  /**
   * action_bar and its six suffixed names fill 2131296346 to 2131296352 without a gap, but this
   * field jumps to 2131296356, so a family of similar names cannot be assumed to stay contiguous.
   */
  public static final int action_container = 2131296356;

  public static final int action_context_bar = 2131296357;

  public static final int action_divider = 2131296359;

  public static final int action_image = 2131296361;

  public static final int action_menu_divider = 2131296366;

  public static final int action_menu_presenter = 2131296367;

  public static final int action_mode_bar = 2131296369;

  public static final int action_mode_bar_stub = 2131296370;

  public static final int action_mode_close_button = 2131296371;

  public static final int action_text = 2131296378;

  /**
   * Follows every action_ name because the underscore (95) sorts below 's' (115); the number
   * 2131296379, between action_text and this field, belongs to no constant.
   */
  public static final int actions = 2131296380;

  public static final int activity_chooser_view_content = 2131296381;

  public static final int ad_view = 2131296389;

  /**
   * Sits one above ad_view at 2131296389 because the underscore (95) sorts before 'd' (100);
   * added_co_buyer_header and its seven suffixed fields then fill 2131296391 to 2131296398 as one
   * run.
   */
  public static final int add = 2131296390;

  public static final int added_co_buyer_header = 2131296391;

  public static final int added_co_buyer_header_email_textview = 2131296392;

  public static final int added_co_buyer_header_initials_textview = 2131296393;

  public static final int added_co_buyer_header_left_action_textview = 2131296394;

  public static final int added_co_buyer_header_name_textview = 2131296395;

  public static final int added_co_buyer_header_relation_textview = 2131296396;

  public static final int added_co_buyer_header_right_action_textview = 2131296397;

  public static final int added_co_buyer_header_timestamp_textview = 2131296398;

  /**
   * Jumps to 2131296447, leaving the 48 numbers from 2131296399 to 2131296446 without a field.
   */
  public static final int address_text_view = 2131296447;

  public static final int address_top_barrier = 2131296448;

  public static final int adjust_height = 2131296450;

  public static final int adjust_width = 2131296451;

  public static final int agent_photo_tag = 2131296469;

  public static final int agent_text_view = 2131296470;

  public static final int alertTitle = 2131296473;

  /**
   * A name that is a prefix of another sorts first, so always at 2131296476 precedes alwaysHide,
   * alwaysShow and alwaysShowAfterTouch at 2131296477, 2131296478 and 2131296479.
   */
  public static final int always = 2131296476;

  public static final int alwaysHide = 2131296477;

  public static final int alwaysShow = 2131296478;

  public static final int alwaysShowAfterTouch = 2131296479;

  public static final int anchor = 2131296486;

  public static final int assigned_agent_user_guide_overlay = 2131296502;

  public static final int async = 2131296505;

  public static final int auto = 2131296507;

  public static final int badges_layout = 2131296513;

  public static final int barrier_bottom_address_line = 2131296515;

  public static final int barrier_bottom_image = 2131296516;

  public static final int barrier_bottom_price_line_horizontal_bottom = 2131296517;

  public static final int barrier_bottom_price_line_vertical_right = 2131296518;

  public static final int barrier_bottom_status_label = 2131296519;

  public static final int barrier_top_badge = 2131296520;

  /**
   * Sorts just before baseline at 2131296522 because the underscore after base (95) is below 'l'
   * (108); the shared prefix base does not group these names in any other way.
   */
  public static final int base_card_root_view = 2131296521;

  public static final int baseline = 2131296522;

  public static final int bathroomCountTextView = 2131296524;

  public static final int bathroomLabelTextView = 2131296525;

  public static final int bedroomCountTextView = 2131296530;

  public static final int bedroomLabelTextView = 2131296531;

  public static final int beginning = 2131296534;

  /**
   * blankRecordIndicator at 2131296536 and blank_record_indicator at 2131296537 differ only in
   * spelling style but are separate fields with separate values; passing one where the other is
   * expected compiles without complaint and yields a different number. The capital 'R' (82)
   * sorting before the underscore (95) fixes their order.
   */
  public static final int blankRecordIndicator = 2131296536;

  public static final int blank_record_indicator = 2131296537;

  public static final int blocking = 2131296538;

  public static final int bottom = 2131296543;

  public static final int brokered_by_label = 2131296558;

  public static final int brokered_by_layout = 2131296559;

  public static final int brokered_by_text_view = 2131296560;

  public static final int buttonPanel = 2131296616;

  public static final int cancel_action = 2131296642;

  public static final int cancel_button = 2131296644;

  public static final int card_header_layout = 2131296648;

  public static final int card_sub_title = 2131296652;

  public static final int card_title = 2131296653;

  public static final int card_view_holder = 2131296654;

  public static final int center = 2131296678;

  public static final int center_vertical = 2131296683;

  public static final int checkbox = 2131296689;

  public static final int checked = 2131296690;

  public static final int chip = 2131296691;

  public static final int chip_group = 2131296692;

  public static final int chronometer = 2131296694;

  public static final int city_state_address_text_view = 2131296701;

  public static final int clear_text = 2131296703;

  /**
   * The six co_buyer_ fields take 2131296706 to 2131296711 and the five cobuyer_ fields follow at
   * 2131296712 to 2131296716, because the underscore (95) sorts before 'b' (98); the two prefixes
   * are distinct names with distinct values, not aliases of one another.
   */
  public static final int co_buyer_dismiss_button = 2131296706;

  public static final int co_buyer_header = 2131296707;

  public static final int co_buyer_header_add_button = 2131296708;

  public static final int co_buyer_header_description = 2131296709;

  public static final int co_buyer_header_image = 2131296710;

  public static final int co_buyer_header_title = 2131296711;

  public static final int cobuyer_avatar = 2131296712;

  public static final int cobuyer_avatar_container = 2131296713;

  public static final int cobuyer_avatar_heart = 2131296714;

  public static final int cobuyer_avatar_image = 2131296715;

  public static final int cobuyer_avatar_initials = 2131296716;

  /**
   * collapseActionView at 2131296717 precedes collapse_toggle_button at 2131296718 because the
   * capital 'A' (65) sorts before the underscore; both then come before color_layer, since the
   * fourth letter 'l' is below 'o'.
   */
  public static final int collapseActionView = 2131296717;

  public static final int collapse_toggle_button = 2131296718;

  public static final int color_layer = 2131296719;

  public static final int column = 2131296720;

  public static final int column_reverse = 2131296721;

  /**
   * Follows column_reverse at 2131296721, so the 142 numbers from 2131296722 to 2131296863 carry
   * no field.
   */
  public static final int comparison_text = 2131296864;

  public static final int comparison_top_guideline = 2131296865;

  public static final int confirm_button = 2131296866;

  public static final int contacted_image = 2131296872;

  public static final int container = 2131296873;

  /**
   * The bare name comes first, then contentPanel, content_layout and content_placeholder at
   * 2131296877 to 2131296879, the capital 'P' (80) sorting ahead of the underscore (95).
   */
  public static final int content = 2131296876;

  public static final int contentPanel = 2131296877;

  public static final int content_layout = 2131296878;

  public static final int content_placeholder = 2131296879;

  public static final int controls = 2131296885;

  public static final int coordinator = 2131296886;

  public static final int custom = 2131296899;

  public static final int customPanel = 2131296900;

  public static final int cut = 2131296902;

  public static final int dark = 2131296909;

  public static final int dataBinding = 2131296911;

  public static final int date_picker_actions = 2131296917;

  public static final int decor_content_parent = 2131296918;

  public static final int default_activity_button = 2131296920;

  public static final int design_bottom_sheet = 2131296931;

  public static final int design_menu_item_action_area = 2131296932;

  public static final int design_menu_item_action_area_stub = 2131296933;

  public static final int design_menu_item_text = 2131296934;

  public static final int design_navigation_view = 2131296935;

  public static final int dialog_button = 2131296940;

  public static final int disableHome = 2131296944;

  public static final int dollarSignTextView = 2131296947;

  public static final int dotSeparatorAgentTextView = 2131296948;

  public static final int dropdown_menu = 2131296957;

  public static final int edit_query = 2131296959;

  public static final int end = 2131296994;

  public static final int end_padder = 2131296995;

  /**
   * Precedes expanded_menu at 2131297011 because the underscore (95) sorts before 'e' (101), even
   * though expand starts both names; the numbers 2131297009 and 2131297010 between them are
   * unassigned.
   */
  public static final int expand_activities_button = 2131297008;

  public static final int expanded_menu = 2131297011;

  public static final int fade = 2131297014;

  public static final int favoriteImageView = 2131297015;

  public static final int featureAnchor = 2131297019;

  public static final int fill = 2131297032;

  public static final int filled = 2131297035;

  public static final int filter_chip = 2131297037;

  public static final int fixed = 2131297066;

  public static final int flex_end = 2131297067;

  public static final int flex_start = 2131297068;

  public static final int flood_data_provider_name = 2131297071;

  public static final int flood_factor = 2131297072;

  public static final int flood_heat_map_info_wrapper = 2131297078;

  public static final int flood_heat_map_legend = 2131297079;

  public static final int flood_heat_map_legend_close_button = 2131297080;

  public static final int flood_legend_title = 2131297083;

  public static final int flood_tm_icon = 2131297086;

  public static final int forever = 2131297098;

  public static final int fragment_container_view_tag = 2131297100;

  public static final int full_card_overlay = 2131297101;

  public static final int full_grey_overlay = 2131297102;

  public static final int ghost_view = 2131297128;

  public static final int ghost_view_holder = 2131297129;

  public static final int glide_custom_view_target_tag = 2131297130;

  public static final int gone = 2131297131;

  public static final int group_divider = 2131297134;

  public static final int hero_section = 2131297150;

  public static final int hidden_button_new = 2131297151;

  public static final int hidden_icon = 2131297152;

  /**
   * Sorts before hideImageView at 2131297157 because the fourth letters, 'd' against 'e', decide
   * before case or underscores matter; 2131297156 between them has no field.
   */
  public static final int hidden_text_view = 2131297155;

  public static final int hideImageView = 2131297157;

  public static final int hideShareButtonGroup = 2131297158;

  public static final int home = 2131297189;

  public static final int homeAsUp = 2131297191;

  public static final int hybrid = 2131297202;

  /**
   * The bare icon at 2131297203 is followed by iconAnchor, icon_group and icon_only at 2131297204,
   * 2131297205 and 2131297207, again capital before underscore, with 2131297206 left without a
   * name.
   */
  public static final int icon = 2131297203;

  public static final int iconAnchor = 2131297204;

  public static final int icon_group = 2131297205;

  public static final int icon_only = 2131297207;

  public static final int ifRoom = 2131297213;

  public static final int image = 2131297214;

  public static final int image_bottom_guideline = 2131297215;

  public static final int image_overlay = 2131297216;

  public static final int image_overlay_top = 2131297217;

  public static final int info = 2131297223;

  public static final int invisible = 2131297238;

  public static final int italic = 2131297240;

  public static final int item_touch_helper_previous_elevation = 2131297243;

  public static final int labeled = 2131297259;

  public static final int largeLabel = 2131297262;

  public static final int lead_button = 2131297324;

  public static final int left = 2131297333;

  public static final int left_guideline = 2131297336;

  public static final int light = 2131297343;

  public static final int line1 = 2131297345;

  /**
   * line1 and line3 hold neighbouring values, 2131297345 and 2131297346, because no line2 field
   * exists in this table, so line3 cannot be reached by adding two to line1.
   */
  public static final int line3 = 2131297346;

  /**
   * listMode, list_item, listingDetailsTextView and listing_detail_image_view fall at 2131297348,
   * 2131297350, 2131297355 and 2131297370: 'M' (77) sorts before the underscore (95), which sorts
   * before 'i' (105), so camel-case and underscore forms of similar names can land fifteen or more
   * numbers apart.
   */
  public static final int listMode = 2131297348;

  public static final int list_item = 2131297350;

  public static final int listingDetailsTextView = 2131297355;

  public static final int listingImageView = 2131297356;

  public static final int listingSelectionCheckbox = 2131297357;

  public static final int listing_detail_image_view = 2131297370;

  public static final int listing_details_text_view = 2131297377;

  public static final int listview_background_shape = 2131297385;

  public static final int lotSizeLableTextView = 2131297414;

  public static final int lotSizeTextView = 2131297415;

  public static final int masked = 2131297469;

  public static final int media_actions = 2131297475;

  public static final int message = 2131297522;

  public static final int middle = 2131297525;

  public static final int mini = 2131297526;

  public static final int month_grid = 2131297536;

  public static final int month_navigation_bar = 2131297537;

  public static final int month_navigation_fragment_toggle = 2131297538;

  public static final int month_navigation_next = 2131297539;

  public static final int month_navigation_previous = 2131297540;

  public static final int month_title = 2131297541;

  /**
   * The twenty mtrl_ fields occupy the unbroken run 2131297632 to 2131297651, after 90 unassigned
   * numbers following month_title at 2131297541.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297632;

  public static final int mtrl_calendar_days_of_week = 2131297633;

  public static final int mtrl_calendar_frame = 2131297634;

  public static final int mtrl_calendar_main_pane = 2131297635;

  public static final int mtrl_calendar_months = 2131297636;

  public static final int mtrl_calendar_selection_frame = 2131297637;

  public static final int mtrl_calendar_text_input_frame = 2131297638;

  public static final int mtrl_calendar_year_selector_frame = 2131297639;

  public static final int mtrl_card_checked_layer_id = 2131297640;

  public static final int mtrl_child_content_container = 2131297641;

  public static final int mtrl_internal_children_alpha_tag = 2131297642;

  public static final int mtrl_picker_fullscreen = 2131297643;

  public static final int mtrl_picker_header = 2131297644;

  public static final int mtrl_picker_header_selection_text = 2131297645;

  public static final int mtrl_picker_header_title_and_selection = 2131297646;

  public static final int mtrl_picker_header_toggle = 2131297647;

  public static final int mtrl_picker_text_input_date = 2131297648;

  /**
   * Sits one below mtrl_picker_text_input_range_start because 'e' sorts before 's', the same
   * ordering that put BOTTOM_END below BOTTOM_START.
   */
  public static final int mtrl_picker_text_input_range_end = 2131297649;

  public static final int mtrl_picker_text_input_range_start = 2131297650;

  public static final int mtrl_picker_title_text = 2131297651;

  public static final int multiply = 2131297654;

  public static final int my_listings_dark_toast_description = 2131297655;

  public static final int my_listings_dark_toast_guideline = 2131297656;

  public static final int my_listings_dark_toast_title = 2131297657;

  public static final int my_listings_dark_toast_undo_text = 2131297658;

  public static final int navigation_header_container = 2131297683;

  public static final int never = 2131297691;

  public static final int newBadge = 2131297693;

  public static final int new_construction_badge = 2131297698;

  public static final int next = 2131297706;

  public static final int noise_heat_map_info_wrapper = 2131297724;

  public static final int noise_heat_map_legend = 2131297726;

  public static final int noise_heat_map_legend_close_button = 2131297727;

  public static final int noise_heat_map_zoom_out_range_message = 2131297729;

  public static final int none = 2131297734;

  public static final int normal = 2131297735;

  public static final int note_icon = 2131297738;

  public static final int note_layout = 2131297739;

  public static final int note_text_view = 2131297740;

  public static final int notificationTimeReceivedTextView = 2131297742;

  public static final int notification_background = 2131297744;

  public static final int notification_main_column = 2131297751;

  public static final int notification_main_column_container = 2131297752;

  public static final int nowrap = 2131297765;

  public static final int number = 2131297766;

  /**
   * off at 2131297767 is followed by on at 2131297778, then onAttachStateChangeListener and
   * onDateChanged at 2131297779 and 2131297780; the shorter name on sorts before its longer
   * extensions.
   */
  public static final int off = 2131297767;

  public static final int on = 2131297778;

  public static final int onAttachStateChangeListener = 2131297779;

  public static final int onDateChanged = 2131297780;

  public static final int open_house_srp_map_uplift = 2131297804;

  public static final int other = 2131297814;

  public static final int outline = 2131297815;

  public static final int overlay_layout = 2131297822;

  public static final int packed = 2131297823;

  public static final int parallax = 2131297825;

  public static final int parent = 2131297826;

  public static final int parentPanel = 2131297827;

  public static final int parent_matrix = 2131297828;

  public static final int password_toggle = 2131297829;

  public static final int percent = 2131297832;

  public static final int photoComingSoonTextView = 2131297838;

  public static final int photoCountTextView = 2131297839;

  public static final int photo_gallery_layout = 2131297840;

  public static final int photo_gallery_lead_form = 2131297845;

  public static final int photo_tag = 2131297852;

  public static final int pin = 2131297855;

  /**
   * The 25 places_autocomplete_ fields fill 2131297856 to 2131297880 with no gap; within them the
   * suffix text alone orders the values, for example powered_by_google before
   * prediction_primary_text because 'o' sorts before 'r'.
   */
  public static final int places_autocomplete_action_bar = 2131297856;

  public static final int places_autocomplete_back_button = 2131297857;

  public static final int places_autocomplete_clear_button = 2131297858;

  public static final int places_autocomplete_content = 2131297859;

  public static final int places_autocomplete_edit_text = 2131297860;

  public static final int places_autocomplete_error = 2131297861;

  public static final int places_autocomplete_error_message = 2131297862;

  public static final int places_autocomplete_error_progress = 2131297863;

  public static final int places_autocomplete_list = 2131297864;

  public static final int places_autocomplete_overlay_content = 2131297865;

  public static final int places_autocomplete_overlay_root = 2131297866;

  public static final int places_autocomplete_powered_by_google = 2131297867;

  public static final int places_autocomplete_powered_by_google_separator = 2131297868;

  public static final int places_autocomplete_prediction_primary_text = 2131297869;

  public static final int places_autocomplete_prediction_secondary_text = 2131297870;

  public static final int places_autocomplete_progress = 2131297871;

  public static final int places_autocomplete_sad_cloud = 2131297872;

  public static final int places_autocomplete_search_bar = 2131297873;

  public static final int places_autocomplete_search_bar_container = 2131297874;

  public static final int places_autocomplete_search_bar_separator = 2131297875;

  public static final int places_autocomplete_search_button = 2131297876;

  public static final int places_autocomplete_search_input = 2131297877;

  public static final int places_autocomplete_separator = 2131297878;

  public static final int places_autocomplete_try_again = 2131297879;

  public static final int places_autocomplete_try_again_progress = 2131297880;

  public static final int popup_menu_button = 2131297882;

  public static final int popup_message = 2131297883;

  public static final int popup_message_link = 2131297884;

  public static final int popup_message_text = 2131297885;

  public static final int post_connection_cardview = 2131297903;

  public static final int prev = 2131297921;

  public static final int priceAnchor = 2131297923;

  public static final int priceDownBadge = 2131297924;

  public static final int priceDownImage = 2131297925;

  public static final int priceDownText = 2131297926;

  public static final int priceTextView = 2131297931;

  public static final int priceTextViewLayout = 2131297932;

  public static final int primary_comparison_text_view = 2131297964;

  public static final int progress_circular = 2131297980;

  public static final int progress_horizontal = 2131297981;

  public static final int property_details_layout = 2131297987;

  /**
   * Follows property_details_layout at 2131297987, leaving the 64 numbers from 2131297988 to
   * 2131298051 unassigned.
   */
  public static final int radio = 2131298052;

  public static final int range = 2131298057;

  public static final int recently_viewed_image = 2131298065;

  public static final int rentalPriceSuffixBadge = 2131298074;

  public static final int right = 2131298090;

  public static final int right_guideline = 2131298091;

  public static final int right_icon = 2131298092;

  public static final int right_side = 2131298093;

  public static final int rl_parent_srp_card = 2131298097;

  public static final int rounded = 2131298103;

  public static final int row = 2131298104;

  public static final int row_reverse = 2131298105;

  /**
   * Appears after row_reverse in the text, but its value 2131298100 lies between
   * rl_parent_srp_card at 2131298097 and rounded at 2131298103, which is where root falls in
   * character order; the value, not the position in this listing, follows the sorting rule.
   */
  public static final int root = 2131298100;

  public static final int satellite = 2131298106;

  public static final int save_non_transition_alpha = 2131298108;

  public static final int save_overlay_view = 2131298109;

  public static final int saved_date_text_view = 2131298114;

  public static final int saved_listing_snackbar_description_view = 2131298115;

  public static final int saved_listing_snackbar_image_view = 2131298116;

  public static final int saved_listing_snackbar_view_button_text_view = 2131298117;

  public static final int saved_listing_snackbar_wrapper_view = 2131298118;

  public static final int scale = 2131298123;

  public static final int screen = 2131298172;

  public static final int scrollIndicatorDown = 2131298174;

  public static final int scrollIndicatorUp = 2131298175;

  /**
   * scrollView at 2131298176 sorts before scrollable at 2131298177 because the capital 'V' (86) is
   * below the lower-case 'a' (97).
   */
  public static final int scrollView = 2131298176;

  public static final int scrollable = 2131298177;

  public static final int search_badge = 2131298183;

  public static final int search_bar = 2131298184;

  public static final int search_button = 2131298185;

  public static final int search_close_btn = 2131298186;

  public static final int search_edit_frame = 2131298188;

  /**
   * Jumps from search_edit_frame at 2131298188 to 2131298285, the widest gap in this table between
   * neighbouring sorted names: 96 numbers with no field.
   */
  public static final int search_go_btn = 2131298285;

  public static final int search_mag_icon = 2131298287;

  public static final int search_plate = 2131298290;

  public static final int search_src_text = 2131298302;

  /**
   * The bare search_toolbar at 2131298303 is followed by 23 search_toolbar_ fields filling
   * 2131298304 to 2131298326 without a gap, the longest such run in this table.
   */
  public static final int search_toolbar = 2131298303;

  public static final int search_toolbar_app_icon_image_view = 2131298304;

  public static final int search_toolbar_building_sub_title_text = 2131298305;

  public static final int search_toolbar_building_title_text = 2131298306;

  public static final int search_toolbar_clear_search_image_view = 2131298307;

  public static final int search_toolbar_default_state_view = 2131298308;

  public static final int search_toolbar_drawer_icon_image_view = 2131298309;

  public static final int search_toolbar_exit_building_image_view = 2131298310;

  public static final int search_toolbar_exit_search_state_image_view = 2131298311;

  public static final int search_toolbar_filter_enable_image_view = 2131298312;

  public static final int search_toolbar_filter_text_view = 2131298313;

  public static final int search_toolbar_filter_view = 2131298314;

  public static final int search_toolbar_my_location_icon = 2131298315;

  public static final int search_toolbar_progress_bar = 2131298316;

  public static final int search_toolbar_results_actions_bar = 2131298317;

  public static final int search_toolbar_results_count_text_view = 2131298318;

  public static final int search_toolbar_results_hidden_settings_button = 2131298319;

  public static final int search_toolbar_results_sort_spinner = 2131298320;

  public static final int search_toolbar_search_building_view = 2131298321;

  public static final int search_toolbar_search_edit_text = 2131298322;

  public static final int search_toolbar_search_nearby_view = 2131298323;

  public static final int search_toolbar_search_state_view = 2131298324;

  public static final int search_toolbar_title_clear_image_view = 2131298325;

  public static final int search_toolbar_title_text_view = 2131298326;

  public static final int search_voice_btn = 2131298327;

  public static final int secondary_comparison_text_view = 2131298344;

  public static final int see_all_units = 2131298348;

  public static final int segmented_button_constraint_layout = 2131298352;

  public static final int segmented_button_left_label = 2131298353;

  public static final int segmented_button_right_label = 2131298354;

  public static final int segmented_button_selector = 2131298355;

  public static final int segmented_centre_guideline = 2131298356;

  public static final int select_dialog_listview = 2131298359;

  /**
   * Sits at 2131298360 just after select_dialog_listview at 2131298359, since the underscore after
   * select sorts before the 'e' of selected; selectorView and the selector_ fields then follow up
   * to 2131298371.
   */
  public static final int selected = 2131298360;

  public static final int selectorView = 2131298361;

  public static final int selector_dialog_bottom_buttons = 2131298362;

  public static final int selector_dialog_cancel_btn = 2131298363;

  public static final int selector_dialog_desc = 2131298364;

  public static final int selector_dialog_list = 2131298365;

  public static final int selector_dialog_ok_btn = 2131298366;

  public static final int selector_dialog_title = 2131298367;

  public static final int selector_row_check = 2131298368;

  public static final int selector_row_radio = 2131298369;

  public static final int selector_row_title = 2131298370;

  public static final int selector_view = 2131298371;

  public static final int share_icon = 2131298379;

  public static final int share_image_button = 2131298380;

  public static final int share_item_icon = 2131298381;

  public static final int share_item_title = 2131298382;

  public static final int share_selector_recycler_view = 2131298383;

  public static final int share_selector_title = 2131298384;

  public static final int share_text_view = 2131298385;

  public static final int shortcut = 2131298387;

  public static final int showCustom = 2131298388;

  public static final int showHome = 2131298389;

  public static final int showTitle = 2131298390;

  public static final int showWhenTouch = 2131298391;

  /**
   * Precedes similar_homes_card_constraint_layout at 2131298413 because the underscore after home
   * (95) sorts before 's' (115), so singular and plural spellings here are two separate values.
   */
  public static final int similar_home_comparison_bullet = 2131298412;

  public static final int similar_homes_card_constraint_layout = 2131298413;

  public static final int similar_homes_card_shadow = 2131298414;

  public static final int single = 2131298416;

  public static final int slide = 2131298419;

  public static final int smallLabel = 2131298421;

  public static final int snackbar_action = 2131298422;

  public static final int snackbar_text = 2131298423;

  /**
   * space_around and space_between at 2131298441 and 2131298442 come before spacer at 2131298443
   * because the underscore sorts before 'r'.
   */
  public static final int space_around = 2131298441;

  public static final int space_between = 2131298442;

  public static final int spacer = 2131298443;

  public static final int split_action_bar = 2131298446;

  public static final int spread = 2131298447;

  public static final int spread_inside = 2131298448;

  public static final int sqft_barrier = 2131298449;

  public static final int squareFootLableTextView = 2131298452;

  public static final int squareFootTextView = 2131298453;

  public static final int src_atop = 2131298454;

  public static final int src_in = 2131298455;

  public static final int src_over = 2131298456;

  public static final int srpListingCardViewLayout = 2131298458;

  public static final int srp_map_bubble_pointer = 2131298490;

  public static final int srp_pager_image = 2131298497;

  public static final int srp_photo_gallery_ldp_button_text = 2131298498;

  public static final int srp_photo_gallery_lead_button_question_text = 2131298499;

  public static final int srp_photo_gallery_lead_form = 2131298500;

  public static final int standard = 2131298508;

  public static final int start = 2131298509;

  /**
   * Sorts before statusBadge at 2131298513 because the sixth letter 'e' is below 's'; the
   * statusBadge fields then continue to 2131298516 and status_bar_latest_event_content sits at
   * 2131298521.
   */
  public static final int statueBadgeThreeSecondView = 2131298512;

  public static final int statusBadge = 2131298513;

  public static final int statusBadgeAnchor = 2131298514;

  public static final int statusBadgeColorBoxThreeSecondView = 2131298515;

  public static final int statusBadgeTextThreeSecondView = 2131298516;

  public static final int status_bar_latest_event_content = 2131298521;

  public static final int stretch = 2131298535;

  public static final int stroke_color = 2131298536;

  public static final int submenuarrow = 2131298551;

  public static final int submit_area = 2131298552;

  public static final int tabMode = 2131298570;

  /**
   * The tag_accessibility_ fields take 2131298573 to 2131298576, and tag_screen_reader_focusable
   * follows at 2131298578, so 2131298577 is unassigned in the middle of the tag_ group.
   */
  public static final int tag_accessibility_actions = 2131298573;

  public static final int tag_accessibility_clickable_spans = 2131298574;

  public static final int tag_accessibility_heading = 2131298575;

  public static final int tag_accessibility_pane_title = 2131298576;

  public static final int tag_screen_reader_focusable = 2131298578;

  public static final int tag_transition_group = 2131298579;

  public static final int tag_unhandled_key_event_manager = 2131298580;

  public static final int tag_unhandled_key_listeners = 2131298581;

  public static final int teardrop_placeholder = 2131298604;

  public static final int terrain = 2131298607;

  public static final int test_checkbox_android_button_tint = 2131298608;

  public static final int test_checkbox_app_button_tint = 2131298609;

  public static final int testing_tag = 2131298610;

  /**
   * text takes 2131298611 and text2 2131298613, leaving 2131298612 without a field;
   * textSpacerNoButtons follows at 2131298615 because the digit 2 (50) sorts below 'S' (83).
   */
  public static final int text = 2131298611;

  public static final int text2 = 2131298613;

  public static final int textSpacerNoButtons = 2131298615;

  public static final int textSpacerNoTitle = 2131298616;

  public static final int textWatcher = 2131298619;

  public static final int text_input_end_icon = 2131298626;

  public static final int text_input_start_icon = 2131298627;

  /**
   * Follows text_input_start_icon at 2131298627 with a gap of ten, since text_ sorts before texti
   * because the underscore (95) is below 'i' (105).
   */
  public static final int textinput_counter = 2131298638;

  public static final int textinput_error = 2131298639;

  public static final int textinput_helper_text = 2131298640;

  public static final int three_d_tour_animated_view_text = 2131298644;

  public static final int three_d_tour_hero_image = 2131298647;

  public static final int three_d_tour_view = 2131298649;

  public static final int three_second_view_opportunity_flag = 2131298650;

  public static final int time = 2131298652;

  /**
   * Like every field here, title is a constant variable, so it may serve as a case label in a
   * switch; a switch rejects two labels with equal values, and since no two fields here share a
   * value any mix of them is accepted.
   */
  public static final int title = 2131298654;

  public static final int titleDividerNoCustom = 2131298655;

  public static final int title_template = 2131298657;

  public static final int tooltip_close = 2131298664;

  public static final int tooltip_text = 2131298666;

  public static final int tooltip_title = 2131298667;

  public static final int tooltip_triangle = 2131298668;

  /**
   * top at 2131298669 is followed by topPanel at 2131298670 and top_badge_guideline at 2131298672,
   * with 2131298671 unassigned between them.
   */
  public static final int top = 2131298669;

  public static final int topPanel = 2131298670;

  public static final int top_badge_guideline = 2131298672;

  public static final int top_badge_placeholder = 2131298673;

  public static final int top_broker_badge_barrier = 2131298674;

  public static final int top_card_linear_layout = 2131298675;

  public static final int top_toolbar = 2131298694;

  public static final int touch_outside = 2131298698;

  public static final int tour_view_badge = 2131298701;

  public static final int tour_view_outer_bounds = 2131298702;

  public static final int tour_view_text_first = 2131298703;

  public static final int tour_view_text_second = 2131298704;

  /**
   * The five transition_ fields hold the unbroken run 2131298709 to 2131298713, ordered by suffix
   * text, so transition_scene_layoutid_cache comes before transition_transform.
   */
  public static final int transition_current_scene = 2131298709;

  public static final int transition_layout_save = 2131298710;

  public static final int transition_position = 2131298711;

  public static final int transition_scene_layoutid_cache = 2131298712;

  public static final int transition_transform = 2131298713;

  public static final int unchecked = 2131298715;

  public static final int uniform = 2131298716;

  public static final int unlabeled = 2131298720;

  public static final int unsave = 2131298722;

  public static final int up = 2131298723;

  public static final int useLogo = 2131298772;

  public static final int video_tour_hero_image = 2131298788;

  /**
   * view at 2131298791 and view2 at 2131298792 are adjacent, but view_offset_helper then jumps to
   * 2131298800, seven unassigned numbers later.
   */
  public static final int view = 2131298791;

  public static final int view2 = 2131298792;

  public static final int view_offset_helper = 2131298800;

  public static final int view_tag_id_ldp_floor_plan_data = 2131298801;

  public static final int view_tag_id_ldp_floor_plan_image_index = 2131298802;

  public static final int view_three_d_tour_expanding_frame = 2131298803;

  public static final int view_three_d_tour_inner_badge = 2131298804;

  public static final int view_three_d_tour_outer_bounds = 2131298805;

  public static final int virtual_tour_hero_image = 2131298808;

  public static final int virtual_tour_view = 2131298810;

  public static final int visible = 2131298811;

  public static final int visible_removing_fragment_view_tag = 2131298814;

  public static final int web_progress_bar = 2131298820;

  public static final int web_view = 2131298821;

  public static final int wide = 2131298824;

  public static final int withText = 2131298827;

  public static final int wrap = 2131298829;

  public static final int wrap_content = 2131298830;

  /**
   * The largest value, 2131298831, is 16184816 below Integer.MAX_VALUE, so every field is a
   * positive int and signed comparisons order them the same way as their names.
   */
  public static final int wrap_reverse = 2131298831;

  /**
   * The only constructor is private and empty, so no code outside this class can create an
   * instance, and the final modifier rules out subclasses; every field is read through the class
   * name.
   */
  private R$id() {}
}
