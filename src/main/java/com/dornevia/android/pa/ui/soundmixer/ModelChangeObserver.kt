package com.dornevia.android.pa.ui.soundmixer

import androidx.lifecycle.Observer
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * Observing keeps programLiveData active while the view exists, even though the values are
 * dropped.
 */
internal class ModelChangeObserver : Observer<HaDeviceProgram?> {

    override fun onChanged(haDeviceProgram: HaDeviceProgram?) {
        haDeviceProgram?.run {
            // A program change is not reflected in the view
        }
    }
}
