package com.dornevia.android.pa.ui.home

import androidx.lifecycle.Observer
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

class NoOpProgramObserver<T> : Observer<T> {
    /**
     * A null value passes the nullable cast; any other non-program type throws.
     */
    override fun onChanged(value: T) {
        // The emitted program is received but not used
        val program = value as HaDeviceProgram?
    }
}
