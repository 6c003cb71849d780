/*
 * Pairs an Animation with a listener whose default ignores all three callbacks, so callers can
 * pass only the animation.
 */
package com.dornevia.android.pa.util

import android.view.animation.Animation

data class AnimationListenerChain(
    val animation: Animation,
    val listener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) = Unit

        override fun onAnimationStart(animation: Animation) = Unit
    }
)
