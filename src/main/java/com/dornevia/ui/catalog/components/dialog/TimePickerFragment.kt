package com.dornevia.ui.catalog.components.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerFragment(
    private val onTimeSetListener: TimePickerDialog.OnTimeSetListener? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the fragment manager (the phone turned, the process restored), the picker
        // has no listener to give the time to, so it is dismissed.
        if (onTimeSetListener == null) dismissAllowingStateLoss()
        // The picker opens at the current local time, and the 24-hour format follows the device
        // setting.
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        return TimePickerDialog(
            activity, onTimeSetListener, hour, minute, DateFormat.is24HourFormat(activity)
        )
    }
}
