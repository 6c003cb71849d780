/*
 * Keeps one tooltip view as a child of this RelativeLayout. It stores the text resource id of the
 * tooltip being shown in messageId and resets it to -1 when the tooltip is hidden.
 */
package com.dornevia.android.pa.controls.dialogs.tooltip

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class ToolTipRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var toolTipView: TooltipView? = null

    /**
     * -1 means no tooltip is currently recorded as shown.
     */
    var messageId: Int = -1
        private set

    fun showToolTip(toolTip: TooltipBuilder): TooltipView {
        messageId = toolTip.textResId
        toolTipView = TooltipView(context, toolTip)
        addView(toolTipView)
        return toolTipView!!
    }

    fun hideToolTip() {
        // The reference stays set after dismissal; only messageId is reset.
        toolTipView?.dismiss()
        messageId = -1
    }
}
