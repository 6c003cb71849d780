/*
 * Simulates a BLE scan with emulated devices instead of the radio. At construction it builds a
 * fixed set of EmulatedBluetoothDevice objects, each attached to the shared ConnectionObserver.
 * startScan then replays them one by one as scan results from a coroutine in the owner's scope,
 * switching to the main thread for each callback. stopScan and flushPendingScanResults both cancel
 * that coroutine through the single scanJob reference.
 */
package com.dornevia.android.sdk.r.scan.ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.os.Looper
import com.dornevia.android.sdk.ble.emulated.EmulatedBluetoothDevice
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.BleScanner
import com.dornevia.android.sdk.ble2.ConnectionObserver
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult
import com.dornevia.android.sdk.util.cancelIfActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DemoBleScanner(private val bleSocketFactory: ConnectionObserver,
                     private val coroutineProvider: CoroutineScopeOwner,
                     private val demoModeOptions: DeviceConfigSet,
                     scanResultTransformer: ScanResultCallback.ScanResultTransformer)

    : BleScanner {

    /**
     * Holds the results of the last scan that ran to completion. It is assigned only after every
     * device has been delivered, and stopScan clears it.
     */
    private var devices: List<BleScanResult> = emptyList()

    /**
     * Built once here, so every scan replays the same device objects. It uses bleSocketFactory and
     * demoModeOptions, which are already set as constructor properties.
     */
    private val demoDevices = createDemoDevices()
    private val scope = coroutineProvider.scope

    private var scanJob : Job? = null

    override fun stopScan(scanCallback: ScanCallback) {
        // A cancel during a delay or withContext ends the mapping early, so no further callbacks
        // fire.
        scanJob?.cancelIfActive()
        devices = emptyList()
    }

    override fun startScan(scanCallback: ScanResultCallback) {

        // With only the six default devices, the 1500 ms wait plus 500 ms before each device puts
        // the first result near 2000 ms and the last near 4500 ms.
        scanJob = scope.launch {
            delay(1500)
            // Each result is delivered as soon as it is built, so callers see results one at a
            // time, while devices is written only once at the end.
            devices = demoDevices.map {
                delay(500)
                buildScanResult(it).also {
                    deliverResult(scanCallback, it)
                }
            }
        }
    }

    private suspend fun deliverResult(scanCallback: ScanResultCallback, result: BleScanResult) = withContext(Dispatchers.Main) {
        // Throws IllegalArgumentException if Dispatchers.Main does not run on the Android main
        // looper, so the callback never runs on another thread.
        require(Looper.getMainLooper().isCurrentThread) { "Scan result must be dispatched on main-thread. Current thread : ${Thread.currentThread().name}" }
        scanCallback.handleResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
    }

    override fun flushPendingScanResults(scanCallback: ScanCallback) {
        // Cancels the remaining deliveries but, unlike stopScan, leaves devices as it was.
        scanJob?.cancelIfActive()
    }

    // Six built-in devices with addresses like "00:00:00", plus the configured demo devices
    private fun createDemoDevices() : Set<BleDevice> {


        val defaultDevices = (0..5).map {
            EmulatedBluetoothDevice("$it$it:$it$it:$it$it").apply {
                attachSocketFactory(this@DemoBleScanner.bleSocketFactory)
            }
        }

        // Each configured entry becomes a device whose address is its deviceId.
        val configuredDevices = demoModeOptions.devices.map {
            EmulatedBluetoothDevice(it.deviceId).apply {
                attachSocketFactory(this@DemoBleScanner.bleSocketFactory)
            }
        }

        // The set drops entries only as far as EmulatedBluetoothDevice equality treats them as
        // equal.
        return (defaultDevices + configuredDevices).toSet()
    }

    /**
     * Branches are checked in order. Any address with a colon gets the colon advertisement, even
     * if it also contains "left"; this includes all six defaults such as "22:22:22". An id without
     * a colon that contains "left" gets the left one, and every other id gets the right one.
     */
    private fun buildScanResult(device : BleDevice) : BleScanResult = when {
        device.address.contains(":") -> buildScanResult(device, colonAddressAdvertisement)
        device.address.contains("left") -> buildScanResult(device, leftAdvertisement)
        else -> buildScanResult(device, rightAdvertisement)
    }
    /**
     * Only the device, timestamp and advertisement bytes vary; every other field is a fixed zero
     * or empty value. The timestamp is taken when the result is built, not when the scan started.
     */
    private fun buildScanResult(device: BleDevice, advertisement: ByteArray) = BleScanResult(
        device= device,
        rssi=0,
        isLegacy = false,
        timestampNanos = System.nanoTime(),
        advertisingSid = 0,
        txPower = 0,
        primaryPhy = 0,
        secondaryPhy = 0,
        periodicAdvertisingInterval = 0,
        manufacturerSpecificData = ArrayList<ByteArray>(),
        bytes = advertisement,
        serviceUuid = emptyList(),
    )


    companion object {
        // Each array is passed as-is to every result built for its branch.
        private val leftAdvertisement = byteArrayOf(
            2, 1, 6, 2, 10, 0, 6, -1, -32, 1, 7, 25, 0, 17, 7, -110, 21, 55, -124, -24, -52,
            44, -122, 49, 68, 74, -57, -67, -12, 116, 125, 11, -1, -32, 1, 7, -79, 24, 0, -119,
            52, 0, 2, 8, 8, 78, 79, 73, 68, 32, 72, 101, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        )

        private val rightAdvertisement = byteArrayOf(
            2, 1, 6, 2, 10, 0, 6, -1, -32, 1, 7, 25, 0, 17, 7, -110, 21, 55, -124, -24, -52, 44, -122, 49, 68,
            74, -57, -67, -12, 116, 125, 11, -1, -32, 1, 7, -79, 24, -128, 37, 52, 0, 2, 8, 8, 78, 79, 73, 68,
            32, 72, 101, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        )

        private val colonAddressAdvertisement = byteArrayOf(
            2, 1, 2, 17, 7, -4, -99, -48, -77, -53, -124, -32, -124, 6, 66, -13, -9, -31, -32, -65, -53,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        )

    }
}
