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

/**
 * Drives the in-app pairing flow. Screens observe the LiveData getters, and the pairing status
 * listener stays registered until onCleared.
 */
class InAppPairingViewModel(
    private val router: InAppPairingRouter,
    private val settingsClient: SettingsClient,
    coroutineProvider: CoroutineScopeOwner,
    trackerManager: AppAnalyticsTracker,
    private val sessionPreferences: ConsentSettings,
    private val scannerDataTransformer: BinauralDevicePairer,
    private val demoSpecification: Toggle,
    private val pairingInteractor: PairingRepository
) : SimpleViewModel(coroutineProvider, trackerManager), LifecycleObserver, ResultProvider<BaseRouter> {

    private val restartVideoTitle = SingleLiveEvent<Int>()
    /**
     * -1 means no device is being paired. onDeviceSelected ignores taps while it holds an index,
     * and every assignment is forwarded to restartVideoId.
     */
    var currentPairingPosition by PairingPositionObserver(-1, -1, this)
    /**
     * -1, 0 and 1 select the restart title for both, left and right sides; other values post no
     * title.
     */
    var pairingSide by PairingSideObserver(-1, -1, this)

    /**
     * Assigning 0 posts no video event.
     */
    var videoId: Int by VideoIdObserver(0, 0,  this)
    /**
     * Only a change from false to true starts launchDevicePairing.
     */
    var newPairing: Boolean by NewPairingObserver(false, false, this)

    /**
     * Serialises successful status updates: each one waits for the previous deferred before
     * creating its own.
     */
    private var pairingDeferred: CompletableDeferred<Boolean>? = null

    private val demoPromptVisible = SingleLiveEvent<Boolean>()
    /**
     * Picks the navigation style to the choose-HA-type screen: false means no animation. onResume
     * clears it, and the retry and confirm handlers set it.
     */
    private var resumed: Boolean = false
    private var pairingJob: Job? = null
    private val pairingInProgress = SingleLiveEvent<Boolean>()
    private val pairingCompleted = SingleLiveEvent<Boolean>()

    private val videoIdEvents = SingleLiveEvent<Int>()
    private val finishEvents = SingleLiveEvent<Unit>()
    private val scannedDevicesLiveData = MutableLiveData<List<InAppPairingDevice>>(emptyList())
    // The coroutine-backed live data is a MutableLiveData, so updates can be posted to it directly.
    private val pairedDevicesLiveData = liveData<List<InAppPairingDevice>> {
        emit(pairingInteractor.getPairedDevices())
    } as MutableLiveData<List<InAppPairingDevice>>
    private var scannedDevices: MutableList<InAppPairingDevice> = mutableListOf()
    private var pairedDevices: MutableList<InAppPairingDevice> = mutableListOf()
    private val scanInProgress = SingleLiveEvent<Boolean>()
    private val errorEvents = SingleLiveEvent<PairingFailureReason>()
    private val tipVisible = SingleLiveEvent<Boolean>()
    private val pairingActive = SingleLiveEvent<Boolean>()
    private val bluetoothEnabled = SingleLiveEvent<Boolean>()
    private val locationEnabled = SingleLiveEvent<Boolean>()
    private val waitingForDevice = SingleLiveEvent<Boolean>()
    private val restartVideoId = NonNullMediatorLiveData(-1)

    private val pairingRequestEvents = SingleLiveEvent<Int>()

    init {
        // Registered at construction as well as on ON_CREATE; onCleared removes it.
        pairingInteractor.setPairingStatusListener { d, r -> onPairingStatusChanged(d, r) }
    }

    val activityResultCallback = ActivityResultCallback<Int> { pairingRequestEvents.postValue(it) }

    fun getPairingRequestEvents(): SingleLiveEvent<Int> {
        return pairingRequestEvents
    }

    fun getPairingCompleted(): SingleLiveEvent<Boolean> {
        return pairingCompleted
    }

    fun getErrorEvents(): SingleLiveEvent<PairingFailureReason> {
        return errorEvents
    }

    fun getFinishEvents(): SingleLiveEvent<Unit> {
        return finishEvents
    }

    fun getVideoIdEvents(): SingleLiveEvent<Int> {
        return videoIdEvents
    }

    fun getTipVisible(): SingleLiveEvent<Boolean> {
        return tipVisible
    }

    fun getRestartVideoTitle(): SingleLiveEvent<Int> {
        return restartVideoTitle
    }

    fun getRestartVideoId(): NonNullMediatorLiveData<Int> {
        return restartVideoId
    }

    fun getDemoPromptVisible(): SingleLiveEvent<Boolean> {
        return demoPromptVisible
    }

    fun getScannedDevicesLiveData(): MutableLiveData<List<InAppPairingDevice>> {
        return scannedDevicesLiveData
    }

    fun getPairedDevicesLiveData(): MutableLiveData<List<InAppPairingDevice>> {
        return pairedDevicesLiveData
    }

    fun getPairingInProgress(): SingleLiveEvent<Boolean> {
        return pairingInProgress
    }

    fun getScanInProgress(): SingleLiveEvent<Boolean> {
        return scanInProgress
    }


    fun getBluetoothEnabled(): SingleLiveEvent<Boolean> {
        return bluetoothEnabled
    }

    fun getLocationEnabled(): SingleLiveEvent<Boolean> {
        return locationEnabled
    }

    fun getWaitingForDevice(): SingleLiveEvent<Boolean> {
        return waitingForDevice
    }

    fun getPairingActive(): SingleLiveEvent<Boolean> {
        return pairingActive
    }

    fun isResumed(): Boolean {
        return resumed
    }

    fun setResumed(value: Boolean) {
        resumed = value
    }


    // Navigates to the no-hearing-aid screen when nothing got paired before the timeout.
    private fun scheduleTimeout(empty: Boolean) {
        // A non-empty scan result cancels the pending no-hearing-aid timeout.
        if (!empty) {
            pairingJob?.cancelJob()
        } else {
            // A running timer is kept rather than restarted, so repeated empty results do not push
            // the deadline back.
            if (pairingJob?.isActive == true) {
                return
            }

            pairingJob?.cancelJob()
            pairingJob = viewModelScope.launch {
                delay(TIMEOUT_DURATION)

                // Navigates only if nothing was paired during the 22 s wait.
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
        // Until a retry or confirm handler sets the flag again, navigation to the choose-HA-type
        // screen runs without animation.
        setResumed(false)
    }

    override fun onCleared() {
        // Detaches the listener registered in init and onCreate.
        pairingInteractor.clearPairingStatusListener()
        super.onCleared()
    }

    override fun provide(): InAppPairingRouter = router

    /**
     * On failure, a PairingError also drops the device and republishes both lists, and every
     * failure posts ERROR and clears the position. On success, status 0 removes the device and 1
     * clears all paired devices.
     */
    fun onPairingStatusChanged(device: InAppPairingDevice, result: Result<Int>) = viewModelScope.launch(coroutineProvider.ioContext)  {
        result.onFailure {
            if (it is PairingError) {
                removeDeviceSuspend(device)
                pairedDevicesLiveData.postValue(pairedDevices)
                scannedDevicesLiveData.postValue(scannedDevices)
            }
            errorEvents.postValue(PairingFailureReason.ERROR)
            currentPairingPosition = -1
            trackerManager.logError(it)
            return@launch
        }.onSuccess {
            // Waits until the previous status update has been handled.
            pairingDeferred?.await()
            // Created before the lists change, so a later update waits until this one has
            // published.
            pairingDeferred = CompletableDeferred()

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
        // Reached only on the success path, because the failure branch returns from the coroutine
        // first.
        pairingDeferred?.complete(true)
    }


    /**
     * Persists the device change, drops it from the scan list and reloads the paired list from the
     * repository.
     */
    private suspend fun removeDeviceSuspend(device: InAppPairingDevice) {
        pairingInteractor.updateDevice(device)
        scannedDevices.remove(device)
        pairedDevices = pairingInteractor.getPairedDevices().toMutableList()
    }

    fun onNewIntent(intent: Intent) {
        // Ignored in demo mode. An intent with extras but no flow-state key is ignored, and
        // pairing starts only when the status parses to non-null.
        if (demoSpecification.isEnabled) return
        val extras = intent.extras
        if (extras != null && !extras.containsKey("ExtraConnectionFlowState")) return
        val pairingStatus = ConnectionStatus.fromValue(intent.getStringExtra("ExtraConnectionFlowState"))
        if (pairingStatus != null) {
            this.pairingInteractor.startPairing(pairingStatus)
        }
    }

    /**
     * Hides scanned devices whose address matches either address of a paired device. For example,
     * a paired device with addresses A and B hides scanned A and B.
     */
    private fun filterNewDevices(scannedDevices: Set<InAppPairingDevice>): Set<InAppPairingDevice> {
        val filteredDevices = scannedDevices.filter { scannedDevice ->
            pairedDevices.none { it.getAddress() == scannedDevice.getAddress() ||it.getOtherAddress() == scannedDevice.getAddress()}
        }

        return filteredDevices.toSet()
    }

    @VisibleForTesting
    fun transformAndDispatchScannedData(scannedDevices: Set<InAppPairingDevice>) {
        val filteredDevices = filterNewDevices(scannedDevices)
        val paired = scannerDataTransformer.pairDevices(filteredDevices)
        updateScannedDevices(paired)
    }

    private fun updateScannedDevices(scannedDevices: List<InAppPairingDevice>) {
        this.scannedDevices = scannedDevices.toMutableList()
        scannedDevicesLiveData.postValue(this.scannedDevices)
        // An empty result arms the no-hearing-aid timeout; a non-empty one cancels it.
        scheduleTimeout(scannedDevices.isEmpty())
    }

    /**
     * Names match on their first NAME_LENGTH characters, and the devices must be on different
     * sides. For example, "ABCDEF-L" and "ABCDEF-R" both reduce to "ABCDEF". Names shorter than 6
     * are compared whole.
     */
    private fun hasSiblingBinaural(devices: List<InAppPairingDevice>, newDevice: InAppPairingDevice): Boolean =
        devices.any { it.getFittingMode() == ChannelMode.BINAURAL && it.getName()?.substring(0, minOf(it.getName()!!.length, NAME_LENGTH)) == newDevice.getName()?.substring(0, minOf(newDevice.getName()!!.length, NAME_LENGTH)) && it.getSide() != newDevice.getSide() }

    private fun hasConnectedDevice(): Boolean =
        pairedDevices.any { it.isBinaural() || it.isMonaural() }

    /**
     * False when nothing is paired. Otherwise true when any paired device is binaural or monaural,
     * or when the candidate is binaural with no opposite-side sibling among the paired devices.
     */
    private fun isDevicePairable(device: InAppPairingDevice): Boolean = when {
        pairedDevices.isNotEmpty() -> when {
            hasConnectedDevice() -> true
            device.getFittingMode() == ChannelMode.BINAURAL && (hasSiblingBinaural(
                pairedDevices,
                device
            )).not() -> true
            else -> false
        }
        else -> false
    }


    fun pairDeviceAt(index: Int) {
        // Stops the timeout, clears the in-progress flag and restarts the interactor scan before
        // adding the device.
        cancelPairingJob()
        viewModelScope.launch(coroutineProvider.mainImmediateContext){
            // An empty list or index -1 adds nothing.
            if (scannedDevices.isEmpty() || index == -1) {
                return@launch
            }
            pairingInteractor.addDevice(scannedDevices[index])
            startScan()
        }
        // Set outside the coroutine, so the index is recorded even when the coroutine returns
        // early.
        currentPairingPosition = index
    }

    fun unpairDeviceAt(index: Int) = viewModelScope.launch(coroutineProvider.mainImmediateContext) {
        // An empty list or index -1 removes nothing; otherwise the forget event is logged before
        // removal.
        if (pairedDevices.isEmpty() || index == -1) {
            return@launch
        }
        trackerManager.logForgetHa()
        pairingInteractor.removeDevice(pairedDevices[index])
    }

    fun onPairingDialogAction(dialogId: Int) {
        // Any other dialog id is ignored.
        when (dialogId) {
            POSITION_CANCEL -> {
                demoPromptVisible.value = false
                navigateBackToPermissions()
            }
            POSITION_BACK -> {
                confirmDemo()
            }
        }
    }

    fun onDeviceSelected(position: Int) {
        // Ignored while a pairing is in progress or when the position is beyond the scan list.
        if (currentPairingPosition != -1 || position >= scannedDevices.size) {
            return
        }

        val device = scannedDevices[position]
        // Devices without the flag are rejected as incompatible and logged by family model.
        if (device.isSpecialFamilyFlag()) {
            when {
                isDevicePairable(device) -> errorEvents.postValue(PairingFailureReason.ALREADY_PAIRED)
                else -> pairDeviceAt(position)
            }
        } else {
            errorEvents.postValue(PairingFailureReason.APP_NOT_COMPATIBLE)
            trackerManager.logIncompatibleHa(device.getFamilyModel())
        }
    }

    fun resetPairingFlags() {
        pairingActive.value = false
        waitingForDevice.value = false
        demoPromptVisible.value = false
    }

    /**
     * Navigates only once all three flags are true. Each caller sets one flag, so whichever of the
     * three runs last performs the navigation.
     */
    private fun navigateToChooseHaType() {
        if (isPairingReady().not()) return

        if (!isResumed()) {
            router.navigateToChooseHaTypeScreenWithoutAnimation()
        } else {
            router.navigateToChooseHaTypeScreen()
        }
    }

    fun isPairingReady(): Boolean {
        return waitingForDevice.value == true
                && demoPromptVisible.value == true
                && pairingActive.value == true
    }

    fun confirmDemo() {
        demoPromptVisible.value = true
        pairingInteractor.resumeScan()
        navigateToChooseHaType()
    }

    fun startScan() {
        if (pairingInProgress.value == true) return
        pairingInProgress.postValue(true)
        pairingInteractor.setDevicesFoundListener { devices -> transformAndDispatchScannedData(devices) }
    }

    fun resetScannedDevices() {
        scannedDevices.clear()
        scannedDevicesLiveData.postValue(scannedDevices)
        startScan()
    }

    /**
     * Stops the timeout, clears the in-progress flag and restarts the interactor scan.
     */
    private fun cancelPairingJob() {
        pairingJob?.cancelJob()
        pairingInProgress.postValue(false)
        pairingInteractor.startScan()
    }

    /**
     * Pauses the scan, stores the preference, then signals completion and finish.
     */
    fun completePairing() {
        stopPairing()
        cancelPairingJob()
        sessionPreferences.isDarkModeEnabled = true
        pairingCompleted.postValue(true)
        finishEvents.postSignal()
    }


    fun launchDevicePairing() = viewModelScope.launch(coroutineProvider.ioContext) {
        val devices = pairingInteractor.getAllDevices()
        // With no stored devices there is nothing to replace.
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

    /**
     * Proceeds when either GPS or network location is usable and otherwise does nothing. A failure
     * resets the waiting flag and returns to permissions. The task is returned so the caller can
     * add its own listeners.
     */
    fun checkLocationSettings(): Task<LocationSettingsResponse> {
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
        waitingForDevice.value = false
        navigateBackToPermissions()
    }


    fun toggleChargerTutorial() {
        // TUTORIAL_1HA is chosen only when it is already the current video; any other id,
        // including 0, gives TUTORIAL_2HA.
        router.navigateToTurnHaOffOnScreen(
            if (videoId != TUTORIAL_1HA) TUTORIAL_2HA
            else TUTORIAL_1HA
        )
    }

    fun onScanRetry() {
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
        pairingActive.value = true
        navigateToChooseHaType()
    }

    fun proceedToNextScreen() {
        waitingForDevice.value = true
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

    /**
     * Clears both lists, reloads the paired list on the io context and stops scanning.
     */
    fun restartPairing() {
        scannedDevices.clear()
        pairedDevices.clear()
        refreshPairedDevices()
        pairingInteractor.stopScan()

    }

    fun onPairClicked() {
        // Completes only when a paired device is binaural or monaural.
        when(hasConnectedDevice()) {
            true -> completePairing()
            else -> errorEvents.postValue(PairingFailureReason.ONLY_ONE_PAIRED)
        }
    }

    private fun refreshPairedDevices() {
        viewModelScope.launch(coroutineProvider.ioContext) {
            pairedDevices = pairingInteractor.getPairedDevices().toMutableList()
            pairedDevicesLiveData.postValue(pairedDevices)
        }
    }



    companion object {
        /**
         * Number of leading name characters compared when matching binaural siblings.
         */
        private const val NAME_LENGTH = 6
        /**
         * Dialog action ids handled by onPairingDialogAction.
         */
        const val POSITION_CANCEL = 10
        const val POSITION_BACK = 12
        const val TUTORIAL_1HA = R.raw.inapp_charger_1ha
        const val TUTORIAL_2HA = R.raw.inapp_charger_2ha
        const val TUTORIAL_CHARGER = R.raw.inapp_battery
        /**
         * 22 * 1000 = 22 000 ms, as a Long for delay.
         */
        private const val TIMEOUT_DURATION = 22 * 1000L
    }
}
