/*
 * Republishes the integer IDs of the imported R.id class as public static final int fields of
 * ViewIds, one field per name and each with exactly the same spelling as its R.id entry, so code
 * can read them through ViewIds instead of through R.id. Most fields copy their value in their own
 * declaration. Twenty-seven are blank finals that the static block at the end assigns when ViewIds
 * is first initialized. There are no methods and nothing changes after initialization. The
 * declarations, and the assignments in the static block, are kept in ASCII order of the field
 * names.
 */
package app.databinding;

import com.galtero.app.preview.R;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one. An instance would carry no fields of its own, because every member is static
 * and is reached as, for example, ViewIds.ALT or through import static app.databinding.ViewIds.*.
 */
public final class ViewIds {
  /**
   * Each field initialized at its declaration takes the value of the R.id field with the same
   * name. If R.id.ALT is a static final int with a constant initializer, ALT is a constant
   * variable too. In that case javac copies the value into each class that reads ViewIds.ALT, such
   * a read does not initialize ViewIds, and ALT may be used as a switch case label. A class
   * compiled against one value keeps that value until it is recompiled.
   */
  public static final int ALT = R.id.ALT;

  /**
   * The uppercase names keep the exact case of their R.id entries, and Java names are case
   * sensitive. BOTTOM_END and the lowercase bottom declared further down are therefore two
   * unrelated fields, and nothing here makes them share a value.
   */
  public static final int BOTTOM_END = R.id.BOTTOM_END;

  public static final int BOTTOM_START = R.id.BOTTOM_START;

  /**
   * Placed after BOTTOM_START because the list is ordered by character code. The second characters
   * are 'a' (97) here and 'O' (79) there, and 79 < 97. It still comes before CTRL because 'B' (66)
   * < 'C' (67). A new field belongs wherever this comparison puts it.
   */
  public static final int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;

  public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;

  public static final int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;

  public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;

  /**
   * Renaming the view ID in the resources renames the R.id field, so this initializer stops
   * compiling until its right-hand side is updated. Renaming only the left-hand name instead
   * breaks every reader of ViewIds.CTRL. Both sides must change together to keep them paired.
   */
  public static final int CTRL = R.id.CTRL;

  public static final int FUNCTION = R.id.FUNCTION;

  public static final int META = R.id.META;

  public static final int NO_DEBUG = R.id.NO_DEBUG;

  public static final int SHIFT = R.id.SHIFT;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are ordered by the character after SHOW_, where 'A' (65)
   * < 'P' (80). SHOW_PATH precedes SHOW_PROGRESS because at the next position 'A' (65) < 'R' (82).
   */
  public static final int SHOW_ALL = R.id.SHOW_ALL;

  public static final int SHOW_PATH = R.id.SHOW_PATH;

  public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

  public static final int SYM = R.id.SYM;

  public static final int TOP_END = R.id.TOP_END;

  /**
   * Last of the names that start with an uppercase letter. Every uppercase letter ('Z' is 90)
   * sorts below every lowercase one ('a' is 97), so accelerate comes directly after TOP_START.
   */
  public static final int TOP_START = R.id.TOP_START;

  public static final int accelerate = R.id.accelerate;

  public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

  /**
   * Starts a run of 32 fields numbered 0 to 31. They are ordered as strings, not as numbers: _1 is
   * followed by _10 through _19 and only then by _2, because '1' (49) < '2' (50) at the first
   * differing character. A new number goes where this string order puts it, not where its numeric
   * value would.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

  /**
   * _30 and _31 sit between _3 and _4. A name sorts directly after any shorter name that is its
   * prefix, and _3 is a prefix of both. At the character after the shared _3, '0' (48) and '1'
   * (49) are still below the '4' (52) of _4.
   */
  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

  /**
   * Comes after the whole accessibility run. At the fourth character, the 'o' (111) of account
   * exceeds the 'e' (101) of accessibility.
   */
  public static final int account_choice_button = R.id.account_choice_button;

  public static final int account_choice_reasoning_text_view = R.id.account_choice_reasoning_text_view;

  public static final int account_choice_title_text_view = R.id.account_choice_title_text_view;

  /**
   * action, action0, action_bar and actions are four separate fields. A one-letter slip such as
   * ViewIds.actions for ViewIds.action still compiles and reads a different R.id entry. action0
   * precedes action_bar because '0' (48) < '_' (95).
   */
  public static final int action = R.id.action;

  public static final int action0 = R.id.action0;

  public static final int action_bar = R.id.action_bar;

  public static final int action_bar_activity_content = R.id.action_bar_activity_content;

  public static final int action_bar_container = R.id.action_bar_container;

  public static final int action_bar_root = R.id.action_bar_root;

  public static final int action_bar_spinner = R.id.action_bar_spinner;

  public static final int action_bar_subtitle = R.id.action_bar_subtitle;

  public static final int action_bar_title = R.id.action_bar_title;

  public static final int action_container = R.id.action_container;

  public static final int action_context_bar = R.id.action_context_bar;

  public static final int action_divider = R.id.action_divider;

  public static final int action_duration = R.id.action_duration;

  public static final int action_icon = R.id.action_icon;

  public static final int action_image = R.id.action_image;

  public static final int action_menu_divider = R.id.action_menu_divider;

  public static final int action_menu_presenter = R.id.action_menu_presenter;

  public static final int action_mode_bar = R.id.action_mode_bar;

  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

  public static final int action_mode_close_button = R.id.action_mode_close_button;

  public static final int action_name = R.id.action_name;

  public static final int action_text = R.id.action_text;

  /**
   * Placed after every action_ name rather than next to action. At the seventh character, '_' (95)
   * sorts below 's' (115), which puts action_text directly above it.
   */
  public static final int actions = R.id.actions;

  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

  public static final int activity_onboarding_container_frame = R.id.activity_onboarding_container_frame;

  public static final int add = R.id.add;

  public static final int adjust_height = R.id.adjust_height;

  public static final int adjust_width = R.id.adjust_width;

  public static final int alertTitle = R.id.alertTitle;

  public static final int aligned = R.id.aligned;

  public static final int all = R.id.all;

  public static final int allsize_textview = R.id.allsize_textview;

  public static final int alpha_image = R.id.alpha_image;

  public static final int alpha_layout = R.id.alpha_layout;

  public static final int always = R.id.always;

  public static final int animateToEnd = R.id.animateToEnd;

  public static final int animateToStart = R.id.animateToStart;

  public static final int anonymous_button = R.id.anonymous_button;

