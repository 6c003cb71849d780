package com.dornevia.android.pa.layoutengine.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Fcg Screen input data.
 *
 * @param title is the string resource title for the screen.
 * @param pageId identifies the screen.
 * @param screenItems is the list of the items that will be populated in the screen.
 * @param enableWasItHelpful is the flag if you want to display the WasItHelpful view on the screen.
 * @param enableCloseButton is the flag for enabling the close button.
 *
 */
@Keep
@Parcelize
data class FcgScreen @JvmOverloads constructor(
    @StringRes val title: Int,
    val pageId: TroubleshootingTopic,
    val screenItems: List<LayoutItem>,
    val enableWasItHelpful: Boolean = true,
    val enableCloseButton: Boolean = true
) : Parcelable
