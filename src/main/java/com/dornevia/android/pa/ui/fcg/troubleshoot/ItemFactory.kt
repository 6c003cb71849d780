/*
 * Builds the ViewAttributes and button LayoutItems that troubleshooting screens hand to the layout
 * engine. A few top-level builders (heading2/3/4, body, bodyWithIcon, buttonWithIcon, styledText)
 * each fix a text style, colour, spacing and icons from resources. ItemFactory and the top-level
 * title and subtitle are thin aliases, and several differently named members return the same
 * builder's output, so changing one builder restyles every alias routed through it. Most spacing
 * fields receive dimen resource ids rather than pixel values.
 */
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
 * Plain H2 heading in fg_1 with no spacing set.
 */
fun heading2(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        styleRes = R.style.H2,
        textColorRes = R.color.fg_1
    )
}

/**
 * Same fg_1 colour as heading3, but with the H4 style and a big_margin top gap that separates it
 * from the content above.
 */
fun heading4(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        styleRes = R.style.H4,
        textColorRes = R.color.fg_1,
        spacingTop = R.dimen.big_margin
    )
}

fun heading3(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        styleRes = R.style.H3,
        textColorRes = R.color.fg_1
    )
}

/**
 * List-row text in Body style and fg_2 with a trailing ic_next arrow; the leading icon defaults to
 * 0, the Android null resource id, and is passed through unchanged.
 */
fun bodyWithIcon(
    @StringRes textKey: Int,
    @DrawableRes icon: Int = 0
): ViewAttributes {
    // spacingTop is given the literal 0 here rather than a dimen resource id as in body.
    return ViewAttributes(
        textKey = textKey,
        styleRes = R.style.Body,
        spacingTop = 0,
        textColorRes = R.color.fg_2,
        leadingIcon = icon,
        trailingIcon = R.drawable.ic_next
    )
}

/**
 * All three parameters have defaults; imageAttributes passes only the image, so its result carries
 * textKey 0, styleRes 0, no text colour and a medium_margin bottom gap.
 */
fun styledText(
    @StringRes textKey: Int = 0,
    @StyleRes textStyle: Int = 0,
    @DrawableRes image: Int = R.drawable.fcg_dummy_article_image
): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        styleRes = textStyle,
        spacingBottom = R.dimen.medium_margin,
        drawableRes = image
    )
}

/**
 * Paragraph text with the same Body style and fg_2 colour as bodyWithIcon, but with no icons and a
 * small_margin top gap.
 */
fun body(@StringRes textKey: Int): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        styleRes = R.style.Body,
        textColorRes = R.color.fg_2,
        spacingTop = R.dimen.small_margin
    )
}

/**
 * Big raised button whose text colour and icon tint are both on_brand; the icon defaults to
 * icon_equalizer, which preset and the one-argument buttonAttributes overload rely on.
 */
fun buttonWithIcon(
    @StringRes textKey: Int,
    @DrawableRes icon: Int = R.drawable.icon_equalizer
): ViewAttributes {
    return ViewAttributes(
        textKey = textKey,
        styleRes = R.style.Wads_Button_Big_Raised,
        textColorRes = R.color.on_brand,
        leadingIcon = icon,
        iconTint = R.color.on_brand,
        spacingTop = R.dimen.big_margin
    )
}

/**
 * Unlike the other builders, this returns a whole ButtonItem: the label and play icon are fixed,
 * and the given preview travels in an FcgAction.VideoAction.
 */
fun videoButtonItem(
    videoPreview: VideoPreview
): LayoutItem.ButtonItem {
    return LayoutItem.ButtonItem(
        attributes = buttonWithIcon(
            textKey = R.string.troubleshooting_solution_button_video,
            icon = R.drawable.icon_play
        ),
        action = FcgAction.VideoAction(videoPreview = videoPreview)
    )
}

/** Titles and subtitles of the videos-and-instructions screens. */
fun title(@StringRes textKey: Int): ViewAttributes = heading3(textKey)

/**
 * Resolves to heading4, so subtitles get the H4 style and the big top margin.
 */
fun subtitle(@StringRes textKey: Int): ViewAttributes = heading4(textKey)

/**
 * The names the screens call: problem and suggestion headings (H3), titles (H4 with big top
 * margin), body text, list rows (body with trailing arrow), preset buttons and video buttons.
 */
object ItemFactory {
    // @JvmStatic exposes each member as a static method to Java, and @JvmOverloads adds an
    // overload without the icon so Java callers can omit it as Kotlin callers do.
    @JvmStatic @JvmOverloads
    fun listItemAttributes(@StringRes textKey: Int, @DrawableRes icon: Int = 0) = bodyWithIcon(textKey, icon)

    @JvmStatic @JvmOverloads
    fun createBodyAttributes(@StringRes textKey: Int, @DrawableRes icon: Int = 0) = bodyWithIcon(textKey, icon)

    @JvmStatic @JvmOverloads
    fun createSuggestionWithDefault(@StringRes textKey: Int, @DrawableRes icon: Int = 0) = bodyWithIcon(textKey, icon)

    // Equivalent to createSuggestionWithDefault(textId): a body list row with no leading icon.
    @JvmStatic
    fun suggestion(@StringRes textId: Int) = bodyWithIcon(textId)

    // Despite the suggestion name, this returns an H3 heading, not a list row.
    @JvmStatic
    fun createSuggestion(@StringRes textKey: Int) = heading3(textKey)

    @JvmStatic
    fun problem(@StringRes textKey: Int) = heading3(textKey)

    // Returns H3 with no top margin, while createTitle and title below return H4 with big_margin.
    @JvmStatic
    fun createTitleAttributes(@StringRes textKey: Int) = heading3(textKey)

    @JvmStatic
    fun createHeadingAttributes(@StringRes textKey: Int) = heading4(textKey)

    @JvmStatic
    fun createTitle(@StringRes textKey: Int) = heading4(textKey)

    @JvmStatic
    fun title(@StringRes textKey: Int) = heading4(textKey)

    @JvmStatic
    fun textAttributes(@StringRes textKey: Int) = heading4(textKey)

    // H2, the largest heading here, unlike the other title aliases.
    @JvmStatic
    fun titleAttributes(@StringRes textKey: Int) = heading2(textKey)

    @JvmStatic
    fun createText(@StringRes textKey: Int) = body(textKey)

    @JvmStatic
    fun text(@StringRes textKey: Int) = body(textKey)

    // Returns body text, not a heading, unlike the top-level subtitle.
    @JvmStatic
    fun subtitleAttributes(@StringRes textKey: Int) = body(textKey)

    // Image-only attributes; see styledText for the zero text key and style this leaves.
    @JvmStatic
    fun imageAttributes(@DrawableRes imageResId: Int) = styledText(image = imageResId)

    @JvmStatic @JvmOverloads
    fun buttonAttributes(@StringRes textKey: Int, @DrawableRes icon: Int = R.drawable.icon_equalizer) = buttonWithIcon(textKey, icon)

    @JvmStatic
    fun preset(@StringRes textKey: Int) = buttonWithIcon(textKey)

    // createVideoPreview and videoPreviewItem both delegate to videoButtonItem and return the same
    // ButtonItem.
    @JvmStatic
    fun createVideoPreview(videoPreview: VideoPreview) = videoButtonItem(videoPreview)

    @JvmStatic
    fun videoPreviewItem(videoPreview: VideoPreview) = videoButtonItem(videoPreview)
}
