package com.dornevia.android.pa.animation

import android.view.View

/** The extension form the app's Kotlin callers use for [ViewAnimations.animateColor]. */
fun View.animateColor(fromColor: Int, toColor: Int) = ViewAnimations.animateColor(this, fromColor, toColor)
