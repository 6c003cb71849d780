/*
 * Resolves a NavDestination to its RouterDestination by matching ids, giving UNKNOWN for null or
 * unmatched input.
 */
@file:JvmName("RouterDestinationKt")

package com.dornevia.android.pa.router

import androidx.navigation.NavDestination

fun NavDestination?.toRouterDestination(): RouterDestination {
    if (this == null) return RouterDestination.UNKNOWN

    val currentNavDestinationId = id

    // Linear scan over all constants; the first matching id wins.
    return RouterDestination.values().find {
        currentNavDestinationId == it.destinationId
    } ?: RouterDestination.UNKNOWN
}
