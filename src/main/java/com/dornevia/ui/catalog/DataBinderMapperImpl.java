/*
 * Maps this UI catalog's layout resource ids to their generated view binding classes for the data
 * binding library. A resource id is first turned into a dense code from 1 to 21 through
 * layoutCodes. The getDataBinder overloads then check the root view's tag against the expected
 * layout tag string and construct the matching binding, throwing when the tag is missing or wrong
 * and returning null for layouts this mapper does not know. getLayoutId runs the reverse
 * direction, from tag string back to resource id, and collectDependencies adds the base adapters
 * mapper.
 */
package com.dornevia.ui.catalog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.ui.catalog.bindings.ComponentAlertBoxIconBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentAlertBoxTextBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentCardViewBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentConnectionStatusWithBatteryBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentCourseCardBindingImpl;
import com.dornevia.ui.catalog.bindings.BottomSheetBindingImpl;
import com.dornevia.ui.catalog.bindings.DialogBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentAlertBoxTitleBindingImpl;
import com.dornevia.ui.catalog.bindings.HelpOverlayItemBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentHelpPanelBindingImpl;
import com.dornevia.ui.catalog.bindings.ComponentInfoPanelBindingImpl;
import com.dornevia.ui.catalog.bindings.LayoutHelpOverlayBindingImpl;
import com.dornevia.ui.catalog.bindings.LayoutSnackbarBindingImpl;
import com.dornevia.ui.catalog.bindings.ProgramIconShieldBindingImpl;
import com.dornevia.ui.catalog.bindings.ProgramSelectorBindingImpl;
import com.dornevia.ui.catalog.bindings.ProgramShieldBindingImpl;
import com.dornevia.ui.catalog.bindings.ToastViewBindingImpl;
import com.dornevia.ui.catalog.bindings.StreamingIndicatorBindingImpl;
import com.dornevia.ui.catalog.bindings.TitleCaptionListItemBindingImpl;
import com.dornevia.ui.catalog.bindings.VolumeBubbleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout set is fixed in static tables, so adding or renaming a layout means changing
 * layoutCodes, both switch statements where they apply, and InnerLayoutIdLookup together; a tag
 * string that differs in one place makes that layout throw or go unresolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Initial capacity 21 equals the number of entries put below, so the array does not grow while
   * the static block runs.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(21);

  static {
    // Codes start at 1 because SparseIntArray.get returns 0 for an absent key, which the lookups
    // treat as not belonging to this mapper.
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_alert_box_icon, 1);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_alert_box_text, 2);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_alert_box_title, 3);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_bottom_sheet, 4);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_bottom_sheet_item, 5);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_card_view, 6);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_connection_status_with_battery, 7);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_course_card, 8);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_dialog, 9);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_help_panel, 10);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_info_panel, 11);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_program_icon_shield, 12);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_program_shield, 13);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_streaming_indicator, 14);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_title_caption_list_item, 15);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.component_volume_bubble, 16);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.control_help_overlay_item, 17);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.item_program_selector, 18);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.layout_help_overlay, 19);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.layout_snackbar, 20);
    layoutCodes.put(com.dornevia.ui.catalog.LayoutIds.toast_view, 21);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    // The dependency is created here on every call, so each caller gets its own mapper instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this mapper never registered gives 0 here and skips straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout was inflated; it is compared with equals, so a non-string
      // tag never matches and reaches the throw for its case.
      final Object tag = view.getTag();
      // A registered layout whose view has no tag cannot be checked, so it fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests its own expected tag, so a view inflated from one layout but passed with
      // another layout's id fails that case's check.
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/component_alert_box_icon_0".equals(tag)) {
            // The bindings built from a one-element View array in this switch are exactly the set
            // that the View array overload accepts; the others take the single view directly.
            return new ComponentAlertBoxIconBindingImpl(component, new View[]{view});
          }
          // A registered layout whose tag names a different layout throws here, with the received
          // tag in the message, instead of returning null.
          throw new IllegalArgumentException("The tag for component_alert_box_icon is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/component_alert_box_text_0".equals(tag)) {
            return new ComponentAlertBoxTextBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_alert_box_text is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/component_alert_box_title_0".equals(tag)) {
            return new ComponentAlertBoxTitleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_alert_box_title is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/component_bottom_sheet_0".equals(tag)) {
            // component_bottom_sheet uses BottomSheetBindingImpl while component_dialog uses
            // DialogBindingImpl; swapping them pairs a layout with the wrong binding.
            return new BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_bottom_sheet is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/component_bottom_sheet_item_0".equals(tag)) {
            // Referenced by its fully qualified name because it is the only binding here without
            // an import.
            return new com.dornevia.ui.catalog.bindings.ComponentBottomSheetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_bottom_sheet_item is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/component_card_view_0".equals(tag)) {
            return new ComponentCardViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_card_view is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/component_connection_status_with_battery_0".equals(tag)) {
            return new ComponentConnectionStatusWithBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_connection_status_with_battery is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/component_course_card_0".equals(tag)) {
            return new ComponentCourseCardBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_course_card is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/component_dialog_0".equals(tag)) {
            return new DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_dialog is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/component_help_panel_0".equals(tag)) {
            return new ComponentHelpPanelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_help_panel is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/component_info_panel_0".equals(tag)) {
            return new ComponentInfoPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_info_panel is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/component_program_icon_shield_0".equals(tag)) {
            return new ProgramIconShieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_program_icon_shield is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/component_program_shield_0".equals(tag)) {
            return new ProgramShieldBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_program_shield is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/component_streaming_indicator_0".equals(tag)) {
            return new StreamingIndicatorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_streaming_indicator is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/component_title_caption_list_item_0".equals(tag)) {
            return new TitleCaptionListItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_title_caption_list_item is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/component_volume_bubble_0".equals(tag)) {
            return new VolumeBubbleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_volume_bubble is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/control_help_overlay_item_0".equals(tag)) {
            return new HelpOverlayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for control_help_overlay_item is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/item_program_selector_0".equals(tag)) {
            return new ProgramSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_selector is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/layout_help_overlay_0".equals(tag)) {
            return new LayoutHelpOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_overlay is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/layout_snackbar_0".equals(tag)) {
            return new LayoutSnackbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_snackbar is invalid. Received: " + tag);
        }
        // The highest code; layoutCodes and this switch must stay in step, since a code added to
        // the table without a case here falls through to null.
        case 21: {
          if ("layout/toast_view_0".equals(tag)) {
            return new ToastViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for toast_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id with no code in layoutCodes; every known code returns a binding
    // or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first view throws just as it does in the single view overload, even
      // though the array was non-empty.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only twelve layouts have cases here; codes 4, 5, 7, 9, 11 and 17 to 20 fall out of the
      // switch and return null, even though the single view overload binds them.
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/component_alert_box_icon_0".equals(tag)) {
            return new ComponentAlertBoxIconBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_alert_box_icon is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/component_alert_box_text_0".equals(tag)) {
            return new ComponentAlertBoxTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_alert_box_text is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/component_alert_box_title_0".equals(tag)) {
            return new ComponentAlertBoxTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_alert_box_title is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/component_card_view_0".equals(tag)) {
            return new ComponentCardViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_card_view is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/component_course_card_0".equals(tag)) {
            return new ComponentCourseCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_course_card is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/component_help_panel_0".equals(tag)) {
            return new ComponentHelpPanelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_help_panel is invalid. Received: " + tag);
        }
        // Case order does not affect a switch, so code 21 placed before 12 changes nothing.
        case 21: {
          if ("layout/toast_view_0".equals(tag)) {
            return new ToastViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for toast_view is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/component_program_icon_shield_0".equals(tag)) {
            return new ProgramIconShieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_program_icon_shield is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/component_program_shield_0".equals(tag)) {
            return new ProgramShieldBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_program_shield is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/component_streaming_indicator_0".equals(tag)) {
            return new StreamingIndicatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_streaming_indicator is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/component_title_caption_list_item_0".equals(tag)) {
            return new TitleCaptionListItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_title_caption_list_item is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/component_volume_bubble_0".equals(tag)) {
            return new VolumeBubbleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_volume_bubble is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered ids and for registered layouts that have no case above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing keeps an unknown tag from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class, so the JVM builds its table only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also a holder, first loaded by getLayoutId; its 21 keys are the same tag strings that the
   * getDataBinder switches compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 21 rounds up to a 32-bucket table whose 0.75 load factor allows 24 entries, so the
     * 21 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key has the form layout/<name>_0, and each value must be the resource id registered
      // in layoutCodes; otherwise a tag resolved here would not find its code.
      sKeys.put("layout/component_alert_box_icon_0", com.dornevia.ui.catalog.LayoutIds.component_alert_box_icon);
      sKeys.put("layout/component_alert_box_text_0", com.dornevia.ui.catalog.LayoutIds.component_alert_box_text);
      sKeys.put("layout/component_alert_box_title_0", com.dornevia.ui.catalog.LayoutIds.component_alert_box_title);
      sKeys.put("layout/component_bottom_sheet_0", com.dornevia.ui.catalog.LayoutIds.component_bottom_sheet);
      sKeys.put("layout/component_bottom_sheet_item_0", com.dornevia.ui.catalog.LayoutIds.component_bottom_sheet_item);
      sKeys.put("layout/component_card_view_0", com.dornevia.ui.catalog.LayoutIds.component_card_view);
      sKeys.put("layout/component_connection_status_with_battery_0", com.dornevia.ui.catalog.LayoutIds.component_connection_status_with_battery);
      sKeys.put("layout/component_course_card_0", com.dornevia.ui.catalog.LayoutIds.component_course_card);
      sKeys.put("layout/component_dialog_0", com.dornevia.ui.catalog.LayoutIds.component_dialog);
      sKeys.put("layout/component_help_panel_0", com.dornevia.ui.catalog.LayoutIds.component_help_panel);
      sKeys.put("layout/component_info_panel_0", com.dornevia.ui.catalog.LayoutIds.component_info_panel);
      sKeys.put("layout/component_program_icon_shield_0", com.dornevia.ui.catalog.LayoutIds.component_program_icon_shield);
      sKeys.put("layout/component_program_shield_0", com.dornevia.ui.catalog.LayoutIds.component_program_shield);
      sKeys.put("layout/component_streaming_indicator_0", com.dornevia.ui.catalog.LayoutIds.component_streaming_indicator);
      sKeys.put("layout/component_title_caption_list_item_0", com.dornevia.ui.catalog.LayoutIds.component_title_caption_list_item);
      sKeys.put("layout/component_volume_bubble_0", com.dornevia.ui.catalog.LayoutIds.component_volume_bubble);
      sKeys.put("layout/control_help_overlay_item_0", com.dornevia.ui.catalog.LayoutIds.control_help_overlay_item);
      sKeys.put("layout/item_program_selector_0", com.dornevia.ui.catalog.LayoutIds.item_program_selector);
      sKeys.put("layout/layout_help_overlay_0", com.dornevia.ui.catalog.LayoutIds.layout_help_overlay);
      sKeys.put("layout/layout_snackbar_0", com.dornevia.ui.catalog.LayoutIds.layout_snackbar);
      sKeys.put("layout/toast_view_0", com.dornevia.ui.catalog.LayoutIds.toast_view);
    }
  }
}
