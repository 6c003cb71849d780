/*
 * Listens for broadcasts with action "ActionProgramChanged" that carry an "ExtraProgramList"
 * extra. It sorts that program list with DeviceProgramComparator and passes it to the
 * ModelListCallback.
 */
package com.dornevia.android.sdk.device.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.callbacks.ModelListCallback
import com.dornevia.android.sdk.devicesettings.DeviceProgramComparator
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * This is a broadcast receiver class used for getting program list information from the connected device or service.
 */
class ProgramListReceiver(private val programListListener: ModelListCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ((intent.action == "ActionProgramChanged") && intent.hasExtra("ExtraProgramList")) {
            handleProgramList(intent)
        }
    }

    private fun handleProgramList(intent: Intent) {

        val models: java.util.ArrayList<HaDeviceProgram>? = intent.getParcelableArrayListExtra("ExtraProgramList")
        // When the extra yields no list, handling stops and the listener is not called.
        models ?: return

        // The list is sorted in place, so the listener receives it already ordered.
        models.sortWith(DeviceProgramComparator)
        programListListener.onModels(models)
    }

}
