/*
 * Parcelable pairing of an article's title string resource id with the list of screens it shows.
 */
package com.dornevia.android.pa.ui.fcg.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Article(
        val titleRes: Int,
        val screens: List<FcgScreen>
) : Parcelable