  public static final int apple_signin_button = R.id.apple_signin_button;

  public static final int appsize_textview = R.id.appsize_textview;

  public static final int asConfigured = R.id.asConfigured;

  public static final int async = R.id.async;

  public static final int auto = R.id.auto;

  /**
   * autoComplete, autoCompleteToEnd and autoCompleteToStart follow auto because a name sorts right
   * after its own prefix. automatic comes after all of them because at the fifth character 'C'
   * (67) < 'm' (109).
   */
  public static final int autoComplete = R.id.autoComplete;

  public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;

  public static final int autoCompleteToStart = R.id.autoCompleteToStart;

  public static final int automatic = R.id.automatic;

  public static final int barrier = R.id.barrier;

  public static final int baseline = R.id.baseline;

  public static final int beginning = R.id.beginning;

  public static final int blocking = R.id.blocking;

  public static final int bottom = R.id.bottom;

  public static final int bounce = R.id.bounce;

  public static final int browser_actions_header_text = R.id.browser_actions_header_text;

  public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;

  public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;

  public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;

  public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;

  public static final int btn_holder = R.id.btn_holder;

  public static final int button = R.id.button;

  /**
   * Precedes button_continue and the other button_ names because 'P' (80) < '_' (95). After a
   * shared prefix, an uppercase letter always sorts before an underscore, and a lowercase letter
   * always sorts after one.
   */
  public static final int buttonPanel = R.id.buttonPanel;

  public static final int button_continue = R.id.button_continue;

  public static final int button_create = R.id.button_create;

  public static final int button_done = R.id.button_done;

  public static final int button_next = R.id.button_next;

  public static final int button_resend_email = R.id.button_resend_email;

  public static final int button_sign_in = R.id.button_sign_in;

  public static final int cancel_action = R.id.cancel_action;

  public static final int cancel_bg = R.id.cancel_bg;

  public static final int cancel_button = R.id.cancel_button;

  public static final int cancel_imageview = R.id.cancel_imageview;

  public static final int center = R.id.center;

  public static final int centerCrop = R.id.centerCrop;

  public static final int centerInside = R.id.centerInside;

  public static final int center_horizontal = R.id.center_horizontal;

  public static final int center_vertical = R.id.center_vertical;

  public static final int chain = R.id.chain;

  public static final int chains = R.id.chains;

  public static final int check_auth_reasoning_text_view = R.id.check_auth_reasoning_text_view;

  public static final int check_auth_title_text_view = R.id.check_auth_title_text_view;

  public static final int checkbox = R.id.checkbox;

  public static final int checked = R.id.checked;

  public static final int chip = R.id.chip;

  public static final int chip_group = R.id.chip_group;

  public static final int chronometer = R.id.chronometer;

  public static final int circular = R.id.circular;

  public static final int clear_text = R.id.clear_text;

  public static final int clip_horizontal = R.id.clip_horizontal;

  public static final int clip_vertical = R.id.clip_vertical;

  public static final int coil_bitmap = R.id.coil_bitmap;

  public static final int coil_request_manager = R.id.coil_request_manager;

  public static final int collapseActionView = R.id.collapseActionView;

  public static final int column = R.id.column;

  public static final int column_reverse = R.id.column_reverse;

  public static final int comp_ref = R.id.comp_ref;

  public static final int comp_type = R.id.comp_type;

  /**
   * Precedes confirmation_code because after the shared confirm the underscore (95) is below 'a'
   * (97). Exchanging the two lines would break the ordering.
   */
  public static final int confirm_button = R.id.confirm_button;

  public static final int confirmation_code = R.id.confirmation_code;

  public static final int confirmation_code_layout = R.id.confirmation_code_layout;

  public static final int container = R.id.container;

  /**
   * This is the app's R.id.content, a different field from the platform's android.R.id.content.
   * Code that finds a window's content root through the platform ID and code that uses
   * ViewIds.content need not reach the same view.
   */
  public static final int content = R.id.content;

  public static final int contentPanel = R.id.contentPanel;

  public static final int content_layout = R.id.content_layout;

  public static final int content_textview = R.id.content_textview;

  public static final int coordinator = R.id.coordinator;

  public static final int cos = R.id.cos;

  public static final int country_list = R.id.country_list;

  public static final int cross_device_linking_body = R.id.cross_device_linking_body;

  public static final int custom = R.id.custom;

  public static final int customPanel = R.id.customPanel;

  public static final int cut = R.id.cut;

  public static final int dark = R.id.dark;

  public static final int dataBinding = R.id.dataBinding;

  public static final int date_picker_actions = R.id.date_picker_actions;

  public static final int debugui = R.id.debugui;

  public static final int decelerate = R.id.decelerate;

  public static final int decelerateAndComplete = R.id.decelerateAndComplete;

  public static final int decor_content_parent = R.id.decor_content_parent;

  public static final int default_activity_button = R.id.default_activity_button;

  public static final int default_assistant_button = R.id.default_assistant_button;

  public static final int default_assistant_kai_image = R.id.default_assistant_kai_image;

  public static final int default_assistant_reasoning_text_view = R.id.default_assistant_reasoning_text_view;

  public static final int default_assistant_title_text_view = R.id.default_assistant_title_text_view;

  public static final int deltaRelative = R.id.deltaRelative;

  public static final int design_bottom_sheet = R.id.design_bottom_sheet;

  public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

  public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

  public static final int design_menu_item_text = R.id.design_menu_item_text;

  public static final int design_navigation_view = R.id.design_navigation_view;

  public static final int dialog_button = R.id.dialog_button;

  public static final int dimensions = R.id.dimensions;

  public static final int direct = R.id.direct;

  public static final int disableHome = R.id.disableHome;

  public static final int disablePostScroll = R.id.disablePostScroll;

  public static final int divider = R.id.divider;

  public static final int download_info_progress = R.id.download_info_progress;

  /**
   * The six drag names sort by the letter after drag: Down, End, Left, Right, Start, Up, with
   * codes 68, 69, 76, 82, 83 and 85. drawable follows them because at the fourth character 'g'
   * (103) < 'w' (119).
   */
  public static final int dragDown = R.id.dragDown;

  public static final int dragEnd = R.id.dragEnd;

  public static final int dragLeft = R.id.dragLeft;

  public static final int dragRight = R.id.dragRight;

  public static final int dragStart = R.id.dragStart;

  public static final int dragUp = R.id.dragUp;

  public static final int drawable = R.id.drawable;

  public static final int dropdown_menu = R.id.dropdown_menu;

