/*
 * Maps identifier names to int values through the static fields of one final class, which has no
 * methods and nothing that changes after initialization. Most fields are written with a literal,
 * which makes them compile-time constants that javac inlines into every class that references
 * them. The other 27 are blank finals that the static block at the end assigns once during class
 * initialization. Callers fetch those at run time and can use them only where a non-constant int
 * is allowed.
 */
package com.dornevia.ui.catalog;

/** View ID resource values. */
public final class ViewIdResources {
  /**
   * Like every field here written with = value, this is a constant variable, so its number is
   * copied into callers at compile time. If the value changes here, callers that were already
   * compiled keep 2131361793 until they are rebuilt.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * The eight upper-case names are ordinary constant variables like the lower-case ones. Their
   * spelling does not change how they are compiled or initialized.
   */
  public static final int NO_DEBUG = 2131361798;

  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  public static final int accelerate = 2131361809;

  /**
   * accessibility_action_clickable_span holds 2131361815, directly before
   * accessibility_custom_action_0. A range check written as value >= 2131361815 would therefore
   * also catch this field along with the numbered run.
   */
  public static final int accessibility_action_clickable_span = 2131361815;

  /**
   * The 32 fields from _0 to _31 are declared in string order, not numeric order, and take
   * consecutive values in that declaration order, 2131361816 through 2131361847. The suffix is
   * therefore not an offset: accessibility_custom_action_0 + 2 gives 2131361818, which is
   * accessibility_custom_action_10, not accessibility_custom_action_2.
   */
  public static final int accessibility_custom_action_0 = 2131361816;

  public static final int accessibility_custom_action_1 = 2131361817;

  public static final int accessibility_custom_action_10 = 2131361818;

  public static final int accessibility_custom_action_11 = 2131361819;

  public static final int accessibility_custom_action_12 = 2131361820;

  public static final int accessibility_custom_action_13 = 2131361821;

  public static final int accessibility_custom_action_14 = 2131361822;

  public static final int accessibility_custom_action_15 = 2131361823;

  public static final int accessibility_custom_action_16 = 2131361824;

  public static final int accessibility_custom_action_17 = 2131361825;

  public static final int accessibility_custom_action_18 = 2131361826;

  public static final int accessibility_custom_action_19 = 2131361827;

  /**
   * This value, 2131361828, is eleven above accessibility_custom_action_1 because _10 through _19
   * take 2131361818 to 2131361827. Code that maps an index to one of these fields has to name each
   * field rather than compute it.
   */
  public static final int accessibility_custom_action_2 = 2131361828;

  public static final int accessibility_custom_action_20 = 2131361829;

  public static final int accessibility_custom_action_21 = 2131361830;

  public static final int accessibility_custom_action_22 = 2131361831;

  public static final int accessibility_custom_action_23 = 2131361832;

  public static final int accessibility_custom_action_24 = 2131361833;

  public static final int accessibility_custom_action_25 = 2131361834;

  public static final int accessibility_custom_action_26 = 2131361835;

  public static final int accessibility_custom_action_27 = 2131361836;

  public static final int accessibility_custom_action_28 = 2131361837;

  public static final int accessibility_custom_action_29 = 2131361838;

  public static final int accessibility_custom_action_3 = 2131361839;

  public static final int accessibility_custom_action_30 = 2131361840;

  public static final int accessibility_custom_action_31 = 2131361841;

  public static final int accessibility_custom_action_4 = 2131361842;

  public static final int accessibility_custom_action_5 = 2131361843;

  public static final int accessibility_custom_action_6 = 2131361844;

  public static final int accessibility_custom_action_7 = 2131361845;

  public static final int accessibility_custom_action_8 = 2131361846;

  /**
   * Ends the numbered run at 2131361847, which equals accessibility_custom_action_0 plus 31, even
   * though accessibility_custom_action_31 itself is 2131361841.
   */
  public static final int accessibility_custom_action_9 = 2131361847;

  public static final int action_bar = 2131361853;

  public static final int action_bar_activity_content = 2131361854;

