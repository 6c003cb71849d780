/*
 * Serves as a property delegate for a Drawable. The first read of value resolves the styled
 * drawable through the fragment's context and caches it, and every later read returns that same
 * instance.
 */
package com.dornevia.android.pa.ui.soundmixer

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import com.dornevia.android.pa.util.getStyledDrawable

internal class DisabledMaxMinDrawableLazy(private val fragment: Fragment, @StyleRes private val styleResId: Int, @DrawableRes private val drawableResId: Int) : Lazy<Drawable> {
    lateinit var cached: Drawable

    override fun isInitialized(): Boolean = ::cached.isInitialized

    override val value: Drawable
        get() {
            if (!isInitialized()) {
                // requireContext throws if the fragment is not attached, so the first read must
                // come after attach.
                val ctx = fragment.requireContext()
                cached = ctx.getStyledDrawable(styleResId, drawableResId) as Drawable
            }

            return cached
        }

}