  public static final int duration = R.id.duration;

  public static final int dynamic = R.id.dynamic;

  /**
   * easeIn precedes easeInOut because it is that name's prefix. Both precede easeOut because at
   * the fifth character 'I' (73) < 'O' (79).
   */
  public static final int easeIn = R.id.easeIn;

  public static final int easeInOut = R.id.easeInOut;

  public static final int easeOut = R.id.easeOut;

  public static final int edit_phone_number = R.id.edit_phone_number;

  public static final int edit_query = R.id.edit_query;

  public static final int email = R.id.email;

  public static final int email_button = R.id.email_button;

  public static final int email_footer_tos_and_pp_text = R.id.email_footer_tos_and_pp_text;

  public static final int email_layout = R.id.email_layout;

  public static final int email_top_layout = R.id.email_top_layout;

  public static final int email_tos_and_pp_text = R.id.email_tos_and_pp_text;

  public static final int enable_service_text = R.id.enable_service_text;

  /**
   * end and end_padder are separate fields, and end_padder follows end because a prefix sorts
   * first. enterAlways comes after both because at the third character 'd' (100) < 't' (116).
   */
  public static final int end = R.id.end;

  public static final int end_padder = R.id.end_padder;

  public static final int enterAlways = R.id.enterAlways;

  public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;

  public static final int epoxy_model_group_child_container = R.id.epoxy_model_group_child_container;

  public static final int epoxy_recycler_view_child_initial_size_id = R.id.epoxy_recycler_view_child_initial_size_id;

  public static final int epoxy_saved_view_style = R.id.epoxy_saved_view_style;

  public static final int epoxy_touch_helper_selection_status = R.id.epoxy_touch_helper_selection_status;

  public static final int epoxy_visibility_tracker = R.id.epoxy_visibility_tracker;

  public static final int event_name = R.id.event_name;

  public static final int event_payload = R.id.event_payload;

  /**
   * Comes before exitUntilCollapsed and the exo_ run because its third character '_' (95) is below
   * both 'i' (105) and 'o' (111).
   */
  public static final int ex_base_frame = R.id.ex_base_frame;

  public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;

  public static final int exo_ad_overlay = R.id.exo_ad_overlay;

  public static final int exo_artwork = R.id.exo_artwork;

  public static final int exo_buffering = R.id.exo_buffering;

  public static final int exo_content_frame = R.id.exo_content_frame;

  public static final int exo_controller = R.id.exo_controller;

  public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;

  public static final int exo_duration = R.id.exo_duration;

  public static final int exo_error_message = R.id.exo_error_message;

  public static final int exo_ffwd = R.id.exo_ffwd;

  public static final int exo_next = R.id.exo_next;

  public static final int exo_overlay = R.id.exo_overlay;

  public static final int exo_pause = R.id.exo_pause;

  public static final int exo_play = R.id.exo_play;

  public static final int exo_position = R.id.exo_position;

  public static final int exo_prev = R.id.exo_prev;

  public static final int exo_progress = R.id.exo_progress;

  public static final int exo_progress_placeholder = R.id.exo_progress_placeholder;

  public static final int exo_repeat_toggle = R.id.exo_repeat_toggle;

  public static final int exo_rew = R.id.exo_rew;

  public static final int exo_shuffle = R.id.exo_shuffle;

  public static final int exo_shutter = R.id.exo_shutter;

  public static final int exo_subtitles = R.id.exo_subtitles;

  public static final int exo_track_selection_view = R.id.exo_track_selection_view;

  public static final int exo_vr = R.id.exo_vr;

  /**
   * expand_activities_button precedes expanded_menu because after the shared expand the underscore
   * (95) is below 'e' (101).
   */
  public static final int expand_activities_button = R.id.expand_activities_button;

  public static final int expanded_menu = R.id.expanded_menu;

  public static final int fade = R.id.fade;

  /**
   * Declared without an initializer, so it is a blank final. Java requires the static block to
   * assign it exactly once and rejects any other assignment. A blank final is never a constant
   * variable even though its value comes from R.id.feedKeyboardIcon, so it cannot be a switch case
   * label. The first read of it from another class initializes ViewIds and runs the static block.
   */
  public static final int feedKeyboardIcon;

  /**
   * Removing this declaration also requires removing its assignment in the static block. Removing
   * only the assignment fails compilation, because a blank final must be definitely assigned when
   * the static block ends.
   */
  public static final int feedProfileIcon;

  /**
   * fill, fill_horizontal, fill_vertical and filled are four separate fields. filled sorts last
   * because at the fifth character '_' (95) < 'e' (101).
   */
  public static final int fill = R.id.fill;

  public static final int fill_horizontal = R.id.fill_horizontal;

  public static final int fill_vertical = R.id.fill_vertical;

  public static final int filled = R.id.filled;

  public static final int filter_chip = R.id.filter_chip;

  public static final int first_time_layout_container = R.id.first_time_layout_container;

  public static final int fit = R.id.fit;

  public static final int fitCenter = R.id.fitCenter;

  public static final int fitEnd = R.id.fitEnd;

  public static final int fitStart = R.id.fitStart;

  public static final int fitToContents = R.id.fitToContents;

  public static final int fitXY = R.id.fitXY;

  public static final int fixed = R.id.fixed;

  public static final int fixed_height = R.id.fixed_height;

  public static final int fixed_width = R.id.fixed_width;

  public static final int flex_end = R.id.flex_end;

  public static final int flex_start = R.id.flex_start;

  public static final int flip = R.id.flip;

  public static final int focusCrop = R.id.focusCrop;

  public static final int forever = R.id.forever;

  /**
   * fragment_container and fragment_container_view_tag are separate R.id entries. Sharing a prefix
   * gives them no relation in value, and each is copied independently.
   */
  public static final int fragment_container = R.id.fragment_container;

  public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;

  public static final int fragment_phone = R.id.fragment_phone;

  public static final int fragment_register_email = R.id.fragment_register_email;

  public static final int ghost_view = R.id.ghost_view;

  public static final int ghost_view_holder = R.id.ghost_view_holder;

  public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;

  public static final int glide_tag = R.id.glide_tag;

  public static final int gone = R.id.gone;

  public static final int graph = R.id.graph;

  public static final int graph_wrap = R.id.graph_wrap;

  public static final int group_divider = R.id.group_divider;

  public static final int groups = R.id.groups;

  public static final int guideConfirmationButton = R.id.guideConfirmationButton;

  public static final int guideExamples = R.id.guideExamples;

