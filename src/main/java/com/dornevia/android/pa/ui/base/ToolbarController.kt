/*
 * Wraps a Toolbar and resolves its title view, navigation button and navigation icon through lazy
 * on first read. Each result, even null, is then cached, so later toolbar changes are not
 * reflected.
 */
package com.dornevia.android.pa.ui.base

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dornevia.android.pa.util.getToolbarNavigationButton
import com.dornevia.android.pa.util.getToolbarTitleView

class ToolbarControllerDelegate(
    val toolbar: Toolbar,
    val upNavIconEnabled: Boolean
) {
    val titleView: TextView? by lazy { toolbar.getToolbarTitleView() }

    val customView: View? by lazy { toolbar.getToolbarNavigationButton() }

    val navigationIconDrawable: Drawable? by lazy { toolbar.navigationIcon }
}
