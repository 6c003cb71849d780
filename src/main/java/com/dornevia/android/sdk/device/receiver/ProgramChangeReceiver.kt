package com.dornevia.android.sdk.device.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.callbacks.ModelCallback
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * This is a broadcast receiver class used for getting program change information from the connected device or service.
 */
class ProgramChangeReceiver(private val programListListener: ModelCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // ProgramListReceiver listens for the same action, so one broadcast can reach both; this
        // receiver reacts only to ExtraProgram.
        if (intent.action != "ActionProgramChanged") {
            return
        }
        handleProgramChanged(intent)
    }

    private fun handleProgramChanged(intent: Intent) {
        if (!intent.hasExtra("ExtraProgram")) {
            return
        }
        // A null parcel also returns, so the listener is only called with a non-null program.
        val program: HaDeviceProgram = intent.getParcelableExtra("ExtraProgram") ?: return
        programListListener.onModel(program)
    }

}
