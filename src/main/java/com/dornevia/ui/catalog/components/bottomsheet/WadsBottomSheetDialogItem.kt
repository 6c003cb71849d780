/*
 * Holds the data for one bottom sheet dialog row: text as strings or resource ids, colours as
 * values or colour resources, an optional icon, an action id and a header flag.
 */
package com.dornevia.ui.catalog.components.bottomsheet

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dornevia.ui.catalog.Colors

/**
 * Every field has a default; all ints default to zero except textColorResId and captionColorResId,
 * which default to Colors.fg_2 and Colors.fg_3.
 */
data class WadsBottomSheetDialogItem(
    val isHeader: Boolean = false,
    val body: String = "", val caption: String = "",
    val actionId: Int = 0,
    val bodyResId: Int = 0, val captionResId: Int = 0,
    @ColorInt val textColor: Int = 0, @ColorRes val textColorResId: Int = Colors.fg_2,
    @ColorInt val captionColor: Int = 0, @ColorRes val captionColorResId: Int = Colors.fg_3,
    @DrawableRes val icon: Int = 0,
    @ColorInt val color: Int = 0, @ColorRes val colorResId: Int = 0
)
