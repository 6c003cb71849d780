/*
 * Base for emulated GATT servers that the broadcast receiver drives. Subclasses supply service
 * mode, ASHA streaming, RSSI, MTU and notification handling, plus the rssiPending and mtuPending
 * flags that gate replies. The open can* checks allow every event by default. launchDelayed runs
 * work 100 ms later on the owner's scope. The create* builders return new platform service objects
 * whose characteristics and descriptors have zero properties and permissions.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import androidx.annotation.CallSuper
import com.dornevia.android.sdk.ble2.BleGatt
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.demo.ble.GattUuid
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class GattServerBase(
    val coroutineProvider: CoroutineScopeOwner,
) : BleGatt {

    private val closed = AtomicBoolean(false)

    protected val scope: CoroutineScope = coroutineProvider.scope
    /**
     * Holds every job started by launchDelayed, in launch order.
     */
    protected val jobs = mutableListOf<Job>()

    @CallSuper
    override fun close() {
        closed.set(true)
    }

    /**
     * Returning false from any of these three checks makes the receiver drop that event without
     * any callback.
     */
    open fun canNotify(characteristic: BluetoothGattCharacteristic) = true

    open fun canRead(characteristic: BluetoothGattCharacteristic) = true

    open fun canReadDescriptor(descriptor: BluetoothGattDescriptor) = true

    abstract fun setServiceMode(mode: Int)

    abstract fun setAshaStreaming(streaming: Boolean)

    abstract fun setRssi(rssi: Int)

    abstract fun notifyCharacteristic(characteristic: BluetoothGattCharacteristic)

    abstract fun setMtu(mtu: Int): Boolean

    abstract val rssi: Int

    /**
     * The receiver answers an MTU or RSSI broadcast only if it can atomically flip the matching
     * flag from true to false, so the flag must be true while a request is pending for a reply to
     * be delivered.
     */
    abstract val mtuPending: AtomicBoolean

    abstract val rssiPending: AtomicBoolean

    /**
     * Returns the Boolean from jobs.add, not the Job itself; the job can be reached only through
     * jobs.
     */
    fun launchDelayed(block: suspend () -> Unit) = jobs.add(
        scope.launch(coroutineProvider.defaultContext) {
            // Fixed 100 ms pause before the block runs, on the provider's default context.
            delay(
                timeMillis = 100L
            )

            block.invoke()
        }
    )

    fun createDeviceInfoService() = BluetoothGattService(
        GattUuid.DEVICE_INFORMATION_SERVICE.uuid,
        BluetoothGattService.SERVICE_TYPE_PRIMARY
    ).apply {
        // One characteristic per UUID in the list, in list order, each with no descriptors.
        GattUuid.DEVICE_INFO_CHARACTERISTICS
            .map { BluetoothGattCharacteristic(it, 0, 0) }
            .forEach(::addCharacteristic)
    }

    fun createGenericAttrService() = BluetoothGattService(
        GattUuid.GENERIC_ATTR_SERVICE.uuid,
        BluetoothGattService.SERVICE_TYPE_PRIMARY
    ).apply {
        // A single service-changed characteristic that carries the client configuration
        // descriptor.
        BluetoothGattCharacteristic(
            GattUuid.SERVICE_CHANGED_CHARACTERISTIC.uuid,
            0,
            0
        ).apply {
            addDescriptor(
                BluetoothGattDescriptor(
                    GattUuid.CLIENT_CONFIGURATION_DESCRIPTOR.uuid,
                    0
                )
            )
        }.also { characteristic ->
            addCharacteristic(
                characteristic
            )
        }
    }

    /**
     * Uses the same service UUID as the OTA service and differs only in its characteristic set: a
     * mission-mode aid also serves the OTA characteristics, whose abort command reboots it.
     */
    fun createMissionModeService() = BluetoothGattService(
        GattUuid.HA_SERVICE.uuid,
        BluetoothGattService.SERVICE_TYPE_PRIMARY
    ).apply {
        (GattUuid.MISSION_MODE_CHARACTERISTICS + GattUuid.OTA_CHARACTERISTICS)
            .map { uuid ->
                BluetoothGattCharacteristic(uuid, 0, 0).apply {
                    // A UUID with no entry in the descriptor map gets no descriptor; one with an
                    // entry gets exactly one.
                    GattUuid.CHARACTERISTICS_DESCRIPTORS[uuid]?.let { descriptor ->
                        addDescriptor(
                            BluetoothGattDescriptor(descriptor, 0)
                        )
                    }
                }
            }
            .forEach(::addCharacteristic)
    }

    /**
     * The OTA characteristics and the maintenance one, which answers the firmware type and version
     * requests in OTA mode too.
     */
    fun createOtaService() = BluetoothGattService(
        GattUuid.HA_SERVICE.uuid,
        BluetoothGattService.SERVICE_TYPE_PRIMARY
    ).apply {
        (GattUuid.OTA_CHARACTERISTICS + GattUuid.MAINTENANCE_CHARACTERISTIC.uuid)
            .map { uuid ->
                BluetoothGattCharacteristic(uuid, 0, 0).apply {
                    // Same descriptor rule as in the mission-mode builder.
                    GattUuid.CHARACTERISTICS_DESCRIPTORS[uuid]?.let { descriptor ->
                        addDescriptor(
                            BluetoothGattDescriptor(descriptor, 0)
                        )
                    }
                }
            }
            .forEach(::addCharacteristic)
    }
}
