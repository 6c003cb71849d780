/*
 * Shows a label with an end icon, a colored indicator view and a background, set first from XML
 * attributes and later by assigning state. Each assignment of state reapplies all four values from
 * the new StreamingIndicatorState, so callers change the look by replacing the whole state object
 * rather than touching the binding.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.ui.catalog.StringResources
import com.dornevia.ui.catalog.StyleableAttrs
import com.dornevia.ui.catalog.bindings.StreamingIndicatorBinding
import com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState
import com.dornevia.ui.catalog.extensions.layoutInflater
import kotlin.properties.Delegates

class StreamingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = StreamingIndicatorBinding.inflate(layoutInflater, this, true)

    /**
     * Delegates.observable calls the handler only on assignment, so this initial value is never
     * applied, and until state is first set the look comes from the attributes read in init.
     */
    var state: StreamingIndicatorState by Delegates.observable(
        initialValue = StreamingIndicatorState(
            backgroundRes = 0,
            colorRes = 0,
            text = StringResources.default_value,
            iconRes = 0
        )
    ) { _, _, newState ->
        setBackgroundResource(newState.backgroundRes)
        with(binding.label) {
            setText(newState.text)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                newState.iconRes,
                0
            )
        }
        with(binding.indicator) {
            // colorRes is a color resource id resolved through the context, whereas init sets the
            // indicator from a color value read directly from the attributes.
            setBackgroundColor(context.getColor(newState.colorRes))
        }
    }

    init {
        // checkNotNull throws IllegalStateException when the view is built without attributes, so
        // it has to be inflated from XML or given an AttributeSet.
        with(checkNotNull(attrs)) {
            val styledAttrs = context.obtainStyledAttributes(
                this,
                StyleableAttrs.WadsStreamingIndicator,
                0,
                0
            )
            with(styledAttrs) {
                // init background
                setBackgroundResource(
                    styledAttrs.getResourceId(
                        StyleableAttrs.WadsStreamingIndicator_streamingBackground,
                        0
                    )
                )
                // init indicator color
                binding.indicator.setBackgroundColor(
                    styledAttrs.getColor(
                        StyleableAttrs.WadsStreamingIndicator_streamingColor,
                        0
                    )
                )
                // init label
                binding.label.setText(
                    styledAttrs.getResourceId(
                        StyleableAttrs.WadsStreamingIndicator_streamingText,
                        StringResources.default_value
                    )
                )
                // Only the end slot gets a drawable, at its intrinsic size, and a resource id of 0
                // leaves the label without an icon.
                binding.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    styledAttrs.getResourceId(
                        StyleableAttrs.WadsStreamingIndicator_streamingIcon,
                        0
                    ),
                    0
                )

                recycle()
            }
        }
    }

}
