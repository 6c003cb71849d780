/*
 * Holds the settings for drawing one view as Android resource IDs for text, style, spacing,
 * colours, drawables, icons and height, plus a raw layout width. The class is Parcelable, so
 * instances can travel in a Bundle or Intent. Every optional resource defaults to 0, which is
 * never a valid Android resource ID.
 */
package com.dornevia.android.pa.layoutengine.models

import android.os.Parcelable
import android.view.ViewGroup.LayoutParams
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewAttributes @JvmOverloads constructor(
    @StringRes val textKey: Int,
    @StyleRes val styleRes: Int,
    @DimenRes val spacingTop: Int = 0,
    @DimenRes val spacingBottom: Int = 0,
    @ColorRes val textColorRes: Int = 0,
    @DrawableRes val drawableRes: Int = 0,
    @ColorRes val backgroundColor: Int = 0,
    @DrawableRes val leadingIcon: Int = 0,
    @DrawableRes val trailingIcon: Int = 0,
    @ColorRes val iconTint: Int = 0,
    @DimenRes val height: Int = 0,
    val layoutWidth: Int = LayoutParams.WRAP_CONTENT
): Parcelable
