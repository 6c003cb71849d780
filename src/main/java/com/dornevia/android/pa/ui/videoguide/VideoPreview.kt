/*
 * Pairs a raw video resource with a string resource for its title, parcelable so it can travel as
 * a navigation argument.
 */
package com.dornevia.android.pa.ui.videoguide

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VideoPreview(@RawRes val videoResId: Int, @StringRes val title: Int) : Parcelable
