package com.dornevia.ui.catalog.components.bottomsheet

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dornevia.ui.catalog.Colors

/**
 * One entry of an ItemListBottomSheet: a header (title and description of the sheet) or an item
 * with text, caption and icon. The fields are those of [WadsBottomSheetDialogItem]; the app also
 * builds items by id / text / icon / colour resource (see the companion's invoke).
 */
data class BottomSheetItem(
    val isHeader: Boolean = false,
    val body: String = "", val caption: String = "",
    val actionId: Int = 0,
    val bodyResId: Int = 0, val captionResId: Int = 0,
    @ColorInt val textColor: Int = 0, @ColorRes val textColorResId: Int = Colors.fg_2,
    @ColorInt val captionColor: Int = 0, @ColorRes val captionColorResId: Int = Colors.fg_3,
    @DrawableRes val icon: Int = 0,
    @ColorInt val color: Int = 0, @ColorRes val colorResId: Int = 0
) {
    companion object {
        /**
         * An item by the app's names: [id] is reported as the action id, [textRes] (or [titleRes]
         * with [textRes] below it) the text, [supportingText] the caption, [materialColorRes] tints
         * the icon, [isHeaderLine] with [primaryText] makes the sheet's header.
         */
        operator fun invoke(
            id: Int = 0,
            @StringRes textRes: Int = 0,
            @DrawableRes iconRes: Int = 0,
            @ColorRes materialColorRes: Int = 0,
            @StringRes supportingText: Int = 0,
            isHeaderLine: Boolean = false,
            primaryText: String = "",
            caption: String = "",
            @StringRes titleRes: Int = 0,
            hasDivider: Boolean = false
        ): BottomSheetItem = BottomSheetItem(
            isHeader = isHeaderLine,
            body = primaryText,
            caption = caption,
            actionId = id,
            bodyResId = if (titleRes != 0) titleRes else textRes,
            captionResId = if (titleRes != 0) textRes else supportingText,
            icon = iconRes,
            colorResId = materialColorRes
        )
    }
}
