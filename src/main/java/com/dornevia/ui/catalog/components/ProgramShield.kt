/*
 * Draws a program shield whose inner icon can be restyled and which moves between a shrunk and an
 * expanded state through MotionLayout transitions. Its background is a ShadowDrawable built from a
 * shield drawable and a bottom-to-top shadow gradient. That background is created in init, closed
 * and dropped on detach, and rebuilt on the next attach. The expanded flag keeps the last
 * requested state, so a request for the state already recorded is ignored.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.dornevia.ui.catalog.Colors
import com.dornevia.ui.catalog.Dimens
import com.dornevia.ui.catalog.DrawableResourceIds
import com.dornevia.ui.catalog.bindings.ProgramShieldBinding
import com.dornevia.ui.catalog.components.delegates.ShadowDrawable
import com.dornevia.ui.catalog.components.delegates.TextDelegate
import com.dornevia.ui.catalog.utils.DrawableUtils

class ProgramShield @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    val binding: ProgramShieldBinding =
        ProgramShieldBinding.inflate(LayoutInflater.from(context), this, true)

    private val titleDelegate = TextDelegate(binding.title)
    /**
     * Updated only by setExpanded, so progress changed elsewhere is not reflected here.
     */
    private var expanded = false

    init {
        setupBackground()
    }

    private fun setupBackground() {
        with(binding) {
            // This guard makes the call idempotent: init builds the background, and the first
            // onAttachedToWindow finds it already in place and returns.
            if (shieldBackground.background is ShadowDrawable) return
            // requireNotNull throws IllegalArgumentException if the drawable cannot be loaded.
            val foreground = requireNotNull(
                ContextCompat.getDrawable(context, DrawableResourceIds.program_shield_background)
            )
            // The gradient runs from the shadow color at the bottom to transparent at the top.
            val shadowColors = intArrayOf(
                ContextCompat.getColor(context, Colors.program_shield_shadow),
                Color.TRANSPARENT
            )
            val background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors)
            // The dimension is truncated to whole pixels, so 7.5 becomes 7.
            val gravity = resources.getDimension(Dimens.small_margin).toInt()
            val elevation = resources.getDimension(Dimens.program_shield_elevation)
            shieldBackground.background = ShadowDrawable(context, foreground, foreground, background, elevation, gravity)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.shieldBackground.background as? ShadowDrawable)?.close()
        // Clearing the reference lets the next attach pass the guard in setupBackground and build
        // a fresh drawable.
        binding.shieldBackground.background = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBackground()
    }

    /**
     * Specifies the style of the inner icon from a style.xml file
     * @param styleResId The ID of the style resource in the style.xml file
     */
    fun setIconStyle(@StyleRes styleResId: Int) {
        DrawableUtils.setStyle(binding.icon, DrawableResourceIds.program_dynamic_path, styleResId)
    }

    /**
     * Specifies whether the shield should appear shrunk(false) or expanded(true)
     * @param shouldExpand shield appearance
     */
    fun setExpanded(shouldExpand: Boolean, shouldAnimate: Boolean) {
        // A request for the state already recorded does nothing, even if only shouldAnimate
        // differs.
        if (expanded == shouldExpand) return
        if (shouldAnimate.not()) {
            // Without animation, the transition jumps straight to its end (1) or its start (0).
            progress = if (shouldExpand) 1.0f else 0.0f
            isSelected = shouldExpand
        } else {
            // isSelected switches at once, before the transition runs, so selector-based states
            // change when the animation starts.
            isSelected = shouldExpand
            if (shouldExpand) {
                transitionToEnd()
            } else {
                transitionToStart()
            }
        }
        // The new state is recorded immediately, even while an animated transition is still
        // running.
        expanded = shouldExpand
    }

    var programTitle: String by titleDelegate
}
