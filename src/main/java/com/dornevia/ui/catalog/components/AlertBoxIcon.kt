/*
 * Alert row that inflates its layout into itself and sets its title, leading icon and background
 * from XML attributes, with a default string and background drawable as fallbacks. After
 * construction, callers change the title and icon through the two delegated properties.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.ui.catalog.R
import com.dornevia.ui.catalog.bindings.ComponentAlertBoxIconBinding
import com.dornevia.ui.catalog.components.delegates.ImageTagIntProperty
import com.dornevia.ui.catalog.components.delegates.TextDelegate

class AlertBoxIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above init, because property initializers and init blocks run in declaration
     * order, so the views exist before the attributes are applied.
     */
    val binding = ComponentAlertBoxIconBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // Creating this view from code with only a Context throws IllegalStateException, because
        // XML attributes are required.
        checkNotNull(attrs)
        val styleable = context.obtainStyledAttributes(
            attrs, R.styleable.AlertBoxIcon, 0, 0
        )
        binding.title.setText(
            styleable.getResourceId(
                R.styleable.AlertBoxIcon_alertBoxText, R.string.default_value
            )
        )
        // When alertBoxIcon is missing, the resource ID falls back to 0, which leaves the button
        // with no image.
        binding.leadingIconButton.setImageResource(styleable.getResourceId(R.styleable.AlertBoxIcon_alertBoxIcon, 0))
        setBackgroundResource(
            styleable.getResourceId(
                R.styleable.AlertBoxIcon_alertBoxIconBackground, R.drawable.shape_alert_box_background
            )
        )
        styleable.recycle()
    }

    var titleAlert by TextDelegate(binding.title)

    var iconAlert by ImageTagIntProperty(binding.leadingIconButton)
}
