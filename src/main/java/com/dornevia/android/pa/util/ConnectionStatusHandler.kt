/*
 * Turns connection broadcasts and status reads from the connection interactor into one-shot
 * ConnectionEvent values for the UI. handleIntent parses an ActionConnected intent, updates
 * connectionState, the not-connected device ids and connectionFlowState, then hands the flow
 * status to resolveConnectionFlow, which maps it to an event on connectionStateActions. connect
 * either starts a BLE scan or, when a connection is already in progress, re-resolves the
 * interactor's current flow status.
 */
package com.dornevia.android.pa.util

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.observable.base.LiveDataProperty
import com.dornevia.android.pa.observable.base.setIfChanged
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.allConnected
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.ConnectionStatus.APP_UPDATE_NEEDED
import com.dornevia.android.sdk.connection2.ConnectionStatus.ATTEMPTING_TO_CONNECT
import com.dornevia.android.sdk.connection2.ConnectionStatus.CONNECTED
import com.dornevia.android.sdk.connection2.ConnectionStatus.CONNECTED_AND_INITIALIZED
import com.dornevia.android.sdk.connection2.ConnectionStatus.CONNECTING
import com.dornevia.android.sdk.connection2.ConnectionStatus.HA_UPDATE_NEEDED
import com.dornevia.android.sdk.connection2.ConnectionStatus.NOT_CONNECTED
import com.dornevia.android.sdk.connection2.ConnectionStatus.NO_HEARING_AIDS
import com.dornevia.android.sdk.connection2.ConnectionStatus.SEARCHING_FOR_HEARING_AIDS
import com.dornevia.android.sdk.connection2.ConnectionStatus.WRONG_APP
import com.dornevia.android.sdk.connection2.DisconnectReason
import com.dornevia.android.sdk.connection2.DisconnectReason.Companion.isError
import kotlin.properties.Delegates
import timber.log.Timber
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionStatusHandler(
    private val connectionInteractor: SimpleConnectionStateInteractor,
    private val pairingInteractor: PairingRepository,
    private val coroutineProvider: CoroutineScopeOwner
) :
        ConnectionResolver {

    /**
     * Read once at construction, so every coroutine launched by checkPairingStatus runs in this
     * same scope object.
     */
    private var scope = coroutineProvider.scope
    private val connectionInProgressLiveData = MutableLiveData(false)
    private val connectionInProgressDelegate = LiveDataProperty(false, connectionInProgressLiveData)
    /**
     * Set before a scan starts and cleared on DISCONNECTED, NOT_CONNECTED, NO_HEARING_AIDS, an
     * accepted CONNECTED_AND_INITIALIZED or cancelConnectionInProgress; while true, connect
     * re-resolves the flow instead of scanning again.
     */
    var isConnectionInProgress by connectionInProgressDelegate
    /**
     * Ids of devices whose latest ActionConnected intent reported NOT_CONNECTED or
     * NO_HEARING_AIDS; checkPairingStatus compares its size with the number of paired devices.
     */
    val notConnectedDeviceIds = mutableSetOf<String>()
    val connectionStateActions = SingleLiveEvent<ConnectionEvent>()

    override val actions: LiveData<ConnectionEvent>
        get() = connectionStateActions

    /**
     * Starts from the interactor's state at construction. Delegates.observable runs the callback
     * after every assignment, even of an equal value, so refreshConnection always logs and, on
     * DISCONNECTED, clears the in-progress flag.
     */
    private val connectionStateDelegate: ReadWriteProperty<Any?, BinauralConnection> =
            Delegates.observable(connectionInteractor.connectionState) { _, _, newConnectionState ->
                log { "connectionState | newConnectionState = ${newConnectionState.name}" }
                when (newConnectionState) {
                    BinauralConnection.DISCONNECTED -> {
                        isConnectionInProgress = false
                    }
                    else -> Unit
                }
            }

    var connectionState by connectionStateDelegate


    /**
     * Starts as NOT_CONNECTED, so connectIfDisconnected calls connect before any intent has
     * arrived.
     */
    var connectionFlowState = ConnectionStatus.NOT_CONNECTED

    /**
     * True only when isBluetoothOff holds and the flow is not connecting or connected;
     * resolveConnectionFlow then posts HaBluetoothOff and skips all other handling.
     */
    override fun isBluetoothOffAndIdle(): Boolean {
        return connectionInteractor.isBluetoothOff &&
                connectionFlowState != CONNECTING &&
                connectionFlowState != CONNECTED_AND_INITIALIZED &&
                connectionFlowState != CONNECTED
    }

    override fun connectIfDisconnected() {
        if (connectionFlowState == NO_HEARING_AIDS || connectionFlowState == NOT_CONNECTED) {
            connect()
        }
    }

    override fun cancelConnectionInProgress() {
        // In any other status the flag stays set and connect keeps re-resolving instead of
        // scanning.
        if (connectionFlowState == NO_HEARING_AIDS || connectionFlowState == NOT_CONNECTED) {
            isConnectionInProgress = false
        }
    }

    override fun isInProgress(): Boolean {
        return isConnectionInProgress
    }

    override fun refreshConnection() {
        connectionState = connectionInteractor.connectionState
    }

    override fun connect() {
        log { "connect() | isConnectionInProgress = $isConnectionInProgress" }
        if (isConnectionInProgress) {
            // Pulls the current status from the interactor instead of waiting for an intent, and
            // resolves it without an error flag.
            connectionFlowState = connectionInteractor.connectionFlowState
            resolveConnectionFlow(connectionFlowState, false)
        } else {
            // Set before the scan, so a second connect call during the scan takes the re-resolve
            // branch.
            isConnectionInProgress = true
            connectionInteractor.startBleScan()
        }
    }

    private fun resolveConnectionFlow(newConnectionFlow: ConnectionStatus, isError: Boolean) {
        log { "resolveConnectionFlow() PA-6753 | newConnectionFlow = $newConnectionFlow  isError=$isError" }
        // Checked before any status; isBluetoothOffAndIdle reads the connectionFlowState field,
        // which both callers set to newConnectionFlow just before calling.
        if (isBluetoothOffAndIdle()) {
            postAction(ConnectionEvent.HaBluetoothOff)
            return
        }
        when (newConnectionFlow) {
            NOT_CONNECTED,
            NO_HEARING_AIDS -> {
                isConnectionInProgress = false
                checkPairingStatus()
            }
            SEARCHING_FOR_HEARING_AIDS,
            ATTEMPTING_TO_CONNECT -> {
                if (connectionInteractor.isDemoMode) {
                    return
                }
                postAction(ConnectionEvent.SearchingForHearingAids)
            }
            CONNECTING -> {
                connectionState = connectionInteractor.connectionState
                postAction(ConnectionEvent.Connecting)

                // isBluetoothOffAndIdle excludes CONNECTING, so Bluetooth turned off mid-connect
                // is handled here by disconnecting after the Connecting event.
                if (connectionInteractor.isBluetoothOff) {
                    connectionInteractor.disconnect()
                }
            }
            HA_UPDATE_NEEDED -> {
                postFirmwareUpdateDestination(FirmwareUpdateStartDestination.FIRMWARE_UPDATE)
            }
            APP_UPDATE_NEEDED -> {
                postFirmwareUpdateDestination(FirmwareUpdateStartDestination.APP_UPDATE_NEEDED)
            }
            CONNECTED_AND_INITIALIZED -> {
                // Example: allConnected() false, no error, not single-device, not demo: Connecting
                // is posted and the flag stays set; a later intent whose state has allConnected()
                // true passes the change check and posts NavigateToProperScreen.
                if (isError ||
                    connectionState.allConnected() ||
                    connectionInteractor.isConnectedToSingleDevice() ||
                    connectionInteractor.isDemoMode) {
                    isConnectionInProgress = false
                    postAction(ConnectionEvent.NavigateToProperScreen)
                }
                else {
                    postAction(ConnectionEvent.Connecting)
                }
            }
            WRONG_APP -> {
                postFirmwareUpdateDestination(FirmwareUpdateStartDestination.WRONG_APP)
            }
            else -> {
                log { "resolveConnectionFlow() | $newConnectionFlow " }
            }
        }
    }

    private fun checkPairingStatus() {
        scope.launch {

            // Counts paired devices inside the coroutine; only the posting switches to the main
            // dispatcher.
            val pairingCount = pairingInteractor.countDevices()
            val pairingDone = pairingCount != 0
            withContext(Dispatchers.Main) {
                // The first matching branch wins. Example: no paired devices and BLE unavailable
                // gives set size 0 == 0 and posts InAppPairingNeeded; two paired devices with one
                // id in the set post nothing.
                when {
                    !pairingDone && connectionInteractor.isBleAvailable() -> {
                        postAction(ConnectionEvent.HearingAidsNotConnected)
                    }
                    notConnectedDeviceIds.size == pairingCount -> {
                        postAction(ConnectionEvent.InAppPairingNeeded)
                    }
                }
            }
        }
    }

    private fun postAction(event: ConnectionEvent) {
        log { "postAction() PA-6753 |  $event  connectionStateAction = ${connectionStateActions.value} ${Thread.currentThread().name}" }
        connectionStateActions.setIfChanged(event)
    }

    private fun postFirmwareUpdateDestination(destination: FirmwareUpdateStartDestination) {
        postAction(ConnectionEvent.NavigateToFirmwareUpdate(destination))
    }

    override fun disconnect() {
        connectionInteractor.disconnect()
    }

    override fun handleIntent(intent: Intent) {
        // Intents without an action or extras are ignored, as are other actions and extras lacking
        // ExtraConnectionState.
        val action = intent.action ?: return
        val extras = intent.extras ?: return

        if (action == "ActionConnected") {
            if (!extras.containsKey("ExtraConnectionState")) {
                return
            }

            val connectionError = DisconnectReason.fromString(extras.getString("ExtraConnectionFlowStateError"))

            val extraConnectionState = BinauralConnection.fromString(extras.getString("ExtraConnectionState"))

            val extraConnectionFlow = ConnectionStatus.fromString(intent.getStringExtra("ExtraConnectionFlowState"))

            val deviceUniq = intent.getStringExtra("deviceId")

            // Each intent replaces the device's entry: it is dropped first and re-added only for
            // NOT_CONNECTED or NO_HEARING_AIDS, so a device reporting any other status leaves the
            // set.
            notConnectedDeviceIds.remove(deviceUniq)

            if (deviceUniq != null && (extraConnectionFlow == NOT_CONNECTED || extraConnectionFlow == NO_HEARING_AIDS)) {
                notConnectedDeviceIds.add(deviceUniq)
            }

            // Assigned only when different, so a repeated state does not fire the observer again.
            val maybeConnection = extraConnectionState?.takeIf { it != connectionState }
            if (maybeConnection != null) {
                connectionState = maybeConnection
            }

            // Example: a second NOT_CONNECTED intent for the same device keeps the flow equal, but
            // since the id is back in the set, resolution and the pairing check run again.
            val connectionStateChanged = extraConnectionFlow != connectionFlowState ||
                    extraConnectionState?.allConnected() ?: false ||
                    connectionError?.isError() ?: false ||
                    notConnectedDeviceIds.contains(deviceUniq)
            // A flow string that parses to null never resolves, whatever else changed.
            if (connectionStateChanged && extraConnectionFlow != null) {
                connectionFlowState = extraConnectionFlow
                val isError = connectionError?.isError() ?: false
                resolveConnectionFlow(
                    newConnectionFlow = extraConnectionFlow,
                    isError = isError
                )
            }
        }
    }

    companion object {
        private inline fun log(message: () -> String) = Timber.d(message())
    }
}
