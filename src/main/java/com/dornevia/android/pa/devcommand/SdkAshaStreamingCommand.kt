/*
 * Sends the ASHA streaming flag under the SDK's device action and extra names; the variant chosen
 * on emulators or EMULATED_BLE builds.
 */
package com.dornevia.android.pa.devcommand

import android.content.Context
import androidx.core.os.bundleOf
import com.dornevia.android.sdk.DorneviaSdk

class SdkAshaStreamingCommand(
        context: Context,
        dorneviaSdk: DorneviaSdk
) : BroadcastCommand(context) {

    override suspend fun sendAshaStreaming(enableAsha: Boolean) {
        // The receiver reads the boolean under the EXTRA_ASHA_STREAMING key of this action.
        sendBroadcast("com.dornevia.android.sdk.device.ACTION_ASHA_STREAMING",
                bundleOf("com.dornevia.android.sdk.device.EXTRA_ASHA_STREAMING" to enableAsha))
    }

}