  public static final int action_bar_container = 2131361855;

  public static final int action_bar_root = 2131361856;

  public static final int action_bar_spinner = 2131361857;

  public static final int action_bar_subtitle = 2131361858;

  public static final int action_bar_title = 2131361859;

  public static final int action_container = 2131361868;

  public static final int action_context_bar = 2131361869;

  public static final int action_divider = 2131361874;

  public static final int action_image = 2131361895;

  public static final int action_menu_divider = 2131361902;

  public static final int action_menu_presenter = 2131361903;

  public static final int action_mode_bar = 2131361904;

  public static final int action_mode_bar_stub = 2131361905;

  public static final int action_mode_close_button = 2131361906;

  public static final int action_text = 2131361921;

  public static final int actions = 2131361925;

  public static final int activity_chooser_view_content = 2131361927;

  public static final int add = 2131361928;

  public static final int alertTitle = 2131361933;

  public static final int aligned = 2131361934;

  public static final int animateToEnd = 2131361939;

  public static final int animateToStart = 2131361940;

  public static final int articlesSize = 2131361951;

  public static final int asConfigured = 2131361952;

  public static final int async = 2131361954;

  public static final int auto = 2131361955;

  public static final int autoComplete = 2131361956;

  public static final int autoCompleteToEnd = 2131361957;

  public static final int autoCompleteToStart = 2131361958;

  public static final int automatic = 2131361959;

  /**
   * Blank final: it holds the int default until the static block stores 2131361966, so code that
   * reads it during a circular class initialization can see that default. The label case
   * ViewIdResources.backgroundImage does not compile, because the field is not a constant
   * expression.
   */
  public static final int backgroundImage;

  public static final int barrier = 2131361969;

  public static final int baseline = 2131361970;

  public static final int blocking = 2131361980;

  public static final int bottom = 2131361988;

  public static final int bottomSheet = 2131361990;

  public static final int bounce = 2131361991;

  public static final int buttonPanel = 2131362000;

  /**
   * Set to 2131362006 by the static block. A switch that must match this field alongside literal
   * constants such as cancel_button has to test it with an if comparison instead of a case label.
   */
  public static final int buttonsContainer;

  public static final int cancel_button = 2131362008;

  public static final int caption = 2131362009;

  public static final int cardAnimationView = 2131362010;

  public static final int center = 2131362011;

  public static final int chain = 2131362016;

  public static final int checkbox = 2131362021;

  public static final int checked = 2131362022;

  public static final int chip = 2131362023;

  /**
   * chip1, chip2 and chip3 take the consecutive values 2131362024 to 2131362026, between chip and
   * chip_group, so chip1 plus one does give chip2. That holds only for this run and not for the
   * accessibility_custom_action fields.
   */
  public static final int chip1 = 2131362024;

  public static final int chip2 = 2131362025;

  public static final int chip3 = 2131362026;

  public static final int chip_group = 2131362027;

  public static final int chronometer = 2131362030;

  public static final int circle_center = 2131362031;

  public static final int clear_text = 2131362032;

  public static final int clockwise = 2131362035;

  /**
   * Receives 2131362040 from the static block. Like every blank final here, it also cannot be the
   * value of an annotation element, which must be a constant expression.
   */
  public static final int closeInfoButton;

  public static final int color = 2131362046;

  public static final int column = 2131362047;

  public static final int column_reverse = 2131362048;

  public static final int confirm_button = 2131362052;

  public static final int container = 2131362070;

  public static final int content = 2131362071;

  public static final int contentPanel = 2131362072;

  public static final int contiguous = 2131362073;

  public static final int coordinator = 2131362074;

  public static final int cos = 2131362075;

  public static final int counterclockwise = 2131362076;

  public static final int courseCardView = 2131362079;

  /**
   * courseCardView above is a literal constant, while courseProgress gets 2131362086 at class
   * initialization, so only courseCardView is folded into callers at compile time.
   */
  public static final int courseProgress;

  public static final int custom = 2131362091;

  public static final int customPanel = 2131362092;

