/*
 * Builds the More menu's entry list and turns taps on it into router navigation or one-shot events
 * for the fragment. The list is rebuilt from demo mode, the two feature flags and the consent
 * flags. It is posted to moreItems on each ON_RESUME and after a true consent result. The consent
 * flags start false and, in this class, are set only by refreshConsentState, so the My Data entry
 * stays hidden until that has run. onItemClicked resolves a position against the list last posted.
 */
package com.dornevia.android.pa.ui.more

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullLiveData
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.program2.ResourceCacheProvider
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.router.home.MoreItemType
import com.dornevia.android.pa.router.home.MoreScreenItem
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R

class MoreViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val consentValidator: ConsentValidator,
    private val router: HomeRouter,
    private val programDefaultsProvider: DemoMapCache,
    private val programResourceCacheProvider: ResourceCacheProvider,
    private val sessionPreferences: ConsentSettings,
    private val trackerManager: AppAnalyticsTracker,
    private val devOptionsEnabled: Boolean,
    private val videoGuidesEnabled: Boolean,
    coroutineProvider: CoroutineScopeOwner
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    /**
     * Snapshot from the last refreshConsentState: consent required, eligible, documents present
     * and location enabled. It gates the My Data entry.
     */
    var isEligibleForConsent: Boolean = false
    /**
     * Snapshot of isPendingConfirmation from the last refresh. Together with a fresh pending
     * check, it chooses CONSENT over MY_DATA.
     */
    var isConsentPending: Boolean = false
    val bluetoothOffEvent = SingleLiveEvent<Unit>()
    val exitDemoModeEvent = SingleLiveEvent<Unit>()
    val newPairingEvent = SingleLiveEvent<Unit>()
    val moreItems = NonNullLiveData<List<MoreScreenItem>>(listOf())
    val consentEvent = SingleLiveEvent<Unit>()
    val consentDismissEvent = SingleLiveEvent<Unit>()

    /**
     * The order here is both the on-screen order and the index space for onItemClicked. In demo
     * mode with both flags off and no consent entry, the rows are FIND_MY_HA, CONNECTION_GUIDE,
     * FAQ, APPEARANCE, ABOUT and EXIT_DEMO_MODE (6 rows). Outside demo mode with both flags on and
     * the consent entry shown, there are 10 rows, with NEW_PAIRING at 1 and BLUETOOTH_OFF at 2.
     */
    private fun buildMoreItems() = arrayListOf<MoreScreenItem>().apply {
        add(MoreScreenItem(
            R.drawable.icon_find_my_ha,
            R.string.general_findmyhas,
            MoreItemType.FIND_MY_HA
        ))
        if (!interactor.isDemoMode) {
            add(MoreScreenItem(
                R.drawable.icon_pair,
                R.string.new_pairing_general,
                MoreItemType.NEW_PAIRING
            ))
            add(MoreScreenItem(
                R.drawable.icon_bluetooth,
                R.string.bt_more_menu,
                MoreItemType.BLUETOOTH_OFF
            ))
        }
        add(MoreScreenItem(
            R.drawable.icon_connection_guide,
            R.string.connection_help_general,
            MoreItemType.CONNECTION_GUIDE
        ))
        add(MoreScreenItem(
            R.drawable.icon_faq,
            R.string.general_faq,
            MoreItemType.FAQ
        ))
        if (videoGuidesEnabled) {
            add(MoreScreenItem(
                R.drawable.icon_video_guides,
                R.string.general_videoguides,
                MoreItemType.VIDEO_GUIDES
            ))
        }
        // show "My Data" only if consent is eligible
        with(consentValidator) {
            // The stored flag holds the checks from the last refresh. Eligibility and documents
            // are asked of the validator again here, so a change since the refresh drops the
            // entry.
            if (isEligibleForConsent && isConsentEligible() && hasConsentDocuments()) {
                add(MoreScreenItem(
                    R.drawable.icon_my_data,
                    R.string.my_data_title,
                    if (isConsentPending && isPendingConfirmation()) MoreItemType.CONSENT else MoreItemType.MY_DATA
                ))
            }
        }

        add(MoreScreenItem(
            R.drawable.icon_color,
            R.string.general_appearance,
            MoreItemType.APPEARANCE
        ))
        add(MoreScreenItem(
            R.drawable.icon_about,
            R.string.general_about,
            MoreItemType.ABOUT
        ))
        if (devOptionsEnabled) {
            add(MoreScreenItem(
                R.drawable.icon_settings,
                R.string.developer_options_title,
                MoreItemType.DEV_OPTIONS
            ))
        }
        if (interactor.isDemoMode) {
            add(MoreScreenItem(
                R.drawable.icon_exit_demo,
                R.string.demo_mode_exit_short,
                MoreItemType.EXIT_DEMO_MODE
            ))
        }
    }

    /**
     * Receives the consent activity's Boolean result, and false changes nothing. On true, the
     * flags are refreshed before the list is rebuilt, because buildMoreItems reads them, and
     * consentDismissEvent is signalled afterwards.
     */
    val activityResultCallback = ActivityResultCallback<Boolean> { shouldRefreshMoreList ->
        if (shouldRefreshMoreList) {
            refreshConsentState()
            moreItems.postValue(buildMoreItems())
            this.consentDismissEvent.postSignal()
        }
    }

    fun onNewPairingCancelled() = trackerManager.logNewPairingDialog("cancel")

    fun onNewPairingAccepted() {
        // Accepting logs, then closes programDefaultsProvider and programResourceCacheProvider
        // before the router moves to pairing. Cancelling only logs.
        trackerManager.logNewPairingDialog("accept")
        programDefaultsProvider.close()
        programResourceCacheProvider.close()
        provide().navigateToInAppPairingFromMoreMenu()
    }

    // Re-evaluates whether the consent entry is shown and which item type it uses
    fun refreshConsentState() {
        with(consentValidator) {
            // only enable card if location is enabled
            isEligibleForConsent = requiresConsent() && isConsentEligible() && hasConsentDocuments() && sessionPreferences.locationEnabled

            isConsentPending = isPendingConfirmation()
        }
    }

    fun trackMoreScreenView() {
        trackerManager.logScreenChangeResources(R.string.more_screen_analytic, R.string.consent_flow_screen_analytic)
        trackerManager.logMyDataConsent(consentValidator.isConsentAlertNeeded())
    }

    fun turnOffBluetooth() {
        trackerManager.logBluetoothOffOnHearingAids()
        // The SDK's side switch marks each connected side's Bluetooth off and, forced, sends that
        // aid its Bluetooth-off command; disconnect() only clears the marks and sends nothing.
        interactor.setBluetoothOffOnConnectedSides(true, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = moreItems.postValue(buildMoreItems())

    override fun provide(): HomeRouter {
        return router
    }

    fun onItemClicked(position: Int) {
        with(provide()) {
            // Position indexes the list last delivered to the screen, so it matches the tapped row.
            when (moreItems.value!![position].moreItemType) {
                MoreItemType.FIND_MY_HA -> navigateToFindMyHA()
                // These signals hand off to the fragment's observers instead of navigating here.
                // Pairing and Bluetooth-off open dialogs, consent launches the consent activity,
                // and exit demo mode asks the host activity.
                MoreItemType.NEW_PAIRING -> newPairingEvent.postSignal()
                MoreItemType.BLUETOOTH_OFF -> bluetoothOffEvent.postSignal()
                MoreItemType.CONNECTION_GUIDE -> navigateToConnectionGuide()
                MoreItemType.FAQ -> navigateToFaq()
                MoreItemType.VIDEO_GUIDES -> navigateToVideoGuide()
                MoreItemType.CONSENT -> consentEvent.postSignal()
                // The alert flag is read from the validator at tap time, not taken from the list
                // snapshot.
                MoreItemType.MY_DATA -> navigateToMyData(consentValidator.isConsentAlertNeeded())
                MoreItemType.APPEARANCE -> navigateToAppearance()
                MoreItemType.ABOUT -> navigateToAbout()
                MoreItemType.DEV_OPTIONS -> navigateToDevOptions()
                MoreItemType.EXIT_DEMO_MODE -> exitDemoModeEvent.postSignal()
            }
        }
    }
}
