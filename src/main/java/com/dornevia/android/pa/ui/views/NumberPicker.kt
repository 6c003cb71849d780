package com.dornevia.android.pa.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.android.pa.StyleableIds
import com.dornevia.android.pa.databinding.ButtonBarBindingBase
import com.dornevia.android.pa.util.getLayoutInflater
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Plus and Minus -buttons with TextView to show the current value.
 */

class NumberPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // value change listener
    lateinit var onValueChangeListener: (Int) -> Unit

    // View binding for this number picker
    private var binding: ButtonBarBindingBase

    // Observable value with intended side effect
    private val currentValueDelegate: ObservableProperty<Int> =
        object: ObservableProperty<Int>(0) {
            override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
                binding.valueText.setText(newValue.toString())
                // This runs on every assignment, even one with an unchanged value, so the listener
                // must be set before currentValue is first written.
                onValueChangeListener.invoke(newValue)
            }
        }
    var currentValue: Int by currentValueDelegate

    init {
        // A non-null attrs is required; creating this view from code without attributes throws
        // IllegalStateException.
        binding = ButtonBarBindingBase.inflate(getLayoutInflater(this), this, true)
        // Process the styled attributes
        val a = context.obtainStyledAttributes(attrs ?: error("Required value was null."),
            StyleableIds.NumberPicker, 0, 0)
        // The first styleable entry is read as a resource id; 0 means no title is set.
        val titleRes = a.getResourceId(0, 0)
        // Set title text if there is one
        if (titleRes != 0) {
            binding.titleText.setText(titleRes)
        }
        a.recycle()
        // Increment value on click
        binding.incrementButton.setOnClickListener {
            // No upper bound is applied.
            ++currentValue
        }
        // Decrement value on click, but not below zero
        binding.decrementButton.setOnClickListener {
            // The buttons never take the value below zero, but assigning currentValue directly
            // still can.
            when (currentValue) {
                0 -> return@setOnClickListener
                else -> --currentValue
            }
        }
        // The initial 0 is set through the delegate's constructor, which does not call
        // afterChange, so the text is filled in here.
        binding.valueText.setText(currentValue.toString())
    }

    companion object
}
