package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view tinted by its `app:tint` colour list, in the colour the list gives for the view's
 * current state (pressed, selected, disabled ...); AppCompatImageView applies it.
 */
class TintImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
