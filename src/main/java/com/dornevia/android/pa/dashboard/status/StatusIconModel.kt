package com.dornevia.android.pa.dashboard.status

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What the toolbar battery indicator shows: the icon, its tint, where the animated icon is seeked
 * to, and the text beside it.
 */
data class StatusIconModel(
    @DrawableRes val iconRes: Int,
    @ColorRes val tintRes: Int,
    val animationPlayTime: Long,
    val text: String
) {
    constructor(@DrawableRes iconRes: Int, @ColorRes tintRes: Int, animationPlayTime: Int, text: String) :
        this(iconRes, tintRes, animationPlayTime.toLong(), text)
}
