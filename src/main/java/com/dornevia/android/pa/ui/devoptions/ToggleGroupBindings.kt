/*
 * Data-binding adapter that lets a layout attribute check the toggle-group button for a given
 * reminder interval.
 */
@file:JvmName("ToggleGroupBindings")

package com.dornevia.android.pa.ui.devoptions

import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButtonToggleGroup
import com.dornevia.android.pa.consent3.ReminderInterval
import com.dornevia.pa.R

@BindingAdapter("dev:checkedInterval")
fun MaterialButtonToggleGroup.setCheckedInterval(intervals: ReminderInterval) {
    // The when is an exhaustive expression, so any new enum constant must be given a button id
    // here or compilation fails.
    check(when(intervals) {
        ReminderInterval.REGULAR -> R.id.regularInterval
        ReminderInterval.ONE_DAY -> R.id.oneDayInterval
        ReminderInterval.NO_INTERVAL -> R.id.noInterval
    })
}
