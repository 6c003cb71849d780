/*
 * Lets a Lottie animation be tinted from a tint attribute that holds a color state list. The color
 * matching the view's current drawable state is applied as a color filter to the whole animation.
 * It is reapplied each time the drawable state changes, so states such as pressed or disabled
 * recolor the animation.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.dornevia.ui.catalog.StyleableAttrs

class TintableLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LottieAnimationView(context, attrs, defStyleAttr) {

    private var tintList: ColorStateList? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TintableLottieAnimationView,
            0,
            0
        )

        try {
            tintList =
                typedArray.getColorStateList(StyleableAttrs.TintableLottieAnimationView_tint)
        } finally {
            typedArray.recycle()
        }

        updateTint()
    }

    private fun updateTint() {
        tintList?.let {
            // Falls back to 0 when no state in the list matches the current drawable state.
            val enabledStateColor = it.getColorForState(drawableState, 0)
            val colorFilter = SimpleColorFilter(enabledStateColor)
            // The ** key path matches every element of the composition, so the filter covers all
            // layers.
            val keyPath = KeyPath("**")
            val callback: LottieValueCallback<ColorFilter?> = LottieValueCallback(colorFilter)
            addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateTint()
    }

}
