/*
 * Copies a set of int values from R.drawable into public static final fields of one final class,
 * so callers can read them under this class's name. Each field takes its value from the R.drawable
 * member with the identical name, with no method, branch or arithmetic involved. No import brings
 * R in, so the compiler resolves it as a type visible from this package. If a referenced
 * R.drawable member is a constant variable, each copy here is also a compile-time constant that
 * javac inlines into its readers; otherwise the values are assigned once when this class is
 * initialized. The class keeps no other state, and where a field sits in the list has no effect on
 * its value.
 */
package com.dornevia.ui.catalog;

/**
 * Drawable resource ids.
 */
public final class DrawableResourceIds {
    /**
     * Every declaration follows one pattern: the field name equals the R.drawable member it reads.
     * Renaming or removing that member therefore makes this class fail to compile at the matching
     * line, rather than failing at run time. When adding an entry, keep the name identical on both
     * sides so a lookup by name here and under R.drawable reaches the same value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    /**
     * The plain, anim and to_on variants in this run are separate fields that read separate
     * R.drawable members. Nothing here derives one value from another or checks that they differ.
     */
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
    /**
     * The trailing 000 and 015 are only characters in the identifier, not an index or an offset.
     * abc_btn_check_to_on_mtrl_015 gets its int from R.drawable like every other entry, not by
     * adding 15 to the value of the _000 field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    /**
     * The leading zeros in 00001 and 00012 are part of the name, so Java gives them no octal or
     * numeric meaning. The two fields are unrelated ints that each copy their own R.drawable
     * member.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
    /**
     * The dark and light pairs are independent fields. This class neither links a dark value to
     * its light partner nor requires them to be different numbers.
     */
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    /**
     * As with the other numbered names, the _000 and _005 suffixes add nothing to the values. Each
     * field holds exactly what its R.drawable member holds.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp = R.drawable.abc_star_black_48dp;
    public static final int abc_star_half_black_48dp = R.drawable.abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl = R.drawable.abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl = R.drawable.abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl = R.drawable.abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    public static final int abc_vector_test = R.drawable.abc_vector_test;
    public static final int avd_hide_password = R.drawable.avd_hide_password;
    public static final int avd_show_password = R.drawable.avd_show_password;
    /**
     * These fields can serve as case labels in a switch only if they are constant expressions.
     * That holds exactly when the R.drawable member each one reads is itself a constant variable.
     * Otherwise a switch over them fails to compile, and an if/else chain comparing with == is
     * needed instead.
     */
    public static final int background_bottom_navigation_item = R.drawable.background_bottom_navigation_item;
    public static final int background_dialog = R.drawable.background_dialog;
    public static final int background_fab = R.drawable.background_fab;
    public static final int background_volume_bubble_black = R.drawable.background_volume_bubble_black;
    public static final int background_volume_bubble_blue = R.drawable.background_volume_bubble_blue;
    public static final int background_volume_bubble_red = R.drawable.background_volume_bubble_red;
    public static final int bg_rounded_bottom_sheet = R.drawable.bg_rounded_bottom_sheet;
    public static final int bg_rounded_help_panel = R.drawable.bg_rounded_help_panel;
    public static final int bottom_line_input_field = R.drawable.bottom_line_input_field;
    /**
     * The btn_checkbox and btn_radio entries here do not depend on the abc_btn_check and
     * abc_btn_radio entries near the top of the list. Changing one group leaves the other
     * unaffected.
     */
    public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
    public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
    public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
    public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;
    public static final int card_view_foreground = R.drawable.card_view_foreground;
    public static final int component_divider = R.drawable.component_divider;
    public static final int dashed_line_background = R.drawable.dashed_line_background;
    public static final int design_bottom_navigation_item_background = R.drawable.design_bottom_navigation_item_background;
    public static final int design_fab_background = R.drawable.design_fab_background;
    public static final int design_ic_visibility = R.drawable.design_ic_visibility;
    public static final int design_ic_visibility_off = R.drawable.design_ic_visibility_off;
    public static final int design_password_eye = R.drawable.design_password_eye;
    public static final int design_snackbar_background = R.drawable.design_snackbar_background;
    public static final int flat_button_foreground = R.drawable.flat_button_foreground;
    public static final int flat_button_ripple = R.drawable.flat_button_ripple;
    public static final int help_cloud_arrow = R.drawable.help_cloud_arrow;
    /**
     * ic_back_android here and icon_back_android further down are distinct fields that read
     * distinct R.drawable members. Their values are not tied together by this class.
     */
    public static final int ic_back_android = R.drawable.ic_back_android;
    public static final int ic_c_guide = R.drawable.ic_c_guide;
    public static final int ic_clock_black_24dp = R.drawable.ic_clock_black_24dp;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_enter = R.drawable.ic_enter;
    public static final int ic_help_arrow = R.drawable.ic_help_arrow;
    public static final int ic_keyboard_black_24dp = R.drawable.ic_keyboard_black_24dp;
    public static final int ic_location = R.drawable.ic_location;
    public static final int ic_more = R.drawable.ic_more;
    public static final int ic_mtrl_checked_circle = R.drawable.ic_mtrl_checked_circle;
    public static final int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;
    public static final int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;
    public static final int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;
    /**
     * Each field is declared int, so the R.drawable member it reads must be assignable to int
     * without a cast. An int, short, char or byte source compiles. A long or floating-point source
     * would be a compile error on that line.
     */
    public static final int icon_about = R.drawable.icon_about;
    public static final int icon_alert_filled = R.drawable.icon_alert_filled;
    public static final int icon_alert_more_item = R.drawable.icon_alert_more_item;
    public static final int icon_alert_outlined = R.drawable.icon_alert_outlined;
    public static final int icon_arrow_up = R.drawable.icon_arrow_up;
    public static final int icon_back_android = R.drawable.icon_back_android;
    public static final int icon_back_i_os = R.drawable.icon_back_i_os;
    public static final int icon_battery_empty = R.drawable.icon_battery_empty;
    public static final int icon_battery_high = R.drawable.icon_battery_high;
    public static final int icon_battery_low = R.drawable.icon_battery_low;
    public static final int icon_battery_medium = R.drawable.icon_battery_medium;
    public static final int icon_battery_new_animated = R.drawable.icon_battery_new_animated;
    public static final int icon_battery_new_dynamic = R.drawable.icon_battery_new_dynamic;
    public static final int icon_battery_new_regular_critical = R.drawable.icon_battery_new_regular_critical;
    public static final int icon_battery_new_regular_empty = R.drawable.icon_battery_new_regular_empty;
    public static final int icon_battery_new_regular_high = R.drawable.icon_battery_new_regular_high;
    public static final int icon_battery_new_regular_low = R.drawable.icon_battery_new_regular_low;
    public static final int icon_bluetooth = R.drawable.icon_bluetooth;
    public static final int icon_book = R.drawable.icon_book;
    public static final int icon_camera = R.drawable.icon_camera;
    public static final int icon_change_name = R.drawable.icon_change_name;
    public static final int icon_checkbox_on = R.drawable.icon_checkbox_on;
    public static final int icon_checkmark = R.drawable.icon_checkmark;
    public static final int icon_close = R.drawable.icon_close;
    public static final int icon_color = R.drawable.icon_color;
    public static final int icon_components = R.drawable.icon_components;
    public static final int icon_connection_guide = R.drawable.icon_connection_guide;
    public static final int icon_connection_state = R.drawable.icon_connection_state;
    /**
     * Reading a field that is not a constant variable triggers initialization of this whole class
     * first, which assigns every field in textual order. A field that is a constant variable is
     * inlined into the reader, and reading it does not force this class to initialize.
     */
    public static final int icon_connection_status_connected_new = R.drawable.icon_connection_status_connected_new;
    public static final int icon_connection_status_disconnected_new = R.drawable.icon_connection_status_disconnected_new;
    public static final int icon_country = R.drawable.icon_country;
    public static final int icon_day = R.drawable.icon_day;
    public static final int icon_delete = R.drawable.icon_delete;
    public static final int icon_down = R.drawable.icon_down;
    public static final int icon_dynamic_path = R.drawable.icon_dynamic_path;
    public static final int icon_elevation = R.drawable.icon_elevation;
    public static final int icon_enter_demo = R.drawable.icon_enter_demo;
    public static final int icon_equalizer = R.drawable.icon_equalizer;
    public static final int icon_exit_demo = R.drawable.icon_exit_demo;
    public static final int icon_faq = R.drawable.icon_faq;
    public static final int icon_find_my_ha = R.drawable.icon_find_my_ha;
    public static final int icon_fundamentals = R.drawable.icon_fundamentals;
    public static final int icon_help_arrow = R.drawable.icon_help_arrow;
    public static final int icon_home = R.drawable.icon_home;
    public static final int icon_image = R.drawable.icon_image;
    public static final int icon_lr_volume = R.drawable.icon_lr_volume;
    public static final int icon_menu = R.drawable.icon_menu;
    public static final int icon_more_horizontal = R.drawable.icon_more_horizontal;
    public static final int icon_more_vertical = R.drawable.icon_more_vertical;
    public static final int icon_my_data = R.drawable.icon_my_data;
    public static final int icon_next = R.drawable.icon_next;
    public static final int icon_night = R.drawable.icon_night;
    public static final int icon_not_streaming = R.drawable.icon_not_streaming;
    public static final int icon_pair = R.drawable.icon_pair;
    public static final int icon_placeholder = R.drawable.icon_placeholder;
    public static final int icon_play = R.drawable.icon_play;
    public static final int icon_program_icons = R.drawable.icon_program_icons;
    public static final int icon_radio_toggle_off = R.drawable.icon_radio_toggle_off;
    public static final int icon_radio_toggle_on = R.drawable.icon_radio_toggle_on;
    public static final int icon_reset = R.drawable.icon_reset;
    public static final int icon_revolut_more = R.drawable.icon_revolut_more;
    public static final int icon_search = R.drawable.icon_search;
    public static final int icon_settings = R.drawable.icon_settings;
    public static final int icon_shield_background = R.drawable.icon_shield_background;
    public static final int icon_sliders = R.drawable.icon_sliders;
    public static final int icon_sound_mixer = R.drawable.icon_sound_mixer;
    public static final int icon_sound_sense_learn = R.drawable.icon_sound_sense_learn;
    public static final int icon_streaming = R.drawable.icon_streaming;
    public static final int icon_tv_volume = R.drawable.icon_tv_volume;
    public static final int icon_typography = R.drawable.icon_typography;
    public static final int icon_umbrella = R.drawable.icon_umbrella;
    public static final int icon_update = R.drawable.icon_update;
    public static final int icon_user = R.drawable.icon_user;
    public static final int icon_video_guides = R.drawable.icon_video_guides;
    public static final int icon_volume_mute = R.drawable.icon_volume_mute;
    public static final int icon_volume_volume_down = R.drawable.icon_volume_volume_down;
    public static final int icon_volume_volume_up = R.drawable.icon_volume_volume_up;
    public static final int icon_w = R.drawable.icon_w;
    /**
     * When the values are inlined constants, code compiled against an older value keeps that old
     * number until it is recompiled. After an R.drawable value changes, rebuild every user of
     * these fields, not just this class, or the two can disagree.
     */
    public static final int illustrations_ce = R.drawable.illustrations_ce;
    public static final int illustrations_consent_hcp_data = R.drawable.illustrations_consent_hcp_data;
    public static final int illustrations_consent_lets_go = R.drawable.illustrations_consent_lets_go;
    public static final int illustrations_consent_location = R.drawable.illustrations_consent_location;
    public static final int illustrations_consent_new_policy = R.drawable.illustrations_consent_new_policy;
    public static final int illustrations_consent_dornevia_data = R.drawable.illustrations_consent_dornevia_data;
    public static final int illustrations_factory = R.drawable.illustrations_factory;
    public static final int illustrations_firmware_update = R.drawable.illustrations_firmware_update;
    public static final int illustrations_ssl_available = R.drawable.illustrations_ssl_available;
    public static final int illustrations_ssl_not_available = R.drawable.illustrations_ssl_not_available;
    public static final int logos_icon = R.drawable.logos_icon;
    public static final int logos_wordmark = R.drawable.logos_wordmark;
    /**
     * Because each field is public and static, callers read it as DrawableResourceIds plus the
     * field name without creating an instance. No constructor is declared, so Java supplies the
     * default one, but none of these reads needs an object.
     */
    public static final int material_cursor_drawable = R.drawable.material_cursor_drawable;
    public static final int material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = R.drawable.material_ic_clear_black_24dp;
    public static final int material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = R.drawable.material_ic_keyboard_arrow_left_black_24dp;
    public static final int material_ic_keyboard_arrow_next_black_24dp = R.drawable.material_ic_keyboard_arrow_next_black_24dp;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = R.drawable.material_ic_keyboard_arrow_previous_black_24dp;
    public static final int material_ic_keyboard_arrow_right_black_24dp = R.drawable.material_ic_keyboard_arrow_right_black_24dp;
    public static final int material_ic_menu_arrow_down_black_24dp = R.drawable.material_ic_menu_arrow_down_black_24dp;
    public static final int material_ic_menu_arrow_up_black_24dp = R.drawable.material_ic_menu_arrow_up_black_24dp;
    public static final int mtrl_dialog_background = R.drawable.mtrl_dialog_background;
    public static final int mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = R.drawable.mtrl_ic_arrow_drop_up;
    public static final int mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;
    public static final int mtrl_ic_error = R.drawable.mtrl_ic_error;
    public static final int mtrl_popupmenu_background = R.drawable.mtrl_popupmenu_background;
    public static final int mtrl_popupmenu_background_dark = R.drawable.mtrl_popupmenu_background_dark;
    public static final int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;
    public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;
    public static final int notification_action_background = R.drawable.notification_action_background;
    public static final int notification_bg = R.drawable.notification_bg;
    public static final int notification_bg_low = R.drawable.notification_bg_low;
    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    public static final int notification_bg_normal = R.drawable.notification_bg_normal;
    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    public static final int notification_icon_background = R.drawable.notification_icon_background;
    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
    public static final int notification_tile_bg = R.drawable.notification_tile_bg;
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    public static final int outlined_button_foreground = R.drawable.outlined_button_foreground;
    public static final int outlined_button_ripple = R.drawable.outlined_button_ripple;
    /**
     * Being final, each field is assigned exactly once and no other code can reassign it. The
     * number it holds is whatever the matching R.drawable member held when this class was compiled
     * or initialized, whichever applies.
     */
    public static final int program_dynamic_path = R.drawable.program_dynamic_path;
    public static final int program_shield_background = R.drawable.program_shield_background;
    public static final int program_shield_divider = R.drawable.program_shield_divider;
    public static final int program_streaming_background = R.drawable.program_streaming_background;
    public static final int progress_bar_courses_background = R.drawable.progress_bar_courses_background;
    public static final int progress_indicator_first_step_background = R.drawable.progress_indicator_first_step_background;
    public static final int progress_indicator_last_step_background = R.drawable.progress_indicator_last_step_background;
    public static final int progress_indicator_step_background = R.drawable.progress_indicator_step_background;
    public static final int raised_button_foreground = R.drawable.raised_button_foreground;
    public static final int raised_button_ripple = R.drawable.raised_button_ripple;
    public static final int round_corners_background = R.drawable.round_corners_background;
    public static final int segment_divider = R.drawable.segment_divider;
    public static final int shape_alert_box_background = R.drawable.shape_alert_box_background;
    public static final int shape_alert_box_gray_background = R.drawable.shape_alert_box_gray_background;
    public static final int shape_card_view_background = R.drawable.shape_card_view_background;
    public static final int shape_card_view_background_selected = R.drawable.shape_card_view_background_selected;
    public static final int shape_card_view_background_unselected = R.drawable.shape_card_view_background_unselected;
    public static final int shape_card_view_foreground = R.drawable.shape_card_view_foreground;
    public static final int shape_card_view_with_borders = R.drawable.shape_card_view_with_borders;
    public static final int shape_card_view_with_ripple = R.drawable.shape_card_view_with_ripple;
    public static final int shape_course_card_ripple = R.drawable.shape_course_card_ripple;
    public static final int shape_list_item_with_ripple = R.drawable.shape_list_item_with_ripple;
    public static final int shape_outlined_button_background = R.drawable.shape_outlined_button_background;
    public static final int shape_progress_indicator = R.drawable.shape_progress_indicator;
    public static final int shape_raised_button_background = R.drawable.shape_raised_button_background;
    public static final int shape_view_pager = R.drawable.shape_view_pager;
    public static final int snack_bar_background = R.drawable.snack_bar_background;
    public static final int test_custom_background = R.drawable.test_custom_background;
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
    /**
     * The last entry has no special role. Nothing in this class iterates over, counts or indexes
     * these fields, so a new entry can go anywhere in the body without changing any existing
     * value.
     */
    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
}
