/*
 * Pairs a drawable and a string resource id with a MoreItemType to describe one more-screen entry.
 */
package com.dornevia.android.pa.router.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MoreScreenItem(
    @DrawableRes
    val icon: Int,
    @StringRes
    val title: Int,
    val moreItemType: MoreItemType
)
