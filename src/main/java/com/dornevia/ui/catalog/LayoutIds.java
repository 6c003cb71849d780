/*
 * Each field copies the R.layout id of the same name, so it can be passed wherever a layout
 * resource id is expected, such as inflation. The fields hold ids, not inflated views, and are
 * sorted by name.
 */
package com.dornevia.ui.catalog;

/**
 * Layout resource ids of the catalog, copied from R.layout.
 */
public final class LayoutIds {
    /**
     * The component_ entries come first and stay in name order, so component_alert_box_icon, _text
     * and _title sit together.
     */
    public static final int component_alert_box_icon = R.layout.component_alert_box_icon;
    public static final int component_alert_box_text = R.layout.component_alert_box_text;
    public static final int component_alert_box_title = R.layout.component_alert_box_title;
    public static final int component_bottom_sheet = R.layout.component_bottom_sheet;
    public static final int component_bottom_sheet_item = R.layout.component_bottom_sheet_item;
    public static final int component_card_view = R.layout.component_card_view;
    public static final int component_connection_status_with_battery = R.layout.component_connection_status_with_battery;
    public static final int component_course_card = R.layout.component_course_card;
    public static final int component_dialog = R.layout.component_dialog;
    public static final int component_help_panel = R.layout.component_help_panel;
    public static final int component_info_panel = R.layout.component_info_panel;
    public static final int component_program_icon_shield = R.layout.component_program_icon_shield;
    public static final int component_program_shield = R.layout.component_program_shield;
    public static final int component_streaming_indicator = R.layout.component_streaming_indicator;
    public static final int component_title_caption_list_item = R.layout.component_title_caption_list_item;
    public static final int component_volume_bubble = R.layout.component_volume_bubble;
    /**
     * These entries have prefixes other than component_ and still follow name order, which places
     * them after all the component_ entries.
     */
    public static final int control_help_overlay_item = R.layout.control_help_overlay_item;
    public static final int item_program_selector = R.layout.item_program_selector;
    public static final int layout_help_overlay = R.layout.layout_help_overlay;
    public static final int layout_snackbar = R.layout.layout_snackbar;
    public static final int progress_indicator_step_segment = R.layout.progress_indicator_step_segment;
    public static final int toast_view = R.layout.toast_view;

    /**
     * Private and empty, so LayoutIds is never instantiated and only carries its static ids.
     */
    private LayoutIds() {
    }
}
