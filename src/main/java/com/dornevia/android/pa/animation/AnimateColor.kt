package com.dornevia.android.pa.animation

import android.view.View

/** The extension form the app's Kotlin callers use for [AnimationUtils2.animateColor]. */
fun View.animateColor(fromColor: Int, toColor: Int) = AnimationUtils2.animateColor(this, fromColor, toColor)