  public static final int cut = 2131362093;

  public static final int dataBinding = 2131362097;

  public static final int date_picker_actions = 2131362099;

  public static final int decelerate = 2131362103;

  public static final int decelerateAndComplete = 2131362104;

  public static final int decor_content_parent = 2131362109;

  public static final int default_activity_button = 2131362112;

  public static final int deltaRelative = 2131362114;

  /**
   * Callers read this field at run time, so a change to 2131362116 in the static block reaches
   * them without recompiling. A change to the literal-initialized design_bottom_sheet that follows
   * would not.
   */
  public static final int description;

  public static final int design_bottom_sheet = 2131362119;

  public static final int design_menu_item_action_area = 2131362120;

  public static final int design_menu_item_action_area_stub = 2131362121;

  public static final int design_menu_item_text = 2131362122;

  public static final int design_navigation_view = 2131362123;

  public static final int dialogContainer = 2131362129;

  /**
   * Reading dialogText or dialogTitle, unlike reading dialog_box or dialog_button, makes the JVM
   * initialize ViewIdResources first if that has not happened yet, which runs the whole static
   * block.
   */
  public static final int dialogText;

  public static final int dialogTitle;

  public static final int dialog_box = 2131362133;

  public static final int dialog_button = 2131362134;

  public static final int disjoint = 2131362145;

  /**
   * Stored as 2131362149 by the static block. Callers can still compare it with == in ordinary
   * expressions, because the restriction applies only where Java needs a constant expression, such
   * as case labels.
   */
  public static final int dotAnimation;

  public static final int dragDown = 2131362150;

  public static final int dragEnd = 2131362151;

  public static final int dragLeft = 2131362152;

  public static final int dragRight = 2131362153;

  public static final int dragStart = 2131362154;

  public static final int dragUp = 2131362155;

  public static final int drop = 2131362159;

  public static final int dropdown_menu = 2131362160;

  public static final int easeIn = 2131362161;

  public static final int easeInOut = 2131362162;

  public static final int easeOut = 2131362163;

  public static final int edit_query = 2131362164;

  public static final int elastic = 2131362165;

  public static final int end = 2131362167;

  public static final int endToStart = 2131362168;

  public static final int expand_activities_button = 2131362184;

  public static final int expanded_menu = 2131362185;

  public static final int fade = 2131362187;

  public static final int fill = 2131362202;

  public static final int filled = 2131362205;

  public static final int fixed = 2131362223;

  public static final int flex_end = 2131362224;

  public static final int flex_start = 2131362225;

  public static final int flip = 2131362226;

  public static final int floating = 2131362227;

  public static final int forever = 2131362228;

  public static final int fragment_container_view_tag = 2131362230;

  public static final int ghost_view = 2131362236;

  public static final int ghost_view_holder = 2131362237;

  public static final int gone = 2131362239;

  public static final int group_divider = 2131362243;

  public static final int guideline = 2131362246;

  public static final int hardware = 2131362250;

  public static final int header_title = 2131362263;

  /**
   * helpArrow, helpContentHolder, helpDescription, helpTitle and helpViewPager are blank finals,
   * whereas helpIcon and helpText are literal constants. Of the help-prefixed fields, only
   * helpIcon and helpText can appear in case labels.
   */
  public static final int helpArrow;

  public static final int helpContentHolder;

  public static final int helpDescription;

  public static final int helpIcon = 2131362272;

  public static final int helpText = 2131362275;

  public static final int helpTitle;

  public static final int helpViewPager;

  public static final int home = 2131362304;

  public static final int honorRequest = 2131362313;

  public static final int horizontal = 2131362314;

  public static final int icon = 2131362317;

  public static final int icon_group = 2131362319;

  public static final int ignore = 2131362324;

  public static final int ignoreRequest = 2131362325;

  public static final int image = 2131362326;

  /**
   * Gets 2131362338, directly below info at 2131362339, from the static block. Where a value falls
   * in the numbering says nothing about whether the field is a compile-time constant, since both
   * kinds interleave.
   */
  public static final int indicatorParent;

