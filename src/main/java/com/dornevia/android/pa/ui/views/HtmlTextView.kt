/*
 * Shows its text parsed as HTML in compact mode by routing every setText call through
 * HtmlCompat.fromHtml.
 */
package com.dornevia.android.pa.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * An AppCompatTextView that parses CharSequence to send it for [HtmlCompat.fromHtml]
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override
    fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Only a String may be passed here: any other CharSequence, or null, makes the cast throw.
        super.setText(HtmlCompat.fromHtml(text as String, HtmlCompat.FROM_HTML_MODE_COMPACT), type)
    }
}
