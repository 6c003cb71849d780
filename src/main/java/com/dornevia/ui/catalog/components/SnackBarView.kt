/*
 * Supplies custom content for a Material snackbar. It inflates the toast layout into itself and,
 * as the ContentViewCallback, scales that content up when the snackbar shows and does nothing when
 * it hides.
 */
package com.dornevia.ui.catalog.components

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.snackbar.ContentViewCallback
import com.dornevia.ui.catalog.bindings.ToastViewBinding

class SnackBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    var binding: ToastViewBinding

    init {
        binding = ToastViewBinding.inflate(LayoutInflater.from(context), this, true)
        clipToPadding = false
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(binding.root, View.SCALE_X, 0.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.root, View.SCALE_Y, 0.8f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = FastOutSlowInInterpolator()
        // A fixed 225 ms is used and the delay and duration passed in are ignored, while the scale
        // runs from 80% to full size on both axes.
        animatorSet.duration = 225
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }

    override fun animateContentOut(delay: Int, duration: Int) { }

}