  public static final int info = 2131362339;

  /**
   * infoBody and infoTitle receive 2131362340 and 2131362341, the two values right after the
   * literal info. The three values are consecutive, but only info is inlined at compile time.
   */
  public static final int infoBody;

  public static final int infoTitle;

  public static final int invisible = 2131362343;

  public static final int inward = 2131362344;

  public static final int italic = 2131362362;

  public static final int item_touch_helper_previous_elevation = 2131362364;

  /**
   * itemsList takes 2131362365 from the static block, one above
   * item_touch_helper_previous_elevation and one below jumpToEnd, which are both literal. A switch
   * that covers all three needs a separate if for itemsList.
   */
  public static final int itemsList;

  public static final int jumpToEnd = 2131362366;

  public static final int jumpToStart = 2131362367;

  public static final int labelGroup = 2131362368;

  public static final int labeled = 2131362369;

  public static final int largeLabel = 2131362370;

  public static final int layout = 2131362371;

  public static final int leadingBarrier = 2131362373;

  public static final int leadingIconButton = 2131362374;

  public static final int leadingRadioButton = 2131362375;

  public static final int left = 2131362376;

  /**
   * leftHaItem (2131362378) and rightHaItem (2131362617) are both blank finals, so code that tells
   * the two apart must compare the int at run time, for example with an if.
   */
  public static final int leftHaItem;

  public static final int leftToRight = 2131362380;

  /**
   * line1 and line3 hold the consecutive values 2131362387 and 2131362388, so the digit in a name
   * gives no step between values.
   */
  public static final int line1 = 2131362387;

  public static final int line3 = 2131362388;

  public static final int linear = 2131362389;

  public static final int listItem = 2131362390;

  public static final int listMode = 2131362391;

  public static final int list_item = 2131362392;

  public static final int lottie_layer_name = 2131362401;

  /**
   * Set to 2131362402 during class initialization; a read of it compiles to a field access instead
   * of an inlined number.
   */
  public static final int mainButton;

  public static final int masked = 2131362406;

  public static final int material_clock_display = 2131362407;

  public static final int material_clock_face = 2131362408;

  public static final int material_clock_hand = 2131362409;

  public static final int material_clock_period_am_button = 2131362410;

  public static final int material_clock_period_pm_button = 2131362411;

  public static final int material_clock_period_toggle = 2131362412;

  public static final int material_hour_text_input = 2131362413;

  public static final int material_hour_tv = 2131362414;

  public static final int material_label = 2131362415;

  public static final int material_minute_text_input = 2131362416;

  public static final int material_minute_tv = 2131362417;

  public static final int material_textinput_timepicker = 2131362418;

  public static final int material_timepicker_cancel_button = 2131362419;

  public static final int material_timepicker_container = 2131362420;

  public static final int material_timepicker_edit_text = 2131362421;

  public static final int material_timepicker_mode_button = 2131362422;

  public static final int material_timepicker_ok_button = 2131362423;

  public static final int material_timepicker_view = 2131362424;

  public static final int material_value_index = 2131362425;

  public static final int message = 2131362427;

  public static final int middle = 2131362428;

  public static final int mini = 2131362431;

  public static final int month_grid = 2131362432;

  public static final int month_navigation_bar = 2131362433;

  public static final int month_navigation_fragment_toggle = 2131362434;

  public static final int month_navigation_next = 2131362435;

  public static final int month_navigation_previous = 2131362436;

  public static final int month_title = 2131362437;

  public static final int motion_base = 2131362447;

  public static final int mtrl_anchor_parent = 2131362448;

  public static final int mtrl_calendar_day_selector_frame = 2131362449;

  public static final int mtrl_calendar_days_of_week = 2131362450;

  public static final int mtrl_calendar_frame = 2131362451;

  public static final int mtrl_calendar_main_pane = 2131362452;

  public static final int mtrl_calendar_months = 2131362453;

  public static final int mtrl_calendar_selection_frame = 2131362454;

