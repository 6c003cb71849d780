/*
 * Gives interactors one base that reads hearing-aid connection, device, battery and account state
 * through Kotlin property delegates, and drives Bluetooth-off and disconnect commands through the
 * active device service. The delegates declared in this package resolve
 * dorneviaSdk.activeDeviceService when read, so each read reflects the service active at that
 * moment. The command methods share setBluetoothOffOnConnectedSides, which picks the sides to act
 * on from the service's session state.
 */
package com.dornevia.android.pa.observable.base

import androidx.lifecycle.LifecycleObserver
import com.dornevia.android.pa.observable.ConnectedDeviceDelegate
import com.dornevia.android.pa.observable.DeviceFamilyIdDelegate
import com.dornevia.android.pa.observable.PricePointDelegate
import com.dornevia.android.pa.observable.ProductionModelDelegate
import com.dornevia.android.pa.observable.SideBatteryChargeDelegate
import com.dornevia.android.pa.observable.SideBatteryStatusDelegate
import com.dornevia.android.pa.observable.SideDeviceDelegate
import com.dornevia.android.pa.observable.StreamingStateObservable
import com.dornevia.android.pa.observable.UserIdDelegate
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyRightConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyLeftConnected
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint
import com.dornevia.android.sdk.hearigaids.data.models.UserId

/**
 * Most properties here are delegates that query dorneviaSdk on each read. isDemoMode is the only
 * settable one.
 */
open class BaseInteractor(open val dorneviaSdk: DorneviaSdk) : LifecycleObserver {

    open var isDemoMode: Boolean by StreamingStateObservable(dorneviaSdk)
    open val isBluetoothOff: Boolean by BluetoothOffProperty(dorneviaSdk)
    open val connectionState: BinauralConnection by ConnectionStateProperty(dorneviaSdk)
    open val connectionFlowState: ConnectionStatus by ConnectionFlowStateProperty(dorneviaSdk)
    open val leftDevice: HaDevice by SideDeviceDelegate(dorneviaSdk, Side.LEFT)
    open val rightDevice: HaDevice by SideDeviceDelegate(dorneviaSdk, Side.RIGHT)
    private val initializedDevice by ConnectedDeviceDelegate()
    open val devices: Collection<HaDevice> by DevicesProperty(dorneviaSdk)
    private val leftBatteryStatus by SideBatteryStatusDelegate(Side.LEFT)
    open val leftBatteryLevel: Double by SideBatteryChargeDelegate(Side.LEFT)
    private val rightBatteryStatus by SideBatteryStatusDelegate(Side.RIGHT)
    open val rightBatteryLevel: Double by SideBatteryChargeDelegate(Side.RIGHT)
    /**
     * deviceService is evaluated here during construction, so these four delegates receive the
     * service that is active at that moment.
     */
    open val pricePoint: HaPricePoint by PricePointDelegate(deviceService)
    open val userId: UserId by UserIdDelegate(deviceService)
    private val productionModel by ProductionModelDelegate(deviceService)
    open val haFamilyId: Int by DeviceFamilyIdDelegate(deviceService)

    open val deviceService: HearingAidManagerApi
        get() = dorneviaSdk.activeDeviceService

    /**
     * Asks the service to disconnect, then clears the Bluetooth-off marks of the connected sides without
     * sending a command.
     */
    open fun disconnect() {
        deviceService.close()
        // Passing sendCommand = false changes only the local mark, and the sides cleared are those
        // the session state reports after close() returns.
        setBluetoothOffOnConnectedSides(false, false)
    }

    // Reports a connection while demo mode is on, or while any side is connected.
    open fun isConnected(): Boolean {
        // Demo mode short-circuits the check, so connectionState is not read then.
        return isDemoMode || connectionState != BinauralConnection.DISCONNECTED
    }

    /**
     * Marks Bluetooth off on only the sides the service currently reports connected and sends the command. With none
     * connected, nothing is sent.
     */
    open fun turnOffBluetoothOnConnectedSides() {
        setBluetoothOffOnConnectedSides(true, true)
    }

    /**
     * Example: a session with only the left side connected gives one LEFT call, and TWO_OF_TWO
     * gives RIGHT then LEFT. Any other state, such as DISCONNECTED, matches no branch and nothing
     * is called. The sides come from the raw sessionState, not the filtered connectionState
     * property.
     */
    open fun setBluetoothOffOnConnectedSides(off: Boolean, sendCommand: Boolean) {
        // Holding the service in a local keeps the state read and every setBluetoothOff call on
        // the same instance, even if the active service changes meanwhile.
        val service = deviceService
        val connectionState = service.sessionState
        when {
            connectionState.isOnlyLeftConnected() -> {
                service.setBluetoothOff(Side.LEFT, off, sendCommand)
            }
            connectionState.isOnlyRightConnected() -> {
                service.setBluetoothOff(Side.RIGHT, off, sendCommand)
            }
            connectionState == BinauralConnection.TWO_OF_TWO -> {
                service.setBluetoothOff(Side.RIGHT, off, sendCommand)
                service.setBluetoothOff(Side.LEFT, off, sendCommand)
            }
        }
    }

    /**
     * Only turns demo mode on; clearing it means assigning isDemoMode directly.
     */
    open fun enableDemoMode() {
        isDemoMode = true
    }
}
