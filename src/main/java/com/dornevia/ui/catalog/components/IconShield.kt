package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.ui.catalog.DrawableResourceIds
import com.dornevia.ui.catalog.bindings.ProgramIconShieldBinding
import com.dornevia.ui.catalog.utils.DrawableUtils

/**
 * Compound view built from its own layout; JvmOverloads lets it be created from XML or from code.
 */
class IconShield @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout during
     * construction.
     */
    val binding: ProgramIconShieldBinding =
        ProgramIconShieldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Specifies the style of the inner icon from a style.xml file
     * @param styleResId The ID of the style resource in the style.xml file
     */
    fun setIconStyle(@StyleRes styleResId: Int) {
        DrawableUtils.setStyle(binding.icon, DrawableResourceIds.icon_dynamic_path, styleResId)
    }
}
