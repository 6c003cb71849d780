/*
 * Each field holds the R.style id of the same name, for use where a style or theme resource id is
 * expected. A dot in a style name becomes an underscore in R, as in
 * Theme_AppCompat_Light_Dialog_Alert.
 */
package com.dornevia.ui.catalog;

/**
 * Style resource ids of the catalog, copied from R.style.
 */
public final class StyleResources {
    public static final int H1 = R.style.H1;
    public static final int H3 = R.style.H3;
    public static final int HelpOverlayAnimation = R.style.HelpOverlayAnimation;
    public static final int Theme_AppCompat_Light_Dialog_Alert = R.style.Theme_AppCompat_Light_Dialog_Alert;
    public static final int Wads_BottomSheet_DialogTheme = R.style.Wads_BottomSheet_DialogTheme;
    public static final int Wads_HelpOverlay = R.style.Wads_HelpOverlay;

    private StyleResources() {
    }
}
