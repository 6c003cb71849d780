package com.dornevia.ui.catalog.components.bottomsheet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a StreamingIndicator shows: background, indicator colour, label and its trailing icon.
 */
data class StreamingIndicatorState(
    @DrawableRes val backgroundRes: Int,
    @ColorRes val colorRes: Int,
    @StringRes val text: Int,
    @DrawableRes val iconRes: Int
) {
    companion object {
        /** The same state by the app's names for the ribbon (collapsed text and image). */
        operator fun invoke(
            @StringRes collapsedText: Int,
            @DrawableRes collapsedImageDrawable: Int,
            @DrawableRes ribbonBackground: Int,
            @ColorRes ribbonTextColor: Int
        ): StreamingIndicatorState = StreamingIndicatorState(
            backgroundRes = ribbonBackground,
            colorRes = ribbonTextColor,
            text = collapsedText,
            iconRes = collapsedImageDrawable
        )
    }
}