  public static final int guideRoot = R.id.guideRoot;

  public static final int guideTitle = R.id.guideTitle;

  public static final int hardware = R.id.hardware;

  public static final int header = R.id.header;

  public static final int header_text = R.id.header_text;

  public static final int heading = R.id.heading;

  /**
   * First of 48 consecutive hiad_ names, which are still ordered character by character.
   * hiad_choice_view precedes hiad_choices_icon because '_' (95) < 's' (115).
   * hiad_feedback_horizional_ll_wrapper precedes hiad_feedback_horizontal_List because 'i' (105) <
   * 'o' (111).
   */
  public static final int hiad_ad_label = R.id.hiad_ad_label;

  public static final int hiad_ad_source = R.id.hiad_ad_source;

  public static final int hiad_banner_ad = R.id.hiad_banner_ad;

  public static final int hiad_banner_close_button = R.id.hiad_banner_close_button;

  public static final int hiad_banner_image_1 = R.id.hiad_banner_image_1;

  public static final int hiad_banner_image_2 = R.id.hiad_banner_image_2;

  public static final int hiad_banner_layout_1 = R.id.hiad_banner_layout_1;

  public static final int hiad_banner_layout_2 = R.id.hiad_banner_layout_2;

  public static final int hiad_btn_non_wifi_play = R.id.hiad_btn_non_wifi_play;

  public static final int hiad_btn_play_or_pause = R.id.hiad_btn_play_or_pause;

  public static final int hiad_btn_skip = R.id.hiad_btn_skip;

  public static final int hiad_cb_sound = R.id.hiad_cb_sound;

  public static final int hiad_choice_view = R.id.hiad_choice_view;

  public static final int hiad_choices_icon = R.id.hiad_choices_icon;

  public static final int hiad_closed_hint = R.id.hiad_closed_hint;

  public static final int hiad_feedback_horizional_ll_wrapper = R.id.hiad_feedback_horizional_ll_wrapper;

  /**
   * The capital L in List is part of the R.id name, so a lowercase spelling of this field would
   * not resolve to any declared field.
   */
  public static final int hiad_feedback_horizontal_List = R.id.hiad_feedback_horizontal_List;

  public static final int hiad_feedback_rl = R.id.hiad_feedback_rl;

  public static final int hiad_feedback_vertical_feedback_List = R.id.hiad_feedback_vertical_feedback_List;

  public static final int hiad_feedback_vertical_ll_wrapper = R.id.hiad_feedback_vertical_ll_wrapper;

  public static final int hiad_feedback_wrapper = R.id.hiad_feedback_wrapper;

  public static final int hiad_full_logo_region = R.id.hiad_full_logo_region;

  public static final int hiad_full_mode_logo = R.id.hiad_full_mode_logo;

  public static final int hiad_id_video_texture_view = R.id.hiad_id_video_texture_view;

  public static final int hiad_id_video_view = R.id.hiad_id_video_view;

  public static final int hiad_iv_preview_video = R.id.hiad_iv_preview_video;

  public static final int hiad_logo_stub = R.id.hiad_logo_stub;

  public static final int hiad_media_name = R.id.hiad_media_name;

  public static final int hiad_native_video_control_panel = R.id.hiad_native_video_control_panel;

  public static final int hiad_native_video_ctrl_panel = R.id.hiad_native_video_ctrl_panel;

  public static final int hiad_non_wifi_alert_msg = R.id.hiad_non_wifi_alert_msg;

  public static final int hiad_open_app_nomore_remind = R.id.hiad_open_app_nomore_remind;

  public static final int hiad_open_app_tips = R.id.hiad_open_app_tips;

  public static final int hiad_pb_buffering = R.id.hiad_pb_buffering;

  public static final int hiad_permissions_dialog_child_tv = R.id.hiad_permissions_dialog_child_tv;

  public static final int hiad_permissions_dialog_content_lv = R.id.hiad_permissions_dialog_content_lv;

  public static final int hiad_permissions_dialog_content_title_tv = R.id.hiad_permissions_dialog_content_title_tv;

  public static final int hiad_permissions_dialog_parent_tv = R.id.hiad_permissions_dialog_parent_tv;

  public static final int hiad_pps_view_store_click_event = R.id.hiad_pps_view_store_click_event;

  public static final int hiad_rl_non_wifi_alert = R.id.hiad_rl_non_wifi_alert;

  public static final int hiad_skip_text = R.id.hiad_skip_text;

  public static final int hiad_view_adchoice = R.id.hiad_view_adchoice;

  public static final int hiad_view_adchoice_wrapper = R.id.hiad_view_adchoice_wrapper;

  public static final int hiad_whythisad_horizional_ll_wrapper = R.id.hiad_whythisad_horizional_ll_wrapper;

  public static final int hiad_whythisad_horizontal_List = R.id.hiad_whythisad_horizontal_List;

  public static final int hiad_whythisad_vertical_feedback_List = R.id.hiad_whythisad_vertical_feedback_List;

  public static final int hiad_whythisad_vertical_ll_wrapper = R.id.hiad_whythisad_vertical_ll_wrapper;

  public static final int hiad_whythisad_wrapper = R.id.hiad_whythisad_wrapper;

  /**
   * Follows the hiad_ run because at the third character 'd' (100) > 'a' (97). The hms_ names come
   * next because at the second character 'm' (109) > 'i' (105).
   */
  public static final int hideable = R.id.hideable;

  public static final int hms_message_text = R.id.hms_message_text;

  public static final int hms_progress_bar = R.id.hms_progress_bar;

  public static final int hms_progress_text = R.id.hms_progress_text;

  /**
   * The app's R.id.home, not android.R.id.home, which the platform uses for the action bar's
   * Home/Up item. A menu handler that compares an item ID with ViewIds.home is reading a different
   * field from one that compares with the platform ID.
   */
  public static final int home = R.id.home;

  public static final int homeAsUp = R.id.homeAsUp;

  /**
   * A blank final between two initialized neighbours. homeAsUp and honorRequest can be switch case
   * labels when their R.id fields are constants, but homePagerRoot never can. An if chain using ==
   * works for all three.
   */
  public static final int homePagerRoot;

  public static final int honorRequest = R.id.honorRequest;

  public static final int horizontal = R.id.horizontal;

  /**
   * First of the 11 hwid_ names. hwid_color_policy_white precedes
   * hwid_color_policy_white_with_border because a name comes directly before any longer name that
   * starts with it.
   */
  public static final int hwid_button_theme_full_title = R.id.hwid_button_theme_full_title;

