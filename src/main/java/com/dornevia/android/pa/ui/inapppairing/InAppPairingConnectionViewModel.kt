/*
 * Turns connection events into UI signals and screen changes for the in-app pairing flow.
 * `connectionActions` maps each event from `connectionResolver.actions` and passes it through
 * unchanged. Its side effects only run while something observes it, because `LiveData.map` only
 * runs its transform with an active observer. The side effects hide the progress flag, post a
 * failure reason to a single-fire LiveData, or route onward. After a successful connection,
 * `continueNavigatingToHome` resets consent, closes both program caches and picks the next screen.
 * `navigateToAppStore` finds the device behind a store dialog and opens its store page.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.content.Intent
import androidx.lifecycle.map
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.program2.ResourceCacheProvider
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.android.pa.ui.base.SimpleViewModel
import com.dornevia.android.pa.util.ConnectionResolver
import com.dornevia.android.pa.util.ConnectionEvent as ConnectionStateActions
import com.dornevia.android.pa.util.DeviceLookup
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

class InAppPairingConnectionViewModel(
    private val connectionStateInteractor: SimpleConnectionStateInteractor,
    private val consentInteractor: ConsentManagerImpl,
    private val consentValidator: ConsentValidator,
    private val router: InAppPairingRouter,
    coroutineProvider : CoroutineScopeOwner,
    trackerManager : AppAnalyticsTracker,
    private val acceptedModels: IntArray,
    private val resResolver: ResourceResolver,
    private val brandConfigurations: ArrayList<HaBrandConfiguration>,
    private val sharedPreference: AppPreferences,
    private val connectionResolver: ConnectionResolver,
    private val programDefaultsProvider: DemoMapCache,
    private val programResourceCacheProvider: ResourceCacheProvider,
    private val updateTypeResolver: FirmwareUpdateChecker
) : SimpleViewModel(coroutineProvider, trackerManager), ResultProvider<InAppPairingRouter> {

    /**
     * Only read when neither the location primer nor the consent screen is chosen; it is then
     * forwarded to the success screen, and it stays false unless set from outside.
     */
    var pairingComplete = false

    //In app pairing status
    val establishingConnectionLiveData = SingleLiveEvent<Boolean>()
    val inAppPairingDialogLiveData = SingleLiveEvent<PairingFailureReason>()

    /**
     * Each branch only posts values or calls the router; the mapped value is always the incoming
     * event, so observers see the same event the resolver emitted.
     */
    val connectionActions = connectionResolver.actions.map {
        when (it) {
            ConnectionStateActions.HearingAidsNotConnected -> {
                establishingConnectionLiveData.postValue(false)
                inAppPairingDialogLiveData.postValue(PairingFailureReason.CONNECTIVITY_LOST)
            }
            // A connected result ends the spinner and leaves this flow, so the caches are closed
            // here before navigation.
            ConnectionStateActions.NavigateToProperScreen -> continueNavigatingToHome()
            is ConnectionStateActions.NavigateToFirmwareUpdate -> {
                // Only FIRMWARE_UPDATE navigates; WRONG_APP and APP_UPDATE_NEEDED become dialog
                // reasons, and any other destination is ignored.
                when (it.startDestination) {
                    FirmwareUpdateStartDestination.WRONG_APP -> {
                        inAppPairingDialogLiveData.postValue(PairingFailureReason.UNSUPPORTED_APP)
                    }
                    FirmwareUpdateStartDestination.APP_UPDATE_NEEDED -> {
                        inAppPairingDialogLiveData.postValue(PairingFailureReason.APP_STORE_UPDATE)
                    }
                    FirmwareUpdateStartDestination.FIRMWARE_UPDATE -> {
                        router.startFirmwareUpdaterScreen(FirmwareUpdateStartDestination.FIRMWARE_UPDATE)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        it
    }

    private fun closeResources() {
        programResourceCacheProvider.close()
        programDefaultsProvider.close()
    }

    private fun continueNavigatingToHome() {
        // `provide()` returns the constructor's router, so this local is the same object as the
        // field.
        val router = provide()
        establishingConnectionLiveData.postValue(false)
        consentInteractor.reset()
        closeResources()
        val connection = connectionStateInteractor.connectionState
        // Branch order matters: with TWO_OF_TWO, onboarding not shown and consent pending, the
        // location primer wins; with any other connection state the success screen is chosen even
        // if consent is pending.
        when {
            connection == BinauralConnection.TWO_OF_TWO && !sharedPreference.isOnboardingShown ->
                router.navigateToLocationPrimer()
            connection == BinauralConnection.TWO_OF_TWO && consentValidator.isPendingConfirmation() -> router.startConsentScreen()
            else -> {
                router.startSuccessPairingScreen(pairingComplete)
            }
        }
    }

    override fun provide(): InAppPairingRouter = router

    fun openConnectionScreen() {
        provide().startConnectionScreen()
    }

    /**
     * Closes the caches first, then toggles the connection and restarts the BLE scan so pairing
     * can begin again.
     */
    fun releaseConnection() {
        closeResources()
        connectionStateInteractor.connectOrDisconnect()
        connectionStateInteractor.startBleScan()
    }

    /**
     * `firmwareTooNew` picks the lookup: a device needing a firmware update, or an unsupported
     * model. The tracker logs a matching reason string. If the chosen lookup finds no device,
     * `haDevice!!` throws, so callers must only reach this when such a device exists.
     */
    fun navigateToAppStore(firmwareTooNew: Boolean) {
        var haDevice: HaDevice? = null
        val devices = connectionStateInteractor.devices
        if (firmwareTooNew) {
            DeviceLookup.findDeviceNeedingFirmwareUpdate(
                devices, brandConfigurations, updateTypeResolver
            )?.also {
                trackerManager.logDialogGoToStore(it, "firmware_is_too_new")
                haDevice = it
            }
        } else {
            DeviceLookup.findUnsupportedDevice(devices, acceptedModels, brandConfigurations)
                ?.also {
                    trackerManager.logDialogGoToStore(it, "unsupported_ha_model")
                    haDevice = it
                }
        }
        router.navigateToAppStore(
            DeviceLookup.buildAppStoreUrl(
                haDevice!!,
                resResolver.storeCountry(),
                resResolver.storeLanguage()
            )
        )
    }

    /**
     * Intent handling is left to the resolver, whose resulting events arrive through
     * `connectionActions`.
     */
    fun handleIntent(intent: Intent) {
        connectionResolver.handleIntent(intent)
    }
}