  public static final int mtrl_calendar_text_input_frame = 2131362455;

  public static final int mtrl_calendar_year_selector_frame = 2131362456;

  public static final int mtrl_card_checked_layer_id = 2131362457;

  public static final int mtrl_child_content_container = 2131362458;

  public static final int mtrl_internal_children_alpha_tag = 2131362459;

  public static final int mtrl_motion_snapshot_view = 2131362460;

  public static final int mtrl_picker_fullscreen = 2131362461;

  public static final int mtrl_picker_header = 2131362462;

  public static final int mtrl_picker_header_selection_text = 2131362463;

  public static final int mtrl_picker_header_title_and_selection = 2131362464;

  public static final int mtrl_picker_header_toggle = 2131362465;

  public static final int mtrl_picker_text_input_date = 2131362466;

  public static final int mtrl_picker_text_input_range_end = 2131362467;

  public static final int mtrl_picker_text_input_range_start = 2131362468;

  public static final int mtrl_picker_title_text = 2131362469;

  public static final int mtrl_view_tag_bottom_padding = 2131362470;

  public static final int multiply = 2131362471;

  public static final int navigation_header_container = 2131362482;

  /**
   * negativeButton, positiveButton and secondaryButton are all blank finals, holding 2131362486,
   * 2131362546 and 2131362671. A switch that chooses among them cannot use them as case labels.
   */
  public static final int negativeButton;

  /**
   * nextItem (2131362493) and previousItem (2131362557) are assigned in the static block, so
   * neither can serve where javac requires a constant.
   */
  public static final int nextItem;

  public static final int none = 2131362503;

  public static final int normal = 2131362504;

  public static final int notification_background = 2131362508;

  public static final int notification_main_column = 2131362509;

  public static final int notification_main_column_container = 2131362510;

  public static final int nowrap = 2131362512;

  public static final int off = 2131362514;

  public static final int on = 2131362515;

  public static final int onAttachStateChangeListener = 2131362516;

  public static final int onDateChanged = 2131362517;

  public static final int outline = 2131362520;

  public static final int outward = 2131362521;

  public static final int packed = 2131362522;

  public static final int parallax = 2131362529;

  public static final int parent = 2131362531;

  public static final int parentPanel = 2131362532;

  public static final int parentRelative = 2131362533;

  public static final int parentSnackBar = 2131362534;

  public static final int parent_matrix = 2131362535;

  public static final int password_toggle = 2131362536;

  public static final int path = 2131362537;

  public static final int pathRelative = 2131362538;

  public static final int percent = 2131362542;

  public static final int pin = 2131362543;

  public static final int position = 2131362545;

  public static final int positiveButton;

  public static final int postLayout = 2131362547;

  public static final int previousItem;

  public static final int programShield = 2131362579;

  public static final int program_shield_transition = 2131362581;

  public static final int progress_circular = 2131362588;

  public static final int progress_horizontal = 2131362589;

  public static final int radio = 2131362590;

  public static final int rectangles = 2131362601;

  public static final int restart = 2131362609;

  public static final int reverse = 2131362613;

  public static final int reverseSawtooth = 2131362614;

  public static final int right = 2131362615;

  /**
   * Assigned 2131362617, between right at 2131362615 and rightToLeft at 2131362620. Like the other
   * blank finals, it holds its real value only once the static block has run.
   */
  public static final int rightHaItem;

  public static final int rightToLeft = 2131362620;

  public static final int right_icon = 2131362621;

  public static final int right_side = 2131362624;

  public static final int root_shield = 2131362627;

  public static final int rounded = 2131362628;

  public static final int row = 2131362629;

  public static final int row_index_key = 2131362630;

  public static final int row_reverse = 2131362631;

  public static final int save_non_transition_alpha = 2131362638;

  public static final int save_overlay_view = 2131362639;

  public static final int sawtooth = 2131362641;

  public static final int scale = 2131362642;

  public static final int scale_down = 2131362643;

  public static final int screen = 2131362644;

  public static final int scrollIndicatorDown = 2131362647;

