/*
 * Holds integer view identifiers as named constants. Every value in the list is strictly larger
 * than the one above it, and the names appear in sorted string order. All but one are compile-time
 * constants. The exception, coil_request_manager, is assigned in the static initializer instead,
 * so reading it first initializes this class.
 */
package app.ui.ids;

public final class ViewIds {
   /**
    * Value 2131361815 opens the list, so any id added later must stay above the neighbour before
    * it to keep the ascending order.
    */
   public static final int accessibility_action_clickable_span = 2131361815;

   /**
    * The 32 custom action ids, numbered 0 to 31, take the consecutive values 2131361816 to
    * 2131361847 in string order of their names. So action_10 (2131361818) sits below action_2
    * (2131361828), and an id can never be computed as action_0 plus an index.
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

   public static final int accessibility_custom_action_9 = 2131361847;

   /**
    * The values jump here, from 2131361847 to 2131361868, and later gaps vary, so arithmetic
    * between any two ids gives nothing meaningful.
    */
   public static final int action_container = 2131361868;

   public static final int action_divider = 2131361874;

   public static final int action_image = 2131361895;

   public static final int action_text = 2131361921;

   public static final int actions = 2131361925;

   public static final int async = 2131361954;

   public static final int blocking = 2131361980;

   public static final int chronometer = 2131362030;

   /**
    * Blank final with no initializer; its only assignment is in the static block below, so it is
    * not a constant expression and cannot be used as a switch case label.
    */
   public static final int coil_request_manager;

   public static final int dialog_button = 2131362134;

   public static final int forever = 2131362228;

   public static final int icon = 2131362317;

   public static final int icon_group = 2131362319;

   public static final int info = 2131362339;

   public static final int italic = 2131362362;

   /**
    * line1 and line3 hold the adjacent values 2131362387 and 2131362388 with no line2 between
    * them, so the numbers follow position in this list, not the digit in the name.
    */
   public static final int line1 = 2131362387;

   public static final int line3 = 2131362388;

   public static final int normal = 2131362504;

   public static final int notification_background = 2131362508;

   public static final int notification_main_column = 2131362509;

   public static final int notification_main_column_container = 2131362510;

   public static final int right_icon = 2131362621;

   public static final int right_side = 2131362624;

   public static final int tag_accessibility_actions = 2131362783;

   public static final int tag_accessibility_clickable_spans = 2131362784;

   public static final int tag_accessibility_heading = 2131362785;

   public static final int tag_accessibility_pane_title = 2131362786;

   public static final int tag_screen_reader_focusable = 2131362790;

   public static final int tag_transition_group = 2131362792;

   public static final int tag_unhandled_key_event_manager = 2131362793;

   public static final int tag_unhandled_key_listeners = 2131362794;

   public static final int text = 2131362809;

   public static final int text2 = 2131362811;

   public static final int time = 2131362857;

   public static final int title = 2131362861;

   static {
      // Runs once during class initialization and must remain the single assignment, or the blank
      // final fails to compile; 2131362044 keeps the ascending order between chronometer and
      // dialog_button.
      coil_request_manager = 2131362044;
   }
}
