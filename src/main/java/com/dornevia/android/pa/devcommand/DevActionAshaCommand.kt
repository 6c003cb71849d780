/*
 * Sends the ASHA flag as a boolean extra on the plain "DevAction" broadcast, the variant chosen
 * while the demo toggle is on.
 */
package com.dornevia.android.pa.devcommand

import android.content.Context
import androidx.core.os.bundleOf

class DevActionAshaCommand(context: Context) : BroadcastCommand(context) {

    override suspend fun sendAshaStreaming(enableAsha: Boolean) {
        sendBroadcast("DevAction", bundleOf("CmdAshaStreaming" to enableAsha))
    }

}
