/*
 * Helpers for comparing Doubles approximately and for setting a View's enabled and visibility
 * state.
 */
package com.dornevia.android.pa.view

import android.view.View
import kotlin.math.abs

/**
 * True within 0.001 of 100, so 99.9995 counts but 99.99 does not.
 */
val Double.isNearHundred: Boolean
    get() = isApproximatelyEqual(a = this, b = 100.0, epsilon = 0.001)

fun isApproximatelyEqual(a: Double, b: Double, epsilon: Double) =
    abs(a - b) <= epsilon

fun View.applyEnabledState(
    newValue: Boolean,
    isVisible: Boolean,
    disabledAlpha: Float = 0.38f
): View {
    // Alpha changes only when the enabled state flips, so repeated calls leave any other alpha
    // alone.
    if (isEnabled != newValue) {
        alpha = when (newValue) {
            true -> 1.0f
            false -> disabledAlpha
        }
    }
    isEnabled = newValue
    isFocusableInTouchMode = newValue
    isFocusable = newValue
    isClickable = newValue

    // Hidden views use GONE and take no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
    return this
}
