/*
 * Each field holds the R.color id of the same name, not a colour value. The fields are sorted by
 * name, and the private constructor below means the class only carries these ids.
 */
package com.dornevia.ui.catalog;

/**
 * Colour resource ids of the catalog, copied from R.color.
 */
public final class Colors {
    public static final int error = R.color.error;
    public static final int fg_1 = R.color.fg_1;
    public static final int fg_1_disabled_color = R.color.fg_1_disabled_color;
    public static final int fg_2 = R.color.fg_2;
    public static final int fg_3 = R.color.fg_3;
    public static final int ha_right = R.color.ha_right;
    public static final int on_brand = R.color.on_brand;
    public static final int program_shield_shadow = R.color.program_shield_shadow;
    public static final int success = R.color.success;

    private Colors() {
    }
}
