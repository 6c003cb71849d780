/*
 * A sealed set of connection-screen events. Each one is a singleton object except
 * NavigateToFirmwareUpdate, which is the only event that carries data.
 */
package com.dornevia.android.pa.util

import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination

/**
 * One-shot connection events that [ConnectionResolver] posts for the connection screens.
 */
sealed class ConnectionEvent {
    object HaBluetoothOff : ConnectionEvent()
    object SearchingForHearingAids : ConnectionEvent()
    object Connecting : ConnectionEvent()
    object NavigateToProperScreen : ConnectionEvent()
    object HearingAidsNotConnected : ConnectionEvent()
    object InAppPairingNeeded : ConnectionEvent()
    /**
     * As a data class, two events with equal start destinations compare equal.
     */
    data class NavigateToFirmwareUpdate(val startDestination: FirmwareUpdateStartDestination) : ConnectionEvent()
}