  public static final int scrollIndicatorUp = 2131362648;

  public static final int scrollView = 2131362652;

  public static final int scrollable = 2131362657;

  public static final int search_badge = 2131362661;

  public static final int search_bar = 2131362662;

  public static final int search_button = 2131362663;

  public static final int search_close_btn = 2131362664;

  public static final int search_edit_frame = 2131362665;

  public static final int search_go_btn = 2131362666;

  public static final int search_mag_icon = 2131362667;

  public static final int search_plate = 2131362668;

  public static final int search_src_text = 2131362669;

  public static final int search_voice_btn = 2131362670;

  public static final int secondaryButton;

  public static final int select_dialog_listview = 2131362673;

  public static final int selected = 2131362674;

  public static final int selection_type = 2131362677;

  public static final int shield = 2131362686;

  public static final int shortcut = 2131362687;

  public static final int sin = 2131362692;

  public static final int slide = 2131362694;

  public static final int smallLabel = 2131362695;

  public static final int snackbar_action = 2131362696;

  public static final int snackbar_text = 2131362697;

  public static final int software = 2131362700;

  public static final int space_around = 2131362724;

  public static final int space_between = 2131362725;

  public static final int space_evenly = 2131362726;

  public static final int spacer = 2131362727;

  public static final int special_effects_controller_view_tag = 2131362728;

  public static final int spline = 2131362730;

  public static final int split_action_bar = 2131362731;

  public static final int spread = 2131362732;

  public static final int spread_inside = 2131362733;

  public static final int square = 2131362734;

  public static final int src_atop = 2131362735;

  public static final int src_in = 2131362736;

  public static final int src_over = 2131362737;

  public static final int standard = 2131362764;

  public static final int start = 2131362765;

  public static final int startHorizontal = 2131362766;

  public static final int startToEnd = 2131362767;

  public static final int startVertical = 2131362768;

  public static final int staticLayout = 2131362769;

  public static final int staticPostLayout = 2131362770;

  public static final int stop = 2131362771;

  public static final int streamingFillBackground = 2131362772;

  public static final int streamingText = 2131362774;

  public static final int stretch = 2131362775;

  public static final int submenuarrow = 2131362776;

  public static final int submit_area = 2131362777;

  public static final int swap = 2131362780;

  public static final int tabMode = 2131362782;

  public static final int tag_accessibility_actions = 2131362783;

  public static final int tag_accessibility_clickable_spans = 2131362784;

  public static final int tag_accessibility_heading = 2131362785;

  public static final int tag_accessibility_pane_title = 2131362786;

  public static final int tag_on_apply_window_listener = 2131362787;

  public static final int tag_on_receive_content_listener = 2131362788;

  public static final int tag_on_receive_content_mime_types = 2131362789;

  public static final int tag_screen_reader_focusable = 2131362790;

  public static final int tag_state_description = 2131362791;

  public static final int tag_transition_group = 2131362792;

  public static final int tag_unhandled_key_event_manager = 2131362793;

  public static final int tag_unhandled_key_listeners = 2131362794;

  public static final int tag_window_insets_animation_callback = 2131362795;

  public static final int test_checkbox_android_button_tint = 2131362805;

  public static final int test_checkbox_app_button_tint = 2131362806;

  public static final int test_radiobutton_android_button_tint = 2131362807;

  public static final int test_radiobutton_app_button_tint = 2131362808;

  public static final int text = 2131362809;

  /**
   * text2 is 2131362811, two above text, so this name cannot be derived from text by adding its
   * suffix either.
   */
  public static final int text2 = 2131362811;

  public static final int textSpacerNoButtons = 2131362815;

  public static final int textSpacerNoTitle = 2131362816;

  public static final int textWatcher = 2131362839;

  public static final int text_input_end_icon = 2131362840;

  public static final int text_input_error_icon = 2131362841;

  public static final int text_input_start_icon = 2131362842;

  public static final int textinput_counter = 2131362843;

  public static final int textinput_error = 2131362844;

  public static final int textinput_helper_text = 2131362845;

