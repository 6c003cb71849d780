/*
 * Maps symbolic names to fixed int identifiers for text entries, one public static final int per
 * name, so other code can refer to an entry by name rather than by a raw number. Every field but
 * one has a literal initializer, which makes it a constant variable: javac copies its value into
 * each class that reads it. default_value is a blank final that the static initializer assigns, so
 * it is read from this class at run time, after class initialization. Values rise in the order the
 * fields are declared, except for _08_00 at the end, and there are gaps between groups. No state
 * can change, because every field is final and no method is declared.
 */
package com.dornevia.ui.catalog;

/**
 * String resource ids.
 */
public final class StringResources {
    /**
     * These 27 abc_ fields hold consecutive values from 2131951621 through 2131951647, each one
     * above the last. Because they are constant variables, a caller compiled against them holds
     * the literal number, not a reference to the field. Changing a value here therefore has no
     * effect on that caller until it is recompiled too. Being constants, these fields can also
     * serve as switch case labels.
     */
    public static final int abc_action_bar_home_description = 2131951621;
    public static final int abc_action_bar_up_description = 2131951622;
    public static final int abc_action_menu_overflow_description = 2131951623;
    public static final int abc_action_mode_done = 2131951624;
    public static final int abc_activity_chooser_view_see_all = 2131951625;
    public static final int abc_activitychooserview_choose_application = 2131951626;
    public static final int abc_capital_off = 2131951627;
    public static final int abc_capital_on = 2131951628;
    public static final int abc_menu_alt_shortcut_label = 2131951629;
    public static final int abc_menu_ctrl_shortcut_label = 2131951630;
    public static final int abc_menu_delete_shortcut_label = 2131951631;
    public static final int abc_menu_enter_shortcut_label = 2131951632;
    public static final int abc_menu_function_shortcut_label = 2131951633;
    public static final int abc_menu_meta_shortcut_label = 2131951634;
    public static final int abc_menu_shift_shortcut_label = 2131951635;
    public static final int abc_menu_space_shortcut_label = 2131951636;
    public static final int abc_menu_sym_shortcut_label = 2131951637;
    public static final int abc_prepend_shortcut_label = 2131951638;
    public static final int abc_search_hint = 2131951639;
    public static final int abc_searchview_description_clear = 2131951640;
    public static final int abc_searchview_description_query = 2131951641;
    public static final int abc_searchview_description_search = 2131951642;
    public static final int abc_searchview_description_submit = 2131951643;
    public static final int abc_searchview_description_voice = 2131951644;
    public static final int abc_shareactionprovider_share_with = 2131951645;
    public static final int abc_shareactionprovider_share_with_application = 2131951646;
    public static final int abc_toolbar_collapse_description = 2131951647;
    /**
     * The step here is 43 (2131951647 to 2131951690), so code must not assume that the next
     * declared field holds the previous value plus one.
     */
    public static final int app_name = 2131951690;
    public static final int appbar_scrolling_view_behavior = 2131951695;
    /**
     * The left and right entries differ by three (2131951733 and 2131951736), not by one, even
     * though they are declared next to each other.
     */
    public static final int battery_left_text = 2131951733;
    public static final int battery_right_text = 2131951736;
    /**
     * Five consecutive values, 2131951759 through 2131951763, follow in alphabetical order of the
     * names.
     */
    public static final int bottom_sheet_behavior = 2131951759;
    public static final int bottom_sheet_button_text = 2131951760;
    public static final int bottom_sheet_caption = 2131951761;
    public static final int bottom_sheet_title = 2131951762;
    public static final int bottomsheet_action_expand_halfway = 2131951763;
    /**
     * The three character_counter values, 2131951790 to 2131951792, run straight into chip_text at
     * 2131951793.
     */
    public static final int character_counter_content_description = 2131951790;
    public static final int character_counter_overflowed_content_description = 2131951791;
    public static final int character_counter_pattern = 2131951792;
    public static final int chip_text = 2131951793;
    public static final int clear_text_end_icon_content_description = 2131951799;
    public static final int connected_ha_text = 2131951824;
    /**
     * This field is a blank final with no initializer. Java requires it to be definitely assigned
     * exactly once, and the static initializer at the end of the class does that. It is not a
     * constant variable, so it cannot be used as a switch case label and is not inlined into
     * callers. Readers get 2131952104 by loading this class. That value falls between its
     * neighbours, 2131951824 and 2131952139, which keeps the ascending order.
     */
    public static final int default_value;
    /**
     * The value 2131952139 is 315 above connected_ha_text (2131951824), the other field in this
     * pair.
     */
    public static final int disconnected_ha_text = 2131952139;
    public static final int error_icon_content_description = 2131952171;
    public static final int exposed_dropdown_menu_content_description = 2131952177;
    /**
     * These two follow exposed_dropdown_menu_content_description (2131952177) as 2131952178 and
     * 2131952179, one apart each.
     */
    public static final int fab_transformation_scrim_behavior = 2131952178;
    public static final int fab_transformation_sheet_behavior = 2131952179;
    /**
     * There is a jump of 428 from 2131952179 to 2131952607 before this field.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952607;
    public static final int icon_content_description = 2131952610;
    public static final int info_body_text = 2131952614;
    public static final int info_title_text = 2131952615;
    public static final int item_view_role_description = 2131952690;
    public static final int left_hearing_aid_title = 2131952695;
    /**
     * The 15 material_ fields take consecutive values 2131952714 through 2131952728, in
     * alphabetical order of their suffixes.
     */
    public static final int material_clock_display_divider = 2131952714;
    public static final int material_clock_toggle_content_description = 2131952715;
    public static final int material_hour_selection = 2131952716;
    public static final int material_hour_suffix = 2131952717;
    public static final int material_minute_selection = 2131952718;
    public static final int material_minute_suffix = 2131952719;
    public static final int material_slider_range_end = 2131952720;
    public static final int material_slider_range_start = 2131952721;
    public static final int material_timepicker_am = 2131952722;
    public static final int material_timepicker_clock_mode_description = 2131952723;
    public static final int material_timepicker_hour = 2131952724;
    public static final int material_timepicker_minute = 2131952725;
    public static final int material_timepicker_pm = 2131952726;
    public static final int material_timepicker_select_time = 2131952727;
    public static final int material_timepicker_text_input_mode_description = 2131952728;
    /**
     * The 35 mtrl_ fields take consecutive values 2131952731 through 2131952765, with no gap
     * inside the block.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952731;
    public static final int mtrl_chip_close_icon_content_description = 2131952732;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952733;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952734;
    public static final int mtrl_picker_a11y_next_month = 2131952735;
    public static final int mtrl_picker_a11y_prev_month = 2131952736;
    public static final int mtrl_picker_announce_current_selection = 2131952737;
    public static final int mtrl_picker_cancel = 2131952738;
    public static final int mtrl_picker_confirm = 2131952739;
    public static final int mtrl_picker_date_header_selected = 2131952740;
    public static final int mtrl_picker_date_header_title = 2131952741;
    public static final int mtrl_picker_date_header_unselected = 2131952742;
    public static final int mtrl_picker_day_of_week_column_header = 2131952743;
    public static final int mtrl_picker_invalid_format = 2131952744;
    public static final int mtrl_picker_invalid_format_example = 2131952745;
    public static final int mtrl_picker_invalid_format_use = 2131952746;
    public static final int mtrl_picker_invalid_range = 2131952747;
    public static final int mtrl_picker_navigate_to_year_description = 2131952748;
    public static final int mtrl_picker_out_of_range = 2131952749;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952750;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952751;
    public static final int mtrl_picker_range_header_selected = 2131952752;
    public static final int mtrl_picker_range_header_title = 2131952753;
    public static final int mtrl_picker_range_header_unselected = 2131952754;
    public static final int mtrl_picker_save = 2131952755;
    public static final int mtrl_picker_text_input_date_hint = 2131952756;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952757;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952758;
    public static final int mtrl_picker_text_input_day_abbr = 2131952759;
    public static final int mtrl_picker_text_input_month_abbr = 2131952760;
    public static final int mtrl_picker_text_input_year_abbr = 2131952761;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952762;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952763;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952764;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952765;
    /**
     * The value 2131952839 lies 74 above the last mtrl_ value.
     */
    public static final int pair = 2131952839;
    public static final int password_toggle_content_description = 2131952851;
    /**
     * The four path_password fields continue one apart from password_toggle_content_description:
     * 2131952852 through 2131952855.
     */
    public static final int path_password_eye = 2131952852;
    public static final int path_password_eye_mask_strike_through = 2131952853;
    public static final int path_password_eye_mask_visible = 2131952854;
    public static final int path_password_strike_through = 2131952855;
    /**
     * The 139 program_icons fields run without a gap from 2131952953 to 2131953091. Within this
     * block, a field's value is 2131952953 plus its position. For example,
     * program_icons_cafe_path, at position 9 after the nine numbered entries, is 2131952962.
     */
    public static final int program_icons_1_path = 2131952953;
    public static final int program_icons_2_path = 2131952954;
    public static final int program_icons_3_path = 2131952955;
    public static final int program_icons_4_path = 2131952956;
    public static final int program_icons_5_path = 2131952957;
    public static final int program_icons_6_path = 2131952958;
    public static final int program_icons_7_path = 2131952959;
    public static final int program_icons_8_path = 2131952960;
    public static final int program_icons_9_path = 2131952961;
    public static final int program_icons_cafe_path = 2131952962;
    public static final int program_icons_calm_path = 2131952963;
    public static final int program_icons_classroom_path = 2131952964;
    public static final int program_icons_comfort_path = 2131952965;
    public static final int program_icons_concert_path = 2131952966;
    public static final int program_icons_crowd_path = 2131952967;
    /**
     * The directional_focus names form three sets in sorted order: leftOfTwo with back, front and
     * left (2131952968 to 2131952971); regular with back, front, left and right (2131952973 to
     * 2131952977); and rightOfTwo with back, front and right (2131952978 to 2131952981). The plain
     * path entry sits between them at 2131952972.
     */
    public static final int program_icons_directional_focus_leftOfTwo = 2131952968;
    public static final int program_icons_directional_focus_leftOfTwo_back = 2131952969;
    public static final int program_icons_directional_focus_leftOfTwo_front = 2131952970;
    public static final int program_icons_directional_focus_leftOfTwo_left = 2131952971;
    public static final int program_icons_directional_focus_path = 2131952972;
    public static final int program_icons_directional_focus_regular = 2131952973;
    public static final int program_icons_directional_focus_regular_back = 2131952974;
    public static final int program_icons_directional_focus_regular_front = 2131952975;
    public static final int program_icons_directional_focus_regular_left = 2131952976;
    public static final int program_icons_directional_focus_regular_right = 2131952977;
    public static final int program_icons_directional_focus_rightOfTwo = 2131952978;
    public static final int program_icons_directional_focus_rightOfTwo_back = 2131952979;
    public static final int program_icons_directional_focus_rightOfTwo_front = 2131952980;
    public static final int program_icons_directional_focus_rightOfTwo_right = 2131952981;
    public static final int program_icons_impact_path = 2131952982;
    public static final int program_icons_master_path = 2131952983;
    public static final int program_icons_mt_path = 2131952984;
    public static final int program_icons_music_path = 2131952985;
    public static final int program_icons_nature_path = 2131952986;
    public static final int program_icons_noise_path = 2131952987;
    public static final int program_icons_normal_path = 2131952988;
    public static final int program_icons_outdoor_path = 2131952989;
    public static final int program_icons_party_path = 2131952990;
    public static final int program_icons_phone_path = 2131952991;
    /**
     * The pp_ set has 27 fields, 2131952992 through 2131953018, covering the same 27 suffixes as
     * the ssl_ set below.
     */
    public static final int program_icons_pp_american_football_path = 2131952992;
    public static final int program_icons_pp_baseball_path = 2131952993;
    public static final int program_icons_pp_basketball_path = 2131952994;
    public static final int program_icons_pp_beach_path = 2131952995;
    public static final int program_icons_pp_bike_path = 2131952996;
    public static final int program_icons_pp_book_path = 2131952997;
    public static final int program_icons_pp_bus_path = 2131952998;
    public static final int program_icons_pp_chess_path = 2131952999;
    public static final int program_icons_pp_dinner_path = 2131953000;
    public static final int program_icons_pp_family_path = 2131953001;
    public static final int program_icons_pp_globe_path = 2131953002;
    public static final int program_icons_pp_golf_path = 2131953003;
    public static final int program_icons_pp_home_path = 2131953004;
    public static final int program_icons_pp_jazz_path = 2131953005;
    public static final int program_icons_pp_kids_path = 2131953006;
    public static final int program_icons_pp_love_path = 2131953007;
    public static final int program_icons_pp_metro_path = 2131953008;
    public static final int program_icons_pp_music_path = 2131953009;
    public static final int program_icons_pp_playground_path = 2131953010;
    public static final int program_icons_pp_popcorn_path = 2131953011;
    public static final int program_icons_pp_ps4_path = 2131953012;
    public static final int program_icons_pp_star_path = 2131953013;
    public static final int program_icons_pp_sunny_path = 2131953014;
    public static final int program_icons_pp_tea_path = 2131953015;
    public static final int program_icons_pp_tree_path = 2131953016;
    public static final int program_icons_pp_tv_path = 2131953017;
    public static final int program_icons_pp_umbrella_path = 2131953018;
    public static final int program_icons_pure_sound_path = 2131953019;
    public static final int program_icons_quiet_path = 2131953020;
    public static final int program_icons_relaxation_path = 2131953021;
    public static final int program_icons_restaurant_path = 2131953022;
    public static final int program_icons_social_path = 2131953023;
    public static final int program_icons_speech_path = 2131953024;
    public static final int program_icons_sports_path = 2131953025;
    /**
     * Each ssl_ field is exactly 34 above its pp_ counterpart. For example,
     * ssl_american_football_path is 2131953026 against 2131952992, and ssl_umbrella_path is
     * 2131953052 against 2131953018.
     */
    public static final int program_icons_ssl_american_football_path = 2131953026;
    public static final int program_icons_ssl_baseball_path = 2131953027;
    public static final int program_icons_ssl_basketball_path = 2131953028;
    public static final int program_icons_ssl_beach_path = 2131953029;
    public static final int program_icons_ssl_bike_path = 2131953030;
    public static final int program_icons_ssl_book_path = 2131953031;
    public static final int program_icons_ssl_bus_path = 2131953032;
    public static final int program_icons_ssl_chess_path = 2131953033;
    public static final int program_icons_ssl_dinner_path = 2131953034;
    public static final int program_icons_ssl_family_path = 2131953035;
    public static final int program_icons_ssl_globe_path = 2131953036;
    public static final int program_icons_ssl_golf_path = 2131953037;
    public static final int program_icons_ssl_home_path = 2131953038;
    public static final int program_icons_ssl_jazz_path = 2131953039;
    public static final int program_icons_ssl_kids_path = 2131953040;
    public static final int program_icons_ssl_love_path = 2131953041;
    public static final int program_icons_ssl_metro_path = 2131953042;
    public static final int program_icons_ssl_music_path = 2131953043;
    public static final int program_icons_ssl_playground_path = 2131953044;
    public static final int program_icons_ssl_popcorn_path = 2131953045;
    public static final int program_icons_ssl_ps4_path = 2131953046;
    public static final int program_icons_ssl_star_path = 2131953047;
    public static final int program_icons_ssl_sunny_path = 2131953048;
    public static final int program_icons_ssl_tea_path = 2131953049;
    public static final int program_icons_ssl_tree_path = 2131953050;
    public static final int program_icons_ssl_tv_path = 2131953051;
    public static final int program_icons_ssl_umbrella_path = 2131953052;
    /**
     * The three streaming entries are consecutive, 2131953053 to 2131953055. They sit between
     * ssl_umbrella_path and t_path in name order.
     */
    public static final int program_icons_streaming_asha_music = 2131953053;
    public static final int program_icons_streaming_asha_speech = 2131953054;
    public static final int program_icons_streaming_dex = 2131953055;
    public static final int program_icons_t_path = 2131953056;
    public static final int program_icons_traffic_path = 2131953057;
    public static final int program_icons_transport_path = 2131953058;
    /**
     * The tv_ set has 28 fields, one more than pp_ and ssl_, because it adds tv_play_path. Code
     * that walks the three sets in parallel cannot assume that they have equal length. Up to
     * tv_music_path, each tv_ value is 33 above its ssl_ counterpart (2131953059 against
     * 2131953026). After tv_play_path the offset becomes 34 (tv_playground_path 2131953078 against
     * 2131953044).
     */
    public static final int program_icons_tv_american_football_path = 2131953059;
    public static final int program_icons_tv_baseball_path = 2131953060;
    public static final int program_icons_tv_basketball_path = 2131953061;
    public static final int program_icons_tv_beach_path = 2131953062;
    public static final int program_icons_tv_bike_path = 2131953063;
    public static final int program_icons_tv_book_path = 2131953064;
    public static final int program_icons_tv_bus_path = 2131953065;
    public static final int program_icons_tv_chess_path = 2131953066;
    public static final int program_icons_tv_dinner_path = 2131953067;
    public static final int program_icons_tv_family_path = 2131953068;
    public static final int program_icons_tv_globe_path = 2131953069;
    public static final int program_icons_tv_golf_path = 2131953070;
    public static final int program_icons_tv_home_path = 2131953071;
    public static final int program_icons_tv_jazz_path = 2131953072;
    public static final int program_icons_tv_kids_path = 2131953073;
    public static final int program_icons_tv_love_path = 2131953074;
    public static final int program_icons_tv_metro_path = 2131953075;
    public static final int program_icons_tv_music_path = 2131953076;
    public static final int program_icons_tv_play_path = 2131953077;
    public static final int program_icons_tv_playground_path = 2131953078;
    public static final int program_icons_tv_popcorn_path = 2131953079;
    public static final int program_icons_tv_ps4_path = 2131953080;
    public static final int program_icons_tv_star_path = 2131953081;
    public static final int program_icons_tv_sunny_path = 2131953082;
    public static final int program_icons_tv_tea_path = 2131953083;
    public static final int program_icons_tv_tree_path = 2131953084;
    public static final int program_icons_tv_tv_path = 2131953085;
    public static final int program_icons_tv_umbrella_path = 2131953086;
    public static final int program_icons_universal_path = 2131953087;
    public static final int program_icons_urban_path = 2131953088;
    public static final int program_icons_work_path = 2131953089;
    /**
     * zen1 sorts before zen_ because the character '1' comes before '_' in character order. This
     * field ends the program_icons block at 2131953091.
     */
    public static final int program_icons_zen1_path = 2131953090;
    public static final int program_icons_zen_path = 2131953091;
    /**
     * The value 2131953178 is 87 above the last program_icons value, 2131953091.
     */
    public static final int right_hearing_aid_title = 2131953178;
    public static final int search_menu_title = 2131953181;
    /**
     * This is the largest value here, 2131953377, which is 15530270 below Integer.MAX_VALUE. Every
     * value in the class is therefore a positive int, and none overflows.
     */
    public static final int status_bar_notification_info_overflow = 2131953377;
    /**
     * The leading underscore is needed because a Java identifier cannot start with a digit.
     * Although this field is declared last, its value of 2131951620 is one below the first abc_
     * field, which makes it the smallest value in the class. Code that takes the last declared
     * field as the maximum would get the minimum instead.
     */
    public static final int _08_00 = 2131951620;

    static {
        // This block runs once, during class initialization, so default_value holds 2131952104
        // before any outside code can read it. It is the only assignment to the field: removing
        // it, or adding a second assignment, stops the class from compiling.
        default_value = 2131952104;
    }
}
