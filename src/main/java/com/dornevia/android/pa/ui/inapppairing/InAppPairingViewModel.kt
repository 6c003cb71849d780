/*
 * Runs the in-app pairing flow: it scans for hearing devices, pairs and unpairs them through
 * PairingRepository, and navigates through the router. Scan results reach
 * transformAndDispatchScannedData through the repository's devices-found listener. Any device
 * already paired is dropped, the rest go through binauralDevicePairer and become the scanned list,
 * and an empty result starts a timeout that leaves for the no-hearing-aid screen if nothing is
 * paired by then. Pairing status updates arrive on the IO context through the status listener, and
 * successful ones are chained through pairingDeferred so they apply in arrival order before the
 * paired and scanned lists are republished. The choose-type screen opens only once
 * waitingForDevice, demoPromptVisible and pairingActive are all true, and separate calls set these
 * three in any order.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.SimpleViewModel
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.cancelJob
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.core.pairing.factory.PairingError
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository
import com.dornevia.pa.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InAppPairingViewModel(
    private val router: InAppPairingRouter,
    private val settingsClient: SettingsClient,
    coroutineProvider: CoroutineScopeOwner,
    trackerManager: AppAnalyticsTracker,
    private val sessionPreferences: ConsentSettings,
    private val binauralDevicePairer: BinauralDevicePairer,
    private val demoSpecification: Toggle,
    private val pairingInteractor: PairingRepository
) : SimpleViewModel(coroutineProvider, trackerManager), LifecycleObserver, ResultProvider<BaseRouter> {

    val restartVideoTitle = SingleLiveEvent<Int>()
    /**
     * -1 means no pairing is underway, and onDeviceSelected ignores taps while this holds any
     * other value; its delegate forwards each assignment to restartVideoId.
     */
    var currentPairingPosition by PairingPositionObserver(-1, -1, this)
    /**
     * Through its delegate, each assignment of -1, 0 or 1 posts the both, left or right restart
     * title to restartVideoTitle.
     */
    var pairingSide by PairingSideObserver(-1, -1, this)

    /**
     * Nonzero assignments are posted to videoIdEvents; the value also picks the video in
     * toggleChargerTutorial and is passed to the turn-off help dialog.
     */
    var videoId: Int by VideoIdObserver(0, 0,  this)
    /**
     * Changing this from false to true starts launchDevicePairing through its delegate.
     */
    var newPairing: Boolean by NewPairingObserver(false, false, this)

    /**
     * Serialises successful status updates: each one swaps in its own deferred, then waits for
     * the previous one.
     */
    private var pairingDeferred: CompletableDeferred<Boolean>? = null

    val demoPromptVisible = SingleLiveEvent<Boolean>()
    /**
     * Picks the navigation variant in navigateToChooseHaType, where false opens the choose-type
     * screen without animation; onScanRetry, onLocationConfirmed and onBluetoothRetry set it to
     * true, and ON_RESUME sets it back to false.
     */
    private var resumed: Boolean = false
    /**
     * Holds the timeout coroutine from scheduleTimeout; cancelPairingJob, stopPairing and any
     * non-empty scan result cancel it.
     */
    private var pairingJob: Job? = null
    val pairingInProgress = SingleLiveEvent<Boolean>()
    val pairingCompleted = SingleLiveEvent<Boolean>()

    val videoIdEvents = SingleLiveEvent<Int>()
    val finishEvents = SingleLiveEvent<Unit>()
    val scannedDevicesLiveData = MutableLiveData<List<InAppPairingDevice>>(emptyList())
    // The coroutine-backed live data is a MutableLiveData, so updates can be posted to it directly.
    val pairedDevicesLiveData = liveData<List<InAppPairingDevice>> {
        // The block runs when the live data first gets an active observer, so the repository's
        // stored paired list is shown before any status update posts a newer one.
        emit(pairingInteractor.getPairedDevices())
    } as MutableLiveData<List<InAppPairingDevice>>
    /**
     * Positions passed to onDeviceSelected and pairDeviceAt index into this list.
     */
    private var scannedDevices: MutableList<InAppPairingDevice> = mutableListOf()
    /**
     * After each removal or refresh this is replaced with the repository's list instead of being
     * edited in place; the exceptions are the clears in the success handler and in restartPairing.
     */
    private var pairedDevices: MutableList<InAppPairingDevice> = mutableListOf()
    val scanInProgress = SingleLiveEvent<Boolean>()
    val errorEvents = SingleLiveEvent<PairingFailureReason>()
    val tipVisible = SingleLiveEvent<Boolean>()
    val pairingActive = SingleLiveEvent<Boolean>()
    val bluetoothEnabled = SingleLiveEvent<Boolean>()
    val locationEnabled = SingleLiveEvent<Boolean>()
    val waitingForDevice = SingleLiveEvent<Boolean>()
    /**
     * Starts at -1, matching the initial currentPairingPosition, and afterwards receives each
     * assigned position.
     */
    val restartVideoId = NonNullMediatorLiveData(-1)

    val pairingRequestEvents = SingleLiveEvent<Int>()

    init {
        pairingInteractor.setPairingStatusListener { d, r -> onPairingStatusChanged(d, r) }
    }

    /**
     * Forwards the Int activity result to pairingRequestEvents for the view to act on.
     */
    val enableBluetoothCallback = ActivityResultCallback<Int> { pairingRequestEvents.postValue(it) }


    fun isResumed(): Boolean {
        return resumed
    }

    fun setResumed(value: Boolean) {
        resumed = value
    }


    // Navigates to the no-hearing-aid screen when nothing got paired before the timeout.
    private fun scheduleTimeout(empty: Boolean) {
        // A non-empty scan cancels the timer. An empty scan starts a timer only if none is
        // running, so repeated empty scans keep the first deadline: empty results at 0 s and 10 s
        // still fire at 22 s.
        if (!empty) {
            pairingJob?.cancelJob()
        } else {
            if (pairingJob?.isActive == true) {
                return
            }

            pairingJob?.cancelJob()
            pairingJob = viewModelScope.launch {
                delay(TIMEOUT_DURATION)

                // The paired list is checked at expiry, so a device paired during the wait
                // prevents navigation; otherwise the progress flag is cleared and scanning is
                // restarted before navigating.
                if (pairedDevices.isEmpty()) {
                    cancelPairingJob()
                    router.navigateToNoHAScreen()
                }
            }
        }
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        pairingInteractor.setPairingStatusListener { d, r -> onPairingStatusChanged(d, r) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        setResumed(false)
    }

    /**
     * Detaches the status listener so the repository stops calling into this view model once it is
     * cleared.
     */
    override fun onCleared() {
        pairingInteractor.clearPairingStatusListener()
        super.onCleared()
    }

    override fun provide(): InAppPairingRouter = router

    /**
     * Returns the launched job. On failure, the device is removed only for a PairingError, but
     * every failure posts ERROR, resets the position and is logged. On success, the update first
     * waits for the previous success; then code 0 removes the device, code 1 clears all stored and
     * paired devices, and any other code only resets the position and republishes.
     */
    fun onPairingStatusChanged(device: InAppPairingDevice, result: Result<Int>) = viewModelScope.launch(coroutineProvider.ioContext)  {
        val current = CompletableDeferred<Boolean>()
        result.onFailure {
            if (it is PairingError) {
                removeDeviceSuspend(device)
                pairedDevicesLiveData.postValue(pairedDevices)
                scannedDevicesLiveData.postValue(scannedDevices)
            }
            errorEvents.postValue(PairingFailureReason.ERROR)
            currentPairingPosition = -1
            trackerManager.logError(it)
            // Returns before current is completed, which blocks nothing because the failure path
            // never installs current as pairingDeferred.
            return@launch
        }.onSuccess {
            // Swapped in before waiting, so a later update waits until this one has published.
            val previous = synchronized(this@InAppPairingViewModel) {
                // also returns the old deferred while current is stored under the view model's
                // lock: of two concurrent updates A then B, A receives null and runs at once,
                // while B receives A's deferred and waits for it.
                pairingDeferred.also { pairingDeferred = current }
            }
            // Waits until the previous status update has been handled.
            previous?.await()

            when(it) {
                0 -> removeDeviceSuspend(device)
                1 -> {
                    pairingInteractor.clearDevices()
                    pairedDevices.clear()
                }
            }
            currentPairingPosition = -1
            pairedDevicesLiveData.postValue(pairedDevices)
            scannedDevicesLiveData.postValue(scannedDevices)
        }
        // Completing this releases the next success update, which may be waiting on it as its
        // previous.
        current.complete(true)
    }


    /**
     * Marks the device through updateDevice, drops it from the scanned list and reloads the paired
     * list from the repository rather than removing it locally.
     */
    private suspend fun removeDeviceSuspend(device: InAppPairingDevice) {
        pairingInteractor.updateDevice(device)
        scannedDevices.remove(device)
        pairedDevices = pairingInteractor.getPairedDevices().toMutableList()
    }

    /**
     * Does nothing in demo mode, when the intent has extras but no connection-flow state, or when
     * the state string gives no ConnectionStatus; otherwise it hands the status to the repository
     * to start pairing.
     */
    fun onNewIntent(intent: Intent) {
        if (demoSpecification.isEnabled) return
        val extras = intent.extras
        if (extras != null && !extras.containsKey("ExtraConnectionFlowState")) return
        val pairingStatus = ConnectionStatus.fromString(intent.getStringExtra("ExtraConnectionFlowState"))
        if (pairingStatus != null) {
            this.pairingInteractor.startPairing(pairingStatus)
        }
    }

    private fun filterNewDevices(scannedDevices: Set<InAppPairingDevice>): Set<InAppPairingDevice> {
        // A scanned device is dropped when its address equals either address of any paired device:
        // if a paired device has addresses A and B, a scanned device at B is dropped.
        val filteredDevices = scannedDevices.filter { scannedDevice ->
            pairedDevices.none { it.address == scannedDevice.address ||it.otherAddress == scannedDevice.address}
        }

        return filteredDevices.toSet()
    }

    @VisibleForTesting
    fun transformAndDispatchScannedData(scannedDevices: Set<InAppPairingDevice>) {
        val filteredDevices = filterNewDevices(scannedDevices)
        // Whatever binauralDevicePairer returns becomes the whole scanned list and, when empty,
        // arms the timeout.
        val paired = binauralDevicePairer.pairDevices(filteredDevices)
        updateScannedDevices(paired)
    }

    private fun updateScannedDevices(scannedDevices: List<InAppPairingDevice>) {
        // The list is replaced, not merged, so devices missing from the latest scan disappear.
        this.scannedDevices = scannedDevices.toMutableList()
        scannedDevicesLiveData.postValue(this.scannedDevices)
        scheduleTimeout(scannedDevices.isEmpty())
    }

    private fun hasSiblingBinaural(devices: List<InAppPairingDevice>, newDevice: InAppPairingDevice): Boolean =
        devices.any { it.fittingMode == ChannelMode.BINAURAL && it.name.substring(0, minOf(it.name.length, NAME_LENGTH)) == newDevice.name.substring(0, minOf(newDevice.name.length, NAME_LENGTH)) && it.side != newDevice.side }

    private fun hasConnectedDevice(): Boolean =
        pairedDevices.any { it.isBinaural || it.isMonaural }

    /**
     * False whenever nothing is paired. With paired devices, it is true if any of them is binaural
     * or monaural, or if the device is binaural and no paired sibling exists for it.
     */
    private fun isDevicePairable(device: InAppPairingDevice): Boolean = when {
        pairedDevices.isNotEmpty() -> when {
            hasConnectedDevice() -> true
            device.fittingMode == ChannelMode.BINAURAL && (hasSiblingBinaural(
                pairedDevices,
                device
            )).not() -> true
            else -> false
        }
        else -> false
    }


    /**
     * The timeout and progress flag are cleared and scanning is restarted first; the coroutine
     * then adds the selected scanned device to the repository and re-registers the scan listener.
     * The position is recorded even when the coroutine skips an empty list or -1.
     */
    fun pairDeviceAt(index: Int) {
        cancelPairingJob()
        viewModelScope.launch(coroutineProvider.mainImmediateContext){
            if (scannedDevices.isEmpty() || index == -1) {
                return@launch
            }
            pairingInteractor.addDevice(scannedDevices[index])
            startScan()
        }
        currentPairingPosition = index
    }

    /**
     * Returns the launched job. It skips an empty paired list or index -1; otherwise it logs the
     * forget event and asks the repository to remove that paired device.
     */
    fun unpairDeviceAt(index: Int) = viewModelScope.launch(coroutineProvider.mainImmediateContext) {
        if (pairedDevices.isEmpty() || index == -1) {
            return@launch
        }
        trackerManager.logForgetHa()
        pairingInteractor.removeDevice(pairedDevices[index])
    }

    fun onPairingDialogAction(dialogId: Int) {
        // Other dialog ids are ignored.
        when (dialogId) {
            POSITION_CANCEL -> {
                demoPromptVisible.setValue(false)
                navigateBackToPermissions()
            }
            POSITION_BACK -> {
                confirmDemo()
            }
        }
    }

    fun onDeviceSelected(position: Int) {
        // Ignored while another pairing holds currentPairingPosition, or when the position is past
        // the end of the scanned list.
        if (currentPairingPosition != -1 || position >= scannedDevices.size) {
            return
        }

        val device = scannedDevices[position]
        // Only special-family devices are paired here, and when isDevicePairable holds,
        // ALREADY_PAIRED is posted instead; other families are reported as incompatible and logged
        // with their family model.
        if (device.isSpecialFamily) {
            when {
                isDevicePairable(device) -> errorEvents.postValue(PairingFailureReason.ALREADY_PAIRED)
                else -> pairDeviceAt(position)
            }
        } else {
            errorEvents.postValue(PairingFailureReason.APP_NOT_COMPATIBLE)
            trackerManager.logIncompatibleHa(device.familyModel)
        }
    }

    /**
     * Clearing all three gates means proceedToNextScreen, confirmDemo and onBluetoothConfirmed
     * must each run again before navigation can happen.
     */
    fun resetPairingFlags() {
        pairingActive.setValue(false)
        waitingForDevice.setValue(false)
        demoPromptVisible.setValue(false)
    }

    private fun navigateToChooseHaType() {
        // Each gate-setting call tries to navigate, and only the call that sets the last of the
        // three gets through.
        if (isPairingReady().not()) return

        if (!isResumed()) {
            router.navigateToChooseHaTypeScreenWithoutAnimation()
        } else {
            router.navigateToChooseHaTypeScreen()
        }
    }

    fun isPairingReady(): Boolean {
        // A gate whose value was never set is null and counts as false.
        return waitingForDevice.value == true
                && demoPromptVisible.value == true
                && pairingActive.value == true
    }

    fun confirmDemo() {
        demoPromptVisible.setValue(true)
        // Scanning resumes before the navigation attempt, whether or not the other gates are set.
        pairingInteractor.resumeScan()
        navigateToChooseHaType()
    }

    fun startScan() {
        // This guard on pairingInProgress makes repeated calls do nothing until cancelPairingJob
        // or stopPairing posts false; the listener it registers routes every scan result into
        // transformAndDispatchScannedData.
        if (pairingInProgress.value == true) return
        pairingInProgress.postValue(true)
        pairingInteractor.setDevicesFoundListener { devices -> transformAndDispatchScannedData(devices) }
    }

    fun resetScannedDevices() {
        scannedDevices.clear()
        scannedDevicesLiveData.postValue(scannedDevices)
        startScan()
    }

    private fun cancelPairingJob() {
        // Unlike stopPairing, this asks the repository to start scanning after clearing the
        // progress flag.
        pairingJob?.cancelJob()
        pairingInProgress.postValue(false)
        pairingInteractor.startScan()
    }

    fun completePairing() {
        // stopPairing runs after cancelPairingJob, so the scan that cancelPairingJob starts is
        // paused again before completion and finish are posted.
        cancelPairingJob()
        stopPairing()
        sessionPreferences.darkModeEnabled = true
        pairingCompleted.postValue(true)
        finishEvents.postSignal()
    }


    fun launchDevicePairing() = viewModelScope.launch(coroutineProvider.ioContext) {
        // An empty device list leaves the stored devices untouched; otherwise the whole list is
        // handed to replaceDevices.
        val devices = pairingInteractor.getAllDevices()
        if (devices.isEmpty()) {
            return@launch
        }
        pairingInteractor.replaceDevices(devices)
    }

    fun stopPairing() {
        pairingJob?.cancelJob()
        pairingInProgress.postValue(false)
        pairingInteractor.pauseScan()
    }

    fun checkLocationSettings(): Task<LocationSettingsResponse> {
        // If GPS or network location is usable, the waitingForDevice gate opens; if neither is,
        // nothing happens, and a failure closes the gate and goes back to permissions. The task is
        // returned so callers can attach their own listeners.
        val task = settingsClient.checkLocationSettings(LocationService.createLocationSettings())
        task.addOnSuccessListener(OnSuccessListener {
            when {
                it.locationSettingsStates.isGpsUsable -> proceedToNextScreen()
                it.locationSettingsStates.isNetworkLocationUsable -> proceedToNextScreen()
                else -> return@OnSuccessListener
            }
        })
        task.addOnFailureListener(OnFailureListener { onLocationError(it) })
        return task
    }

    private fun onLocationError(exception: Exception) {
        waitingForDevice.setValue(false)
        navigateBackToPermissions()
    }


    fun toggleChargerTutorial() {
        // Only a videoId equal to TUTORIAL_1HA shows the one-device video; every other value, 0
        // included, shows the two-device one.
        router.navigateToTurnHaOffOnScreen(
            if (videoId != TUTORIAL_1HA) TUTORIAL_2HA
            else TUTORIAL_1HA
        )
    }

    fun onScanRetry() {
        // This, onLocationConfirmed and onBluetoothRetry set resumed so the next choose-type
        // navigation is animated, then post false to their own flag.
        setResumed(true)
        scanInProgress.postValue(false)
    }

    fun onBatteryHelpClicked() {
        router.navigateToTurnHaOffOnScreen(TUTORIAL_CHARGER)
    }

    fun onTurnOffHelpClicked() {
        router.navigateToTurnHaOffOnHelpDialog(videoId)
    }

    fun navigateBackToPermissions() {
        router.navigateBack(R.id.askForPermissionsFragment, false)
    }

    fun showPairingHelp() {
        router.navigateToPairingHelpDialog()
    }

    fun onBluetoothConfirmed() {
        pairingActive.setValue(true)
        navigateToChooseHaType()
    }

    fun proceedToNextScreen() {
        waitingForDevice.setValue(true)
        navigateToChooseHaType()
    }

    fun showTip() {
        tipVisible.postValue(true)
    }

    fun onLocationConfirmed() {
        setResumed(true)
        locationEnabled.postValue(false)
    }

    fun onBluetoothRetry() {
        setResumed(true)
        bluetoothEnabled.postValue(false)
    }

    fun onPairingHelpRequested() {
        router.navigateToPairingHelpDialog()
    }

    fun openPairingScreen() {
        router.navigateToPairingScreen()
    }

    fun restartPairing() {
        // Both lists are cleared locally, the paired list is reloaded from the repository in the
        // background, and scanning stops without waiting for the reload.
        scannedDevices.clear()
        pairedDevices.clear()
        refreshPairedDevices()
        pairingInteractor.stopScan()

    }

    fun onPairClicked() {
        // Finishes only when a paired device is binaural or monaural; otherwise posts
        // ONLY_ONE_PAIRED.
        when(hasConnectedDevice()) {
            true -> completePairing()
            else -> errorEvents.postValue(PairingFailureReason.ONLY_ONE_PAIRED)
        }
    }

    private fun refreshPairedDevices() {
        // Replaces the paired list with the repository's on the IO context, then posts it.
        viewModelScope.launch(coroutineProvider.ioContext) {
            pairedDevices = pairingInteractor.getPairedDevices().toMutableList()
            pairedDevicesLiveData.postValue(pairedDevices)
        }
    }



    companion object {
        /**
         * Number of leading name characters compared by hasSiblingBinaural.
         */
        private const val NAME_LENGTH = 6
        /**
         * Dialog ids handled by onPairingDialogAction: cancel goes back to permissions, and back
         * confirms the demo.
         */
        const val POSITION_CANCEL = 10
        const val POSITION_BACK = 12
        /**
         * Raw video resources passed to the tutorial screens.
         */
        const val TUTORIAL_1HA = R.raw.inapp_charger_1ha
        const val TUTORIAL_2HA = R.raw.inapp_charger_2ha
        const val TUTORIAL_CHARGER = R.raw.inapp_battery
        /**
         * Wait of 22 seconds, in milliseconds, before an empty scan leads to the no-hearing-aid
         * screen.
         */
        private const val TIMEOUT_DURATION = 22 * 1000L
    }
}
