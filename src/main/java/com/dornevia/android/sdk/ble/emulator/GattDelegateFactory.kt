/*
 * Chooses the GattServerBase that stands in for a BLE device's GATT server. Under Espresso it
 * returns an EmulatedBleDevice. Otherwise it finds the configured HaDevice whose deviceId equals
 * the device address. It builds the mission-mode delegate at once and the OTA-mode delegate
 * lazily, then hands both to an OtaModeDelegate, which routes calls by service mode.
 */
package com.dornevia.android.sdk.ble.emulator

import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.devicesettings.EmulatorDetector
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

class GattDelegateFactory(
    private val coroutineProvider: CoroutineScopeOwner,
    private val demoModeOptions: DeviceConfigSet
) {
    fun createGattDelegate(
        device: BleDevice,
        bleGattCallback: BaseGattCallback
    ): GattServerBase = when (EmulatorDetector.isEspressoPresent()) {

        false -> {
            // Precondition: demoModeOptions must hold a device whose deviceId matches the address,
            // or !! throws a NullPointerException.
            val haDevice =
                demoModeOptions.devices.find { it.deviceId == device.address }!!

            val missionModeDelegate = createModeDelegate(
                0,
                haDevice,
                device,
                bleGattCallback
            )

            // Not built until OtaModeDelegate first switches to mode 1, so aids that are never
            // rebooted into OTA mode never create an OtaGatt.
            val otaModeLazy = lazy {
                createModeDelegate(
                    1,
                    haDevice,
                    device,
                    bleGattCallback
                )
            }

            OtaModeDelegate(
                coroutineProvider,
                missionModeDelegate,
                otaModeLazy,
                haDevice,
                device,
                bleGattCallback
            )
        }

        true -> EmulatedBleDevice(coroutineProvider, device, bleGattCallback)
    }

    // Mode 1 creates the OTA-mode delegate, any other mode the mission-mode delegate
    fun createModeDelegate(
        mode: Int,
        haDevice: HaDevice,
        device: BleDevice,
        bleGattCallback: BaseGattCallback
    ): GattServerBase =
        when (mode) {
            1 -> OtaGatt(coroutineProvider, haDevice, device, bleGattCallback, demoModeOptions.firmwareConfiguration)

            else -> ProgramVolumeController(
                coroutineProvider,
                haDevice,
                device,
                bleGattCallback
            )
        }
}
