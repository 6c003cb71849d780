/*
 * Keeps named int constants in one final class that has no methods and no mutable state, so
 * callers just read its static fields. Each field written with a literal is a compile-time
 * constant, and javac copies its number into every class that references it. A changed value
 * therefore reaches those callers only after they are recompiled. The single blank final,
 * layout_direction_for_progress_step_indicator, is filled in by the static block when the class is
 * initialized, so callers read it at run time.
 */
package com.dornevia.ui.catalog;

/** Integer resource values. */
public final class IntegerResources {
  public static final int abc_config_activityDefaultDur = 2131427328;

  public static final int abc_config_activityShortDur = 2131427329;

  public static final int app_bar_elevation_anim_duration = 2131427331;

  public static final int bottom_sheet_slide_duration = 2131427332;

  public static final int cancel_button_image_alpha = 2131427333;

  public static final int config_tooltipAnimTime = 2131427335;

  public static final int default_fade_animation_duration = 2131427336;

  public static final int default_transaction_animation_duration = 2131427337;

  public static final int design_snackbar_text_max_lines = 2131427338;

  public static final int design_tab_indicator_anim_duration_ms = 2131427339;

  public static final int help_fragment_anim_duration = 2131427342;

  public static final int help_panel_max_lines = 2131427343;

  public static final int hide_password_duration = 2131427344;

  /**
   * This field is not a constant expression, so it cannot be a switch case label or an annotation
   * element. Its first read also makes the JVM initialize this class, which reading the literal
   * fields does not do.
   */
  public static final int layout_direction_for_progress_step_indicator;

  public static final int mtrl_badge_max_character_count = 2131427362;

  public static final int mtrl_btn_anim_delay_ms = 2131427363;

  public static final int mtrl_btn_anim_duration_ms = 2131427364;

  public static final int mtrl_calendar_header_orientation = 2131427365;

  public static final int mtrl_calendar_selection_text_lines = 2131427366;

  public static final int mtrl_calendar_year_selector_span = 2131427367;

  public static final int mtrl_card_anim_delay_ms = 2131427368;

  public static final int mtrl_card_anim_duration_ms = 2131427369;

  public static final int mtrl_chip_anim_duration = 2131427370;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131427371;

  public static final int program_shield_transition_duration = 2131427372;

  public static final int show_password_duration = 2131427373;

  public static final int status_bar_notification_info_maxnum = 2131427375;

  // Assigned at class initialization, so this is not a compile-time constant.
  static {
    layout_direction_for_progress_step_indicator = 2131427361;
  }
}
