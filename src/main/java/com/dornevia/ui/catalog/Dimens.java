/*
 * Each field holds the R.dimen id of the same name, not a size in pixels. Code turns an id into a
 * size through Resources, for example getDimensionPixelSize. Fields are sorted by name.
 */
package com.dornevia.ui.catalog;

/**
 * Dimension resource ids of the catalog, copied from R.dimen.
 */
public final class Dimens {
    public static final int control_help_dialog_arrow_height = R.dimen.control_help_dialog_arrow_height;
    public static final int control_help_dialog_arrow_width = R.dimen.control_help_dialog_arrow_width;
    public static final int control_help_dialog_margin = R.dimen.control_help_dialog_margin;
    public static final int dialog_width = R.dimen.dialog_width;
    public static final int medium_margin = R.dimen.medium_margin;
    public static final int program_shield_elevation = R.dimen.program_shield_elevation;
    public static final int small_margin = R.dimen.small_margin;
    public static final int wads_volume_bubble_icon_size_big = R.dimen.wads_volume_bubble_icon_size_big;
    public static final int wads_volume_bubble_icon_size_small = R.dimen.wads_volume_bubble_icon_size_small;

    /**
     * Private and empty, so the class has no instances and serves only as a holder of static ids.
     */
    private Dimens() {
    }
}
