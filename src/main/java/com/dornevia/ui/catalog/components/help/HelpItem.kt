/*
 * Holds one help page's data: title and description as text or string resource, the view to point
 * at or its id, arrow settings and vertical margins.
 */
package com.dornevia.ui.catalog.components.help

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes

class HelpItem(
    val titleText: String? = null,
    val descriptionText: String? = null,
    @StringRes val title: Int = 0,
    @StringRes val description: Int = 0,
    var pointToView: View? = null,
    @IdRes val pointToViewId: Int = 0,
    val arrowOrientation: Short = 0x09, // up: 0x08, bottom: 0x09
    val arrowPosition: Short = 2, // 0: arrow invisible, 4: arrow gone
    val bottomMargin: Int = 0,
    val topMargin: Int = 0

) {
    companion object
}
