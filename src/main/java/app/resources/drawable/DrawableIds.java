/*
 * Holds integer identifiers for drawable entries as public static final int fields, one per name,
 * so other code can pass a name-checked number instead of a literal. Most fields get their value
 * in the declaration, but eight are declared without one and receive it in the static initializer
 * at the end. The language requires that initializer to assign each of them exactly once. Across
 * all declarations the values rise strictly in declaration order, which is also the alphabetical
 * order of the names, and no value repeats. The class holds no other state and has no methods.
 */
package app.resources.drawable;

/**
 * Being final, the class cannot be subclassed; every member is static, so callers read fields as
 * DrawableIds.name with no instance.
 */
public final class DrawableIds {
  /**
   * A field initialized with a literal is a constant variable: the compiler copies its number into
   * each class that reads it, so a changed value reaches callers only after they are recompiled,
   * and such fields may serve as switch case labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230776;
  public static final int abc_action_bar_item_background_material = 2131230777;
  public static final int abc_btn_borderless_material = 2131230778;
  public static final int abc_btn_check_material = 2131230779;
  public static final int abc_btn_check_material_anim = 2131230780;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230781;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230782;
  public static final int abc_btn_colored_material = 2131230783;
  public static final int abc_btn_default_mtrl_shape = 2131230784;
  public static final int abc_btn_radio_material = 2131230785;
  public static final int abc_btn_radio_material_anim = 2131230786;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230787;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230788;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230789;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230790;
  public static final int abc_cab_background_internal_bg = 2131230791;
  public static final int abc_cab_background_top_material = 2131230792;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230793;
  public static final int abc_control_background_material = 2131230794;
  public static final int abc_dialog_material_background = 2131230795;
  public static final int abc_edit_text_material = 2131230796;
  public static final int abc_ic_ab_back_material = 2131230797;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230798;
  public static final int abc_ic_clear_material = 2131230799;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230800;
  public static final int abc_ic_go_search_api_material = 2131230801;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230802;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230803;
  public static final int abc_ic_menu_overflow_material = 2131230804;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230805;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230806;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230807;
  public static final int abc_ic_search_api_material = 2131230808;
  public static final int abc_ic_voice_search_api_material = 2131230809;
  public static final int abc_item_background_holo_dark = 2131230810;
  public static final int abc_item_background_holo_light = 2131230811;
  public static final int abc_list_divider_material = 2131230812;
  public static final int abc_list_divider_mtrl_alpha = 2131230813;
  public static final int abc_list_focused_holo = 2131230814;
  public static final int abc_list_longpressed_holo = 2131230815;
  public static final int abc_list_pressed_holo_dark = 2131230816;
  public static final int abc_list_pressed_holo_light = 2131230817;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230818;
  public static final int abc_list_selector_background_transition_holo_light = 2131230819;
  public static final int abc_list_selector_disabled_holo_dark = 2131230820;
  public static final int abc_list_selector_disabled_holo_light = 2131230821;
  public static final int abc_list_selector_holo_dark = 2131230822;
  public static final int abc_list_selector_holo_light = 2131230823;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230824;
  public static final int abc_popup_background_mtrl_mult = 2131230825;
  public static final int abc_ratingbar_indicator_material = 2131230826;
  public static final int abc_ratingbar_material = 2131230827;
  public static final int abc_ratingbar_small_material = 2131230828;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230829;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230830;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230831;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230832;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230833;
  public static final int abc_seekbar_thumb_material = 2131230834;
  public static final int abc_seekbar_tick_mark_material = 2131230835;
  public static final int abc_seekbar_track_material = 2131230836;
  public static final int abc_spinner_mtrl_am_alpha = 2131230837;
  public static final int abc_spinner_textfield_background_material = 2131230838;
  /**
   * The value jumps here from 2131230838 to 2131230841, and again later, as from 2131230845 to
   * 2131230849 and from 2131230854 to 2131230861. An identifier therefore cannot be computed by
   * adding an offset to a neighbour; read the named field.
   */
  public static final int abc_switch_thumb_material = 2131230841;
  public static final int abc_switch_track_mtrl_alpha = 2131230842;
  public static final int abc_tab_indicator_material = 2131230843;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230844;
  public static final int abc_text_cursor_material = 2131230845;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230849;
  public static final int abc_textfield_default_mtrl_alpha = 2131230850;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230851;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230852;
  public static final int abc_textfield_search_material = 2131230853;
  public static final int abc_vector_test = 2131230854;
  public static final int avd_hide_password = 2131230861;
  public static final int avd_show_password = 2131230862;
  public static final int btn_checkbox_checked_mtrl = 2131230875;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230876;
  public static final int btn_checkbox_unchecked_mtrl = 2131230877;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230878;
  public static final int btn_radio_off_mtrl = 2131230880;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230881;
  public static final int btn_radio_on_mtrl = 2131230882;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230883;
  /**
   * Declared without a value, this is a blank final set in the static block, so it is not a
   * constant variable. Readers fetch it at run time after class initialization, and it cannot be a
   * switch case label. The compiler rejects the class if the block assigns it zero times or twice.
   */
  public static final int design_bottom_navigation_item_background;
  public static final int design_fab_background = 2131230922;
  public static final int design_ic_visibility = 2131230923;
  public static final int design_ic_visibility_off = 2131230924;
  /**
   * Also a blank final; its value from the static block, 2131230925, sits between
   * design_ic_visibility_off at 2131230924 and design_snackbar_background at 2131230926, keeping
   * the ascending order.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 2131230926;
  public static final int ic_clock_black_24dp = 2131230963;
  public static final int ic_keyboard_black_24dp = 2131230983;
  public static final int ic_mtrl_checked_circle = 2131230988;
  public static final int ic_mtrl_chip_checked_black = 2131230989;
  public static final int ic_mtrl_chip_checked_circle = 2131230990;
  public static final int ic_mtrl_chip_close_circle = 2131230991;
  /**
   * The sequence jumps here from 2131230991 to 2131231129 and then runs in steps of one through
   * notify_panel_notification_icon_bg at 2131231160. The blank finals in this range fill the
   * numbers the literals skip, such as 2131231130 and 2131231132.
   */
  public static final int material_cursor_drawable = 2131231129;
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 2131231131;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231133;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231134;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231135;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231136;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231137;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231138;
  public static final int mtrl_dialog_background = 2131231139;
  /**
   * This and the next field are consecutive blank finals. The static block gives them 2131231140
   * and 2131231141, between mtrl_dialog_background at 2131231139 and mtrl_ic_arrow_drop_up at
   * 2131231142.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 2131231142;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 2131231144;
  public static final int mtrl_popupmenu_background = 2131231145;
  public static final int mtrl_popupmenu_background_dark = 2131231146;
  public static final int mtrl_tabs_default_indicator = 2131231147;
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 2131231149;
  public static final int notification_bg = 2131231150;
  public static final int notification_bg_low = 2131231151;
  public static final int notification_bg_low_normal = 2131231152;
  public static final int notification_bg_low_pressed = 2131231153;
  public static final int notification_bg_normal = 2131231154;
  public static final int notification_bg_normal_pressed = 2131231155;
  public static final int notification_icon_background = 2131231156;
  public static final int notification_template_icon_bg = 2131231157;
  public static final int notification_template_icon_low_bg = 2131231158;
  public static final int notification_tile_bg = 2131231159;
  public static final int notify_panel_notification_icon_bg = 2131231160;
  /**
   * The last three fields jump from 2131231160 to 2131231250 and end at 2131231252, the largest
   * value declared.
   */
  public static final int test_custom_background = 2131231250;
  public static final int tooltip_frame_dark = 2131231251;
  public static final int tooltip_frame_light = 2131231252;

  static {
    // Runs once, when the class is first initialized. Each value assigned here matches its field's
    // slot in the ascending sequence; for example, 2131230921 is one below design_fab_background.
    design_bottom_navigation_item_background = 2131230921;
    design_password_eye = 2131230925;
    material_ic_calendar_black_24dp = 2131231130;
    material_ic_edit_black_24dp = 2131231132;
    mtrl_dropdown_arrow = 2131231140;
    mtrl_ic_arrow_drop_down = 2131231141;
    mtrl_ic_cancel = 2131231143;
    // A blank final added to the declarations above needs its own assignment in this block, or
    // compilation fails.
    navigation_empty_icon = 2131231148;
  }
}