  public static final int textinput_placeholder = 2131362846;

  public static final int textinput_prefix_text = 2131362847;

  public static final int textinput_suffix_text = 2131362848;

  public static final int thinWorm = 2131362856;

  public static final int time = 2131362857;

  public static final int timePickerLabel = 2131362859;

  /**
   * Blank final holding 2131362861, one below titleDividerNoCustom and two below title_template,
   * which are both literal constants. Of the three, only title is read at run time.
   */
  public static final int title;

  public static final int titleDividerNoCustom = 2131362862;

  public static final int title_template = 2131362863;

  public static final int toastTitle = 2131362866;

  /**
   * Literal constants such as toolbar can be switch case labels. Labels in one switch must differ,
   * which holds for toolbar and top at 2131362868 and 2131362882.
   */
  public static final int toolbar = 2131362868;

  public static final int top = 2131362882;

  public static final int topPanel = 2131362884;

  public static final int touch_outside = 2131362886;

  public static final int trailingBarrier = 2131362887;

  public static final int trailingButton = 2131362888;

  public static final int trailingIcon = 2131362889;

  public static final int trailingIconText = 2131362890;

  public static final int trailingImage = 2131362891;

  public static final int trailingLottieView = 2131362892;

  public static final int trailingSwitchButton = 2131362893;

  public static final int transition_current_scene = 2131362896;

  public static final int transition_layout_save = 2131362897;

  public static final int transition_position = 2131362898;

  public static final int transition_scene_layoutid_cache = 2131362899;

  public static final int transition_transform = 2131362900;

  public static final int triangle = 2131362903;

  public static final int unchecked = 2131362920;

  public static final int uniform = 2131362921;

  public static final int unlabeled = 2131362922;

  public static final int unselected = 2131362925;

  public static final int up = 2131362926;

  public static final int vertical = 2131362941;

  public static final int view_offset_helper = 2131362953;

  public static final int view_tree_lifecycle_owner = 2131362954;

  public static final int view_tree_saved_state_registry_owner = 2131362955;

  public static final int view_tree_view_model_store_owner = 2131362956;

  public static final int visible = 2131362957;

  public static final int visible_removing_fragment_view_tag = 2131362958;

  public static final int volumeBubble = 2131362960;

  public static final int volumeIcon = 2131362965;

  public static final int volumeText = 2131362969;

  public static final int withinBounds = 2131362994;

  public static final int worm = 2131362995;

  /**
   * Gets 2131362996 at class initialization, between the literal constants worm at 2131362995 and
   * wrap at 2131362997.
   */
  public static final int wormDotsIndicator;

  public static final int wrap = 2131362997;

  public static final int wrap_content = 2131362998;

  public static final int wrap_reverse = 2131362999;

  public static final int zero_corner_chip = 2131363000;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Java requires each blank final above to be assigned exactly once here. Leaving one out or
    // assigning one twice stops the class from compiling, and any newly added blank final needs
    // its own line in this block.
    backgroundImage = 2131361966;
    buttonsContainer = 2131362006;
    closeInfoButton = 2131362040;
    courseProgress = 2131362086;
    description = 2131362116;
    dialogText = 2131362130;
    dialogTitle = 2131362131;
    dotAnimation = 2131362149;
    helpArrow = 2131362269;
    helpContentHolder = 2131362270;
    helpDescription = 2131362271;
    helpTitle = 2131362301;
    helpViewPager = 2131362302;
    indicatorParent = 2131362338;
    infoBody = 2131362340;
    infoTitle = 2131362341;
    itemsList = 2131362365;
    leftHaItem = 2131362378;
    mainButton = 2131362402;
    negativeButton = 2131362486;
    nextItem = 2131362493;
    positiveButton = 2131362546;
    previousItem = 2131362557;
    rightHaItem = 2131362617;
    secondaryButton = 2131362671;
    // Nothing else in the class writes these fields, and this block is the only static
    // initializer, so the class holds every value once the block completes.
    title = 2131362861;
    wormDotsIndicator = 2131362996;
  }
}