  public static final int hwid_button_theme_no_title = R.id.hwid_button_theme_no_title;

  public static final int hwid_color_policy_black = R.id.hwid_color_policy_black;

  public static final int hwid_color_policy_blue = R.id.hwid_color_policy_blue;

  public static final int hwid_color_policy_gray = R.id.hwid_color_policy_gray;

  public static final int hwid_color_policy_red = R.id.hwid_color_policy_red;

  public static final int hwid_color_policy_white = R.id.hwid_color_policy_white;

  public static final int hwid_color_policy_white_with_border = R.id.hwid_color_policy_white_with_border;

  public static final int hwid_corner_radius_large = R.id.hwid_corner_radius_large;

  public static final int hwid_corner_radius_medium = R.id.hwid_corner_radius_medium;

  public static final int hwid_corner_radius_small = R.id.hwid_corner_radius_small;

  public static final int icon = R.id.icon;

  public static final int icon_group = R.id.icon_group;

  public static final int icon_only = R.id.icon_only;

  public static final int ifRoom = R.id.ifRoom;

  public static final int ignore = R.id.ignore;

  public static final int ignoreRequest = R.id.ignoreRequest;

  public static final int image = R.id.image;

  public static final int info = R.id.info;

  public static final int info_content = R.id.info_content;

  public static final int input_message = R.id.input_message;

  /**
   * Only introductionTabLayout of the three introduction fields is initialized at its declaration.
   * introductionButton and introductionViewPager get their values in the static block. So case
   * ViewIds.introductionTabLayout can compile inside a switch when R.id.introductionTabLayout is
   * constant, while case ViewIds.introductionButton cannot.
   */
  public static final int introductionButton;

  public static final int introductionTabLayout = R.id.introductionTabLayout;

  public static final int introductionViewPager;

  public static final int invisible = R.id.invisible;

  public static final int invisible_frame = R.id.invisible_frame;

  public static final int italic = R.id.italic;

  public static final int item_actions = R.id.item_actions;

  public static final int item_container = R.id.item_container;

  public static final int item_content = R.id.item_content;

  public static final int item_icon = R.id.item_icon;

  public static final int item_image = R.id.item_image;

  public static final int item_info = R.id.item_info;

  public static final int item_message = R.id.item_message;

  public static final int item_title = R.id.item_title;

  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

  public static final int iv_ad_content = R.id.iv_ad_content;

  public static final int jumpToEnd = R.id.jumpToEnd;

  public static final int jumpToStart = R.id.jumpToStart;

  /**
   * kaiDropLottie and kaiDropTextView are blank finals. If ViewIds has not been initialized yet,
   * the first read of either from another class initializes it. That runs all 27 static
   * assignments in order, not just the ones for these two fields.
   */
  public static final int kaiDropLottie;

  public static final int kaiDropTextView;

  public static final int kaiErrorModalActionButton = R.id.kaiErrorModalActionButton;

  public static final int kaiErrorModalDescription = R.id.kaiErrorModalDescription;

  public static final int kaiErrorModalImage = R.id.kaiErrorModalImage;

  public static final int kaiErrorModalRoot = R.id.kaiErrorModalRoot;

  /**
   * The only blank final among the six kaiErrorModal fields. In the static block it is assigned
   * between kaiDropTextView and kaiOverlayText, matching its place in the sorted declarations.
   */
  public static final int kaiErrorModalSubmitReportActionText;

  public static final int kaiErrorModalTitle = R.id.kaiErrorModalTitle;

  /**
   * Holds a copy of an int taken during initialization, not a link to R.id. After ViewIds is
   * initialized, nothing re-reads R.id.kaiOverlayText.
   */
  public static final int kaiOverlayText;

  public static final int labeled = R.id.labeled;

  public static final int language_check_choices = R.id.language_check_choices;

  public static final int language_check_continue_button = R.id.language_check_continue_button;

  public static final int language_check_kai_image = R.id.language_check_kai_image;

  public static final int language_check_layout = R.id.language_check_layout;

  public static final int language_check_title = R.id.language_check_title;

  public static final int largeLabel = R.id.largeLabel;

  public static final int layout = R.id.layout;

  public static final int left = R.id.left;

  public static final int light = R.id.light;

  /**
   * line1 and line3 sort before linear because the digits '1' (49) and '3' (51) at the fifth
   * character are below the 'a' (97) of linear.
   */
  public static final int line1 = R.id.line1;

  public static final int line3 = R.id.line3;

  public static final int linear = R.id.linear;

  /**
   * The app's R.id.list, a different field from android.R.id.list. Code that needs the platform's
   * list ID cannot get it through ViewIds.
   */
  public static final int list = R.id.list;

  public static final int listMode = R.id.listMode;

  public static final int list_action = R.id.list_action;

  public static final int list_card = R.id.list_card;

  public static final int list_item = R.id.list_item;

  public static final int load_more_load_complete_view = R.id.load_more_load_complete_view;

  public static final int load_more_load_end_view = R.id.load_more_load_end_view;

  public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;

  public static final int load_more_loading_view = R.id.load_more_loading_view;

  public static final int loading_progress = R.id.loading_progress;

  public static final int loading_text = R.id.loading_text;

  /**
   * The loc_request names precede location_request_title_text_view because after the shared loc
   * the underscore (95) is below 'a' (97).
   */
  public static final int loc_request_button = R.id.loc_request_button;

  public static final int loc_request_kai_image = R.id.loc_request_kai_image;

  public static final int loc_request_reasoning_text_view = R.id.loc_request_reasoning_text_view;

  public static final int location_request_title_text_view = R.id.location_request_title_text_view;

  public static final int log_level = R.id.log_level;

  public static final int log_list = R.id.log_list;

  public static final int logo = R.id.logo;

  public static final int lottie_layer_name = R.id.lottie_layer_name;

  /**
   * First of twelve mainContainer fields. Ten of them, this one included, are blank finals
   * assigned in the static block. mainContainerFragmentFrame and mainContainerMessageSendButton
   * are initialized at their declarations, so only those two can be case labels, and only when
   * their R.id fields are constants.
   */
  public static final int mainContainerAudioVisualizer;

  public static final int mainContainerBottomNav;

  public static final int mainContainerEditText;

  public static final int mainContainerFragmentFrame = R.id.mainContainerFragmentFrame;

  public static final int mainContainerKaiButton;

  public static final int mainContainerKaiOverlay;

  public static final int mainContainerLayoutRoot;

  public static final int mainContainerListeningLottie;

