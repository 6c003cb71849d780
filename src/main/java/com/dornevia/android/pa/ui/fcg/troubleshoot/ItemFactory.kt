package com.dornevia.android.pa.ui.fcg.troubleshoot

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import com.dornevia.pa.R

/**
 * No top margin, unlike heading4, which adds big_margin above the text.
 */
fun heading2(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        style = R.style.H2,
        textColor = R.color.fg_1
    )
}

fun heading4(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        style = R.style.H4,
        textColor = R.color.fg_1,
        topMargin = R.dimen.big_margin
    )
}

fun heading3(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        style = R.style.H3,
        textColor = R.color.fg_1
    )
}

/**
 * An icon of 0 is not a valid resource id. The trailing ic_next arrow is always set.
 */
fun bodyWithIcon(
    @StringRes textKey: Int,
    @DrawableRes icon: Int = 0
): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        style = R.style.Body,
        topMargin = 0,
        textColor = R.color.fg_2,
        icon = icon,
        iconEnd = R.drawable.ic_next
    )
}

/**
 * Text and style default to 0, which is no resource id. Without an explicit image, every item gets
 * the dummy article image.
 */
fun styledText(
    @StringRes textKey: Int = 0,
    @StyleRes textStyle: Int = 0,
    @DrawableRes image: Int = R.drawable.fcg_dummy_article_image
): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        style = textStyle,
        bottomMargin = R.dimen.medium_margin,
        image = image
    )
}

fun body(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        style = R.style.Body,
        textColor = R.color.fg_2,
        topMargin = R.dimen.small_margin
    )
}

fun buttonWithIcon(
    @StringRes textKey: Int,
    @DrawableRes icon: Int = R.drawable.icon_equalizer
): ViewAttributes {
    // Text and icon both use on_brand, so the icon tint matches the label.
    return ViewAttributes(
        textKey = textKey,
        style = R.style.Wads_Button_Big_Raised,
        textColor = R.color.on_brand,
        icon = icon,
        iconTint = R.color.on_brand,
        topMargin = R.dimen.big_margin
    )
}

/**
 * Swaps the default equalizer icon for a play icon. A tap triggers a VideoAction carrying the
 * given preview.
 */
fun videoButtonItem(
    videoPreview: VideoPreview
): LayoutItem.ButtonItem {
    return LayoutItem.ButtonItem(
        viewAttributes = buttonWithIcon(
            textKey = R.string.troubleshooting_solution_button_video,
            icon = R.drawable.icon_play
        ),
        action = FcgAction.VideoAction(videoPreview = videoPreview)
    )
}
