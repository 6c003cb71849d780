/*
 * Parcelable course description with resource ids for its title, card and full background images,
 * caption and article size text, plus its articles; openCourse sends it as both an action argument
 * and an extra.
 */
package com.dornevia.android.pa.ui.fcg.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class FcgCourseData(
        @StringRes val courseTitle: Int,
        @DrawableRes val backgroundImageCard: Int,
        @DrawableRes val backgroundImage: Int,
        @StringRes val caption: Int,
        @StringRes val articleSizeText: Int,
        val articles: List<Article>,
) : Parcelable