  public static final int mainContainerMessageContainer;

  /**
   * Sorts after mainContainerMessageContainer because after the shared mainContainerMessage the
   * 'S' (83) is above 'C' (67).
   */
  public static final int mainContainerMessageSendButton = R.id.mainContainerMessageSendButton;

  public static final int mainContainerProcessingAnimation;

  public static final int mainContainerProcessingErrorAnimation;

  /**
   * Follows every mainContainer name, even though it is shorter, because at the fifth character
   * '_' (95) > 'C' (67).
   */
  public static final int main_tos_and_pp = R.id.main_tos_and_pp;

  public static final int masked = R.id.masked;

  public static final int media_actions = R.id.media_actions;

  public static final int message = R.id.message;

  public static final int mic_rejection_bird_image = R.id.mic_rejection_bird_image;

  public static final int mic_rejection_reasoning_text_view = R.id.mic_rejection_reasoning_text_view;

  public static final int mic_rejection_settings_button = R.id.mic_rejection_settings_button;

  public static final int mic_rejection_title_text_view = R.id.mic_rejection_title_text_view;

  public static final int mic_request_continue_button = R.id.mic_request_continue_button;

  public static final int mic_request_kai_image = R.id.mic_request_kai_image;

  public static final int mic_request_reasoning_text_view = R.id.mic_request_reasoning_text_view;

  public static final int mic_request_title = R.id.mic_request_title;

  public static final int microsoft_signin_button = R.id.microsoft_signin_button;

  /**
   * Follows the mic names because at the third character 'd' (100) > 'c' (99).
   */
  public static final int middle = R.id.middle;

  public static final int mini = R.id.mini;

  public static final int month_grid = R.id.month_grid;

  public static final int month_navigation_bar = R.id.month_navigation_bar;

  public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

  public static final int month_navigation_next = R.id.month_navigation_next;

  public static final int month_navigation_previous = R.id.month_navigation_previous;

  public static final int month_title = R.id.month_title;

  public static final int motion_base = R.id.motion_base;

  public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

  public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

  public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

  public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

  public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

  public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

  public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

  public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

  public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

  public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

  public static final int mtrl_picker_header = R.id.mtrl_picker_header;

  public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

  public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

  public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

  public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

  public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

  public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

  public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

  public static final int multiply = R.id.multiply;

  public static final int name = R.id.name;

  public static final int name_layout = R.id.name_layout;

  public static final int name_textview = R.id.name_textview;

  public static final int navigation_header_container = R.id.navigation_header_container;

  public static final int never = R.id.never;

  /**
   * First of the no names because the 'S' (83) at its third character is below the lowercase
   * letters of none, normal, notification and nowrap.
   */
  public static final int noScroll = R.id.noScroll;

  public static final int none = R.id.none;

  public static final int normal = R.id.normal;

  public static final int notification_background = R.id.notification_background;

  public static final int notification_main_column = R.id.notification_main_column;

  public static final int notification_main_column_container = R.id.notification_main_column_container;

  public static final int nowrap = R.id.nowrap;

  public static final int off = R.id.off;

  public static final int on = R.id.on;

  /**
   * onAttachStateChangeListener and onDateChanged precede onboardingLottieProcessCircle because
   * 'A' (65) and 'D' (68) are below 'b' (98). one follows onboarding because 'b' (98) < 'e' (101).
   */
  public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;

  public static final int onDateChanged = R.id.onDateChanged;

  /**
   * Class initialization happens at most once. After the first read has run the static block,
   * later reads of this field just load the stored int.
   */
  public static final int onboardingLottieProcessCircle;

  public static final int one = R.id.one;

  public static final int outline = R.id.outline;

  public static final int packed = R.id.packed;

  public static final int parallax = R.id.parallax;

  /**
   * parent, parentPanel, parentRelative and parent_matrix are four separate IDs. Panel and
   * Relative precede _matrix because 'P' (80) and 'R' (82) are below '_' (95).
   */
  public static final int parent = R.id.parent;

  public static final int parentPanel = R.id.parentPanel;

  public static final int parentRelative = R.id.parentRelative;

  public static final int parent_matrix = R.id.parent_matrix;

  public static final int password = R.id.password;

  public static final int password_layout = R.id.password_layout;

  public static final int password_toggle = R.id.password_toggle;

  public static final int path = R.id.path;

  public static final int pathRelative = R.id.pathRelative;

  public static final int peekHeight = R.id.peekHeight;

  public static final int percent = R.id.percent;

  public static final int perf_list = R.id.perf_list;

  public static final int phone_button = R.id.phone_button;

  public static final int phone_layout = R.id.phone_layout;

  public static final int phone_number = R.id.phone_number;

  public static final int pin = R.id.pin;

  public static final int position = R.id.position;

  public static final int postLayout = R.id.postLayout;

  public static final int pre_launch_container_frame = R.id.pre_launch_container_frame;

  public static final int pre_launch_secondary_text = R.id.pre_launch_secondary_text;

  public static final int pre_launch_slide_image = R.id.pre_launch_slide_image;

  public static final int pre_launch_title_text = R.id.pre_launch_title_text;

  public static final int privacy_request_continue_button = R.id.privacy_request_continue_button;

  public static final int privacy_request_kai_image = R.id.privacy_request_kai_image;

  public static final int privacy_request_reasoning_text_view = R.id.privacy_request_reasoning_text_view;

  public static final int privacy_request_title = R.id.privacy_request_title;

  public static final int progress_circular = R.id.progress_circular;

  public static final int progress_horizontal = R.id.progress_horizontal;

  public static final int pull_to_zoom_parent = R.id.pull_to_zoom_parent;

  public static final int push_request_continue_button = R.id.push_request_continue_button;

  public static final int push_request_kai_image = R.id.push_request_kai_image;

  public static final int push_request_layout = R.id.push_request_layout;

  public static final int push_request_reasoning_text_view = R.id.push_request_reasoning_text_view;

  public static final int push_request_title = R.id.push_request_title;

  public static final int radio = R.id.radio;

  public static final int ratio = R.id.ratio;

  public static final int recording_permission_request_layout = R.id.recording_permission_request_layout;

  public static final int rectangles = R.id.rectangles;

  public static final int resend_barrier = R.id.resend_barrier;

  public static final int resend_code = R.id.resend_code;

  public static final int restart = R.id.restart;

  public static final int reverse = R.id.reverse;

  public static final int reverseSawtooth = R.id.reverseSawtooth;

  public static final int right = R.id.right;

  public static final int right_icon = R.id.right_icon;

