/*
 * Pairs a toggle with two NumberPicker children. The toggle shows or hides the settings group and
 * passes its state on, and a change in either picker reports both current values together to one
 * callback. minimum and maximum read and write the two pickers' currentValue, so setting either
 * one goes through the picker's listener and reaches that callback too.
 */
package com.dornevia.android.pa.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.android.pa.databinding.MockToggleBinding
import com.dornevia.android.pa.util.getLayoutInflater

/**
 * Toggle with minimum and maximum number pickers that are shown while checked
 */
class FixMeMockDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onCheckedChangeListener: ((isChecked: Boolean) -> Unit)? = null
    /**
     * Receives (first picker value, second picker value); no ordering between the two is kept
     * here, so the first may exceed the second.
     */
    private var onValueChangeListener: ((firstValue: Int, secondValue: Int) -> Unit) ?= null
    val binding: MockToggleBinding

    // Initialize and use inflated view to set binding
    init {
        // The picker listeners below must be set before any currentValue is written, because
        // NumberPicker calls its lateinit listener on every write.
        binding = MockToggleBinding.inflate(getLayoutInflater(this), this, true)
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            // Set the settings group visibility
            binding.settingsGroup.visibility = if (isChecked) VISIBLE else GONE
            setChecked(isChecked)
            // Invoke client's on checked listener
            onCheckedChangeListener?.invoke(isChecked)
        }

        // first number picker listener
        binding.firstPicker.onValueChangeListener = { value ->
            onValueChangeListener?.invoke(value, binding.secondPicker.currentValue)
        }
        // second number picker listener
        binding.secondPicker.onValueChangeListener = { value ->
            onValueChangeListener?.invoke(binding.firstPicker.currentValue, value)
        }
    }

    fun setChecked(value: Boolean) {
        binding.toggle.isChecked = value
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: (isChecked: Boolean) -> Unit) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun setOnValueChangeListener(onValueChangeListener: (firstValue: Int, secondValue: Int) -> Unit) {
        this.onValueChangeListener = onValueChangeListener
    }

    var minimum: Int
        set(value) {
            // Even writing the value already shown fires the picker's listener, so the callback
            // gets (value, maximum).
            binding.firstPicker.currentValue = value
        }
        get() {
            return binding.firstPicker.currentValue
        }

    var maximum: Int
        set(value) {
            binding.secondPicker.currentValue = value
        }
        get() {
            return binding.secondPicker.currentValue
        }
}
