/*
 * Supplies the BleScanner for the SDK. On an emulator or with EMULATED_BLE, it returns a
 * DemoBleScanner built from the connection observer, coroutine owner, demo config and result
 * transformer. Otherwise it returns a BroadcastBleScanner driven by intents, which is allowed only
 * when Espresso is present.
 */
package com.dornevia.android.sdk.r.scan.ble

import android.content.Context
import com.dornevia.android.sdk.BuildConfig
import com.dornevia.android.sdk.ble2.BleScanner
import com.dornevia.android.sdk.ble2.ConnectionObserver
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.devicesettings.EmulatorDetector

class BleScannerFactory(
    private val bleSocketFactory: ConnectionObserver,
    private val context: Context,
    private val coroutineProvider: CoroutineScopeOwner,
    private val demoModeOptions: DeviceConfigSet,
    private val bleScannerTransformer: ScanResultCallback.ScanResultTransformer,
) : BleScanner.BleScannerProvider {

    /**
     * Each call builds a new scanner, so callers never share scan state through this factory.
     */
    override fun getScanner(): BleScanner =
            if (EmulatorDetector.isEmulator() || BuildConfig.EMULATED_BLE) {
                DemoBleScanner(bleSocketFactory, coroutineProvider, demoModeOptions, bleScannerTransformer)
            } else {
                // Throws IllegalStateException when not on an emulator, not an EMULATED_BLE build
                // and Espresso is absent.
                check(EmulatorDetector.isEspressoPresent()) {
                    "Not running on emulator or UI tests environment "
                }
                BroadcastBleScanner(context, bleScannerTransformer)
            }
}