  public static final int right_side = R.id.right_side;

  public static final int rl_splash_container = R.id.rl_splash_container;

  /**
   * Other fields ending in Root, such as guideRoot or tutorialVideoRoot, are separate R.id entries
   * and are not derived from this one.
   */
  public static final int root = R.id.root;

  public static final int rounded = R.id.rounded;

  public static final int row = R.id.row;

  public static final int row_reverse = R.id.row_reverse;

  public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

  public static final int save_overlay_view = R.id.save_overlay_view;

  public static final int sawtooth = R.id.sawtooth;

  public static final int scale = R.id.scale;

  public static final int screen = R.id.screen;

  /**
   * After the shared scroll prefix, the next characters 'I' (73), 'V' (86), '_' (95), 'a' (97) and
   * 'v' (118) set the order of this run. That runs from scrollIndicatorDown through scrollview,
   * with scroll itself first.
   */
  public static final int scroll = R.id.scroll;

  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

  /**
   * scrollView and scrollview differ only in the case of one letter. They are separate R.id
   * entries and separate fields, so a wrong capital still compiles and reaches a different ID.
   */
  public static final int scrollView = R.id.scrollView;

  public static final int scroll_layout = R.id.scroll_layout;

  public static final int scroll_view_text_view = R.id.scroll_view_text_view;

  public static final int scrollable = R.id.scrollable;

  public static final int scrollview = R.id.scrollview;

  public static final int search_badge = R.id.search_badge;

  public static final int search_bar = R.id.search_bar;

  public static final int search_button = R.id.search_button;

  public static final int search_close_btn = R.id.search_close_btn;

  public static final int search_edit_frame = R.id.search_edit_frame;

  public static final int search_go_btn = R.id.search_go_btn;

  public static final int search_mag_icon = R.id.search_mag_icon;

  public static final int search_plate = R.id.search_plate;

  public static final int search_src_text = R.id.search_src_text;

  public static final int search_view = R.id.search_view;

  public static final int search_voice_btn = R.id.search_voice_btn;

  public static final int segment_control = R.id.segment_control;

  public static final int select_dialog_listview = R.id.select_dialog_listview;

  public static final int selected = R.id.selected;

  public static final int send_code = R.id.send_code;

  public static final int send_sms_tos = R.id.send_sms_tos;

  public static final int settings = R.id.settings;

  public static final int shortcut = R.id.shortcut;

  public static final int showCustom = R.id.showCustom;

  public static final int showHome = R.id.showHome;

  public static final int showTitle = R.id.showTitle;

  public static final int sign_in_email_sent_header_text = R.id.sign_in_email_sent_header_text;

  public static final int sign_in_email_sent_text = R.id.sign_in_email_sent_text;

  /**
   * Sorts after the sign_in names because at the third character 'n' (110) > 'g' (103). Like cos,
   * it is an int field, so a static import alongside Math's sin method causes no clash: fields and
   * methods are looked up separately.
   */
  public static final int sin = R.id.sin;

  public static final int size_layout = R.id.size_layout;

  public static final int skipCollapsed = R.id.skipCollapsed;

  public static final int slide = R.id.slide;

  public static final int smallLabel = R.id.smallLabel;

  public static final int snackbar_action = R.id.snackbar_action;

  public static final int snackbar_text = R.id.snackbar_text;

  public static final int snap = R.id.snap;

  public static final int snapMargins = R.id.snapMargins;

  public static final int software = R.id.software;

  public static final int space_around = R.id.space_around;

  public static final int space_between = R.id.space_between;

  public static final int space_evenly = R.id.space_evenly;

  public static final int spacer = R.id.spacer;

  public static final int spherical_view = R.id.spherical_view;

  public static final int spinner = R.id.spinner;

  public static final int spline = R.id.spline;

  public static final int split_action_bar = R.id.split_action_bar;

  public static final int spread = R.id.spread;

  public static final int spread_inside = R.id.spread_inside;

  public static final int square = R.id.square;

  public static final int src_atop = R.id.src_atop;

  public static final int src_in = R.id.src_in;

  public static final int src_over = R.id.src_over;

  public static final int standard = R.id.standard;

  /**
   * start, startHorizontal and startVertical precede staticLayout because at the fourth character
   * 'r' (114) < 't' (116).
   */
  public static final int start = R.id.start;

  public static final int startHorizontal = R.id.startHorizontal;

  public static final int startVertical = R.id.startVertical;

  public static final int staticLayout = R.id.staticLayout;

  public static final int staticPostLayout = R.id.staticPostLayout;

  /**
   * Follows staticPostLayout because at the fifth character 'i' (105) < 'u' (117).
   */
  public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

  public static final int stop = R.id.stop;

  public static final int stretch = R.id.stretch;

  public static final int sub_events = R.id.sub_events;

  public static final int submenuarrow = R.id.submenuarrow;

  public static final int submit_area = R.id.submit_area;

  public static final int surface_view = R.id.surface_view;

  public static final int tabMode = R.id.tabMode;

  public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

  public static final int tag_transition_group = R.id.tag_transition_group;

  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  public static final int testColorRoot = R.id.testColorRoot;

  public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

  public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

  public static final int text = R.id.text;

  public static final int text2 = R.id.text2;

  public static final int textEnd = R.id.textEnd;

  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

  public static final int textStart = R.id.textStart;

  public static final int textWatcher = R.id.textWatcher;

  /**
   * The text_input_ names precede the textinput_ names because after text the underscore (95) is
   * below 'i' (105). The two spellings belong to separate fields.
   */
  public static final int text_input_end_icon = R.id.text_input_end_icon;

  public static final int text_input_start_icon = R.id.text_input_start_icon;

  public static final int text_message_mic_rejection_text_view = R.id.text_message_mic_rejection_text_view;

  public static final int textinput_counter = R.id.textinput_counter;

  public static final int textinput_error = R.id.textinput_error;

  public static final int textinput_helper_text = R.id.textinput_helper_text;

  public static final int texture_view = R.id.texture_view;

  public static final int third_app_dl_progress_text = R.id.third_app_dl_progress_text;

  public static final int third_app_dl_progressbar = R.id.third_app_dl_progressbar;

  public static final int third_app_warn_text = R.id.third_app_warn_text;

  public static final int ticker = R.id.ticker;

  public static final int time = R.id.time;

  public static final int tint = R.id.tint;

  /**
   * The app's R.id.title, not android.R.id.title. Looking up a platform-defined title view through
   * ViewIds.title reads a different field.
   */
  public static final int title = R.id.title;

  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

