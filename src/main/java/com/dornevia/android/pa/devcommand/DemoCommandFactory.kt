/*
 * Picks which BroadcastCommand to hand out. The demo toggle is checked first, so when it is on the
 * DevAction variant is returned even on real hardware. An emulator or an EMULATED_BLE build gets
 * the SDK variant. Everything else gets null.
 */
package com.dornevia.android.pa.devcommand

import android.content.Context
import com.dornevia.android.sdk.BuildConfig
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.devicesettings.EmulatorDetector

class DemoCommandFactory(
        private val context: Context,
        private val demoSpecification: Toggle,
        private val dorneviaSdk: DorneviaSdk
) {

    fun createCommand(): BroadcastCommand? =
            if (demoSpecification.isEnabled()) {
                DevActionAshaCommand(context)
            } else if (EmulatorDetector.isEmulator() || BuildConfig.EMULATED_BLE) {
                SdkAshaStreamingCommand(context, dorneviaSdk)
            } else {
                // The exception is printed, not thrown, so callers get null and must skip the
                // command.
                IllegalStateException("BLE test command actions not permitted on real HAs!").printStackTrace()
                null
            }

}
