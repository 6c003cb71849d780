/*
 * Alert box that shows one message whose text, background and text colour come from XML
 * attributes, each with a default. After construction, the message can be changed through
 * textAlert.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.ui.catalog.R
import com.dornevia.ui.catalog.bindings.ComponentAlertBoxTextBinding
import com.dornevia.ui.catalog.components.delegates.TextDelegate

class AlertBoxText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the text view is already inflated when the attributes are read and
     * applied.
     */
    private val binding = ComponentAlertBoxTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Throws IllegalStateException when no AttributeSet is given, so creating this view from
        // code needs one.
        checkNotNull(attrs)
        val styleable = context.obtainStyledAttributes(
            attrs, R.styleable.AlertBoxText, 0, 0
        )
        val alertMessage = styleable.getResourceId(
            R.styleable.AlertBoxText_alertBoxTextMessage,
            R.string.default_value
        )
        binding.text.setText(alertMessage)
        val backgroundDrawable = styleable.getResourceId(
            R.styleable.AlertBoxText_alertBoxTextBackground,
            R.drawable.shape_alert_box_gray_background
        )
        setBackgroundResource(backgroundDrawable)
        // When alertBoxTextColor is missing, the colour falls back to fg_2 as resolved for this
        // context's theme.
        binding.text.setTextColor(
            styleable.getColor(
                R.styleable.AlertBoxText_alertBoxTextColor,
                styleable.resources.getColor(R.color.fg_2, context.theme)
            )
        )
        // Returns the TypedArray to the system; it must not be read after this call.
        styleable.recycle()
    }

    var textAlert by TextDelegate(binding.text)
}