  public static final int title_template = R.id.title_template;

  public static final int toggle = R.id.toggle;

  public static final int top = R.id.top;

  public static final int topPanel = R.id.topPanel;

  public static final int top_level_view = R.id.top_level_view;

  public static final int top_progress_bar = R.id.top_progress_bar;

  public static final int touch_outside = R.id.touch_outside;

  public static final int transitionToEnd = R.id.transitionToEnd;

  public static final int transitionToStart = R.id.transitionToStart;

  public static final int transition_current_scene = R.id.transition_current_scene;

  public static final int transition_layout_save = R.id.transition_layout_save;

  public static final int transition_position = R.id.transition_position;

  public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

  public static final int transition_transform = R.id.transition_transform;

  public static final int triangle = R.id.triangle;

  public static final int trouble_signing_in = R.id.trouble_signing_in;

  public static final int trouble_signing_in_possible_fixes = R.id.trouble_signing_in_possible_fixes;

  /**
   * Three of the four tutorialVideo fields are blank finals. tutorialVideoRoot is the only one
   * initialized at its declaration, and therefore the only one that can become a constant
   * variable.
   */
  public static final int tutorialVideoPlayerView;

  public static final int tutorialVideoProgress;

  public static final int tutorialVideoRoot = R.id.tutorialVideoRoot;

  public static final int tutorialVideoSkip;

  public static final int tv_prompt = R.id.tv_prompt;

  public static final int unchecked = R.id.unchecked;

  public static final int uniform = R.id.uniform;

  public static final int unlabeled = R.id.unlabeled;

  public static final int up = R.id.up;

  public static final int useLogo = R.id.useLogo;

  public static final int version_layout = R.id.version_layout;

  public static final int version_textview = R.id.version_textview;

  public static final int vertical = R.id.vertical;

  public static final int videoPlayerPV = R.id.videoPlayerPV;

  public static final int view_model_state_saving_id = R.id.view_model_state_saving_id;

  public static final int view_offset_helper = R.id.view_offset_helper;

  public static final int view_type = R.id.view_type;

  public static final int visible = R.id.visible;

  public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

  /**
   * weexRoot is a blank final, while weexView next to it is initialized in place. Reading weexView
   * never forces ViewIds to initialize when R.id.weexView is constant, but reading weexRoot always
   * does on first use.
   */
  public static final int weexRoot;

  public static final int weexView = R.id.weexView;

  public static final int welcome_back_email_link_body = R.id.welcome_back_email_link_body;

  public static final int welcome_back_idp_button = R.id.welcome_back_idp_button;

  public static final int welcome_back_idp_prompt = R.id.welcome_back_idp_prompt;

  public static final int welcome_back_password_body = R.id.welcome_back_password_body;

  public static final int when_playing = R.id.when_playing;

  public static final int wide = R.id.wide;

  public static final int withText = R.id.withText;

  public static final int wrap = R.id.wrap;

  public static final int wrap_content = R.id.wrap_content;

  public static final int wrap_reverse = R.id.wrap_reverse;

  public static final int yahoo_signin_button = R.id.yahoo_signin_button;

  /**
   * Of the five zipRequest fields, Disclaimer and Title are initialized here. EditText, Settings
   * and SubmitButton are assigned in the static block.
   */
  public static final int zipRequestDisclaimer = R.id.zipRequestDisclaimer;

  public static final int zipRequestEditText;

  public static final int zipRequestSettings;

  public static final int zipRequestSubmitButton;

  public static final int zipRequestTitle = R.id.zipRequestTitle;

  /**
   * Last field. It follows every zipRequest name because at the second character 'o' (111) > 'i'
   * (105). The static block comes after all the declarations, so every field initializer above
   * runs before it.
   */
  public static final int zoom = R.id.zoom;

  static {
    // Runs once, when ViewIds is initialized. It assigns the 27 blank finals in the same ASCII
    // order as their declarations, each by copying one int from R.id. If an R.id field read here
    // is not a constant variable, the read also initializes R.id if that class has not been
    // initialized yet.
    feedKeyboardIcon = R.id.feedKeyboardIcon;
    feedProfileIcon = R.id.feedProfileIcon;
    homePagerRoot = R.id.homePagerRoot;
    introductionButton = R.id.introductionButton;
    introductionViewPager = R.id.introductionViewPager;
    kaiDropLottie = R.id.kaiDropLottie;
    kaiDropTextView = R.id.kaiDropTextView;
    kaiErrorModalSubmitReportActionText = R.id.kaiErrorModalSubmitReportActionText;
    kaiOverlayText = R.id.kaiOverlayText;
    // These ten assignments cover only the blank mainContainer declarations.
    // mainContainerFragmentFrame and mainContainerMessageSendButton do not appear because their
    // declarations already assign them, and a second assignment to a final field is a compile
    // error.
    mainContainerAudioVisualizer = R.id.mainContainerAudioVisualizer;
    mainContainerBottomNav = R.id.mainContainerBottomNav;
    mainContainerEditText = R.id.mainContainerEditText;
    mainContainerKaiButton = R.id.mainContainerKaiButton;
    mainContainerKaiOverlay = R.id.mainContainerKaiOverlay;
    mainContainerLayoutRoot = R.id.mainContainerLayoutRoot;
    mainContainerListeningLottie = R.id.mainContainerListeningLottie;
    mainContainerMessageContainer = R.id.mainContainerMessageContainer;
    mainContainerProcessingAnimation = R.id.mainContainerProcessingAnimation;
    mainContainerProcessingErrorAnimation = R.id.mainContainerProcessingErrorAnimation;
    // Moving an assignment such as this one into its declaration would turn the field into an
    // initialized final. It could then become a constant variable and be inlined into readers, and
    // this line would have to be deleted.
    onboardingLottieProcessCircle = R.id.onboardingLottieProcessCircle;
    tutorialVideoPlayerView = R.id.tutorialVideoPlayerView;
    tutorialVideoProgress = R.id.tutorialVideoProgress;
    tutorialVideoSkip = R.id.tutorialVideoSkip;
    weexRoot = R.id.weexRoot;
    zipRequestEditText = R.id.zipRequestEditText;
    zipRequestSettings = R.id.zipRequestSettings;
    // A declaration turned into a blank final needs its assignment added to this block. If this
    // line were deleted while zipRequestSubmitButton stays blank, compilation fails because the
    // field would not be definitely assigned.
    zipRequestSubmitButton = R.id.zipRequestSubmitButton;
  }
}
