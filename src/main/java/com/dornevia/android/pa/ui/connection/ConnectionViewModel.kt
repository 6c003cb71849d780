/*
 * Drives the hearing-aid connection screen. It maps connection events from ConnectionResolver to
 * animation codes and navigation, posts bottom-sheet menu items and one-shot signals, and reacts
 * to Bluetooth enable results. It also watches its host's lifecycle: it reads a pending find-my-HA
 * intent on create, clears handler messages on destroy and resets navigationPending on resume.
 * navigationPending is the shared state. Once a connected, update or home navigation starts, it
 * blocks repeated navigation and keeps retryConnection from disconnecting, until onResume or
 * onActivityResult clears it. Event side effects run only while connectionActions has an active
 * observer, because LiveData.map calls its function only then.
 */
package com.dornevia.android.pa.ui.connection

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map

import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.fixme.FixMeMockDataSupplier
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.program2.ResourceCacheProvider
import com.dornevia.android.pa.router.connection.ConnectionRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseConnectionViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.ConnectionEvent
import com.dornevia.android.pa.util.ConnectionResolver
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

import java.util.concurrent.atomic.AtomicInteger

/**
 * Number of cancelled Bluetooth enable results after which the screen shows the not-found
 * animation instead of signalling a denial.
 */
private const val BLUETOOTH_DENY_COUNT = 2

// Values posted to animationFlag
private const val ANIMATION_DISCONNECTED = 0
private const val ANIMATION_CONNECTING = 1
private const val ANIMATION_NOT_DISCOVERABLE = 2
private const val ANIMATION_NOT_FOUND = 3
private const val ANIMATION_BLUETOOTH_OFF = 4
private const val ANIMATION_BOTH = 5

/**
 * The only request code handleRequestCode acts on; every other code is ignored.
 */
private const val REQUEST_CODE_BT_PERMS = 10

class ConnectionViewModel(
    private val connectionStateInteractor: SimpleConnectionStateInteractor,
    private val consentInteractor: ConsentManagerImpl,
    private val consentValidator: ConsentValidator,
    private val appPreferences: AppPreferences,
    private val connectionRouter: ConnectionRouter,
    private val programDefaultsProvider: DemoMapCache,
    private val programResourceCacheProvider: ResourceCacheProvider,
    private val programPreferenceDao: ProgramPreferencesDaoProvider,
    private val personalProgramDao: PersonalProgramDaoProvider,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val sessionPreferences: ConsentSettings,
    private val showDeveloperOptions: Boolean,
    private val trackerManager: AppAnalyticsTracker,
    private val connectionResolver: ConnectionResolver,
    private val mockDataSupplier: FixMeMockDataSupplier
) : BaseConnectionViewModel(connectionStateInteractor, connectionRouter, appPreferences, connectionResolver), LifecycleObserver,
    ActivityResultCallback<Boolean> {

    /**
     * Must be assigned before this observer receives ON_CREATE, the only point where it is read.
     * An intent with the matching action is cleared after use, while any other intent stays set.
     */
    var pendingIntent: Intent? = null
    private var navigationPending = false

    init {
        // Runs before the properties declared below it are initialized, because Kotlin runs
        // initializers and init blocks in declaration order. It closes the cached program
        // resources and then asks the interactor to connect or disconnect.
        closeResources()
        connectionInteractor.connectOrDisconnect()
    }

    private val bluetoothLauncherLazy = lazyLauncher<Boolean>(this)

    val animationFlag = SingleLiveEvent<Int>()
    val menuItems = SingleLiveEvent<List<BottomSheetItem>>()
    val newPairingEvent = SingleLiveEvent<Unit>()
    val bluetoothDeniedEvent = SingleLiveEvent<Unit>()

    /**
     * Atomic, so increments from result callbacks are counted exactly. Nothing here resets it, so
     * the count spans the whole life of the ViewModel.
     */
    private val bluetoothDenyCount = AtomicInteger(0)

    val connectionActions: LiveData<ConnectionEvent> =
        connectionResolver.actions.map { connectionStateAction(it) }

    private fun connectionStateAction(action: ConnectionEvent): ConnectionEvent {
        // Event types not listed here pass through with no side effect and are still returned.
        when (action) {
            is ConnectionEvent.SearchingForHearingAids -> updateAnimationFlag(ANIMATION_DISCONNECTED)
            is ConnectionEvent.Connecting -> {
                cancelTimeout()
                updateAnimationFlag(ANIMATION_CONNECTING)
            }
            is ConnectionEvent.InAppPairingNeeded -> updateAnimationFlag(ANIMATION_NOT_DISCOVERABLE)
            is ConnectionEvent.HearingAidsNotConnected -> updateAnimationFlag(ANIMATION_NOT_FOUND)
            is ConnectionEvent.NavigateToProperScreen -> navigateOnConnected()
            is ConnectionEvent.HaBluetoothOff -> updateAnimationFlag(ANIMATION_BLUETOOTH_OFF)
            is ConnectionEvent.NavigateToFirmwareUpdate -> {
                // The aids stay connected for their update.
                navigationPending = true
                // Setting the flag before routing also makes navigateOnConnected return early and
                // keeps retryConnection from disconnecting, until onResume or onActivityResult
                // clears it.
                connectionRouter.startFirmwareUpdaterScreen(action.startDestination)
            }
        }

        // Returns the event unchanged, so observers receive the same event after the side effects
        // have run.
        return action
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun checkBluetoothOffOnStart() {
        // Posts directly instead of through updateAnimationFlag, so the start state is shown even
        // in demo mode.
        if (connectionResolver.isBluetoothOffAndIdle()) {
            animationFlag.postValue(ANIMATION_BLUETOOTH_OFF)
        } else {
            animationFlag.postValue(ANIMATION_DISCONNECTED)
        }
    }

    private fun updateAnimationFlag(animationFlagNone: Int) {
        // In demo mode, connection events leave the animation as it is.
        if (connectionStateInteractor.isDemoMode) return
        animationFlag.postValue(animationFlagNone)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        handleFindMyHaIntent()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Returning to the screen allows navigation again and lets retryConnection disconnect.
        navigationPending = false
    }

    private fun closeResources() {
        mockDataSupplier.close()
        programResourceCacheProvider.close()
        programDefaultsProvider.close()
    }

    /**
     * Resolved through the bluetoothLauncherLazy delegate, which was given this ViewModel as its
     * result callback.
     */
    private val enableBluetoothLauncher: ActivityResultLauncher<Boolean> by bluetoothLauncherLazy

    private fun handleFindMyHaIntent() {
        // consume just once
        pendingIntent?.apply {
            val action = action

            // For example, an intent with the FIND_MY_HA action is consumed and routes to Find My
            // HA, while an intent with any other action is left in pendingIntent.
            if (!action.isNullOrEmpty() && action == "com.dornevia.android.dua.action.FIND_MY_HA") {
                pendingIntent = null
                connectionRouter.navigateToFindMyHa()
            }
        }
    }

    private fun navigateOnConnected() {
        val state = connectionInteractor.connectionState

        // Throws IllegalArgumentException when the state is DISCONNECTED or lower, so this event
        // is only valid once a connection exists.
        require(state > BinauralConnection.DISCONNECTED) {
            "Cannot navigate when connection state $state"
        }

        // Repeated NavigateToProperScreen events during a navigation already in progress are
        // ignored until the flag is cleared.
        if (navigationPending) return
        // Resources are released again before leaving, in the same order as in init.
        closeResources()

        navigationPending = true
        consentInteractor.onConnectionProcessFinished()
        // The pair's consent record, as the other ends of a connection (pairing, location primer, update) make it:
        // Home reads it, and a user whose first start made none (no user id then) has none.
        consentInteractor.reset()
        // Users who have not finished onboarding go to the location screen first. Everyone else
        // gets the location setting from whether consent documents exist, then either the consent
        // screen or the home step.
        if (!appPreferences.isOnboardingShown) {
            connectionRouter.navigateToLocationScreen()
        } else {
            sessionPreferences.setLocationEnabled(consentValidator.hasConsentDocuments())
            if (consentValidator.isPendingConfirmation()) {
                connectionRouter.startConsentScreen()
            } else {
                requestPermissionsOrHome()
            }
        }
    }

    private fun requestPermissionsOrHome() {
        if (!connectionInteractor.isDemoMode) {
            connectionRouter.startHomeScreen(true)
        } else {
            // Reached only in demo mode, so the launcher always receives true here; its result
            // arrives in onActivityResult.
            enableBluetoothLauncher.launch(connectionInteractor.isDemoMode)
        }
    }

    fun navigateToInAppPairing(clearPairedDevices: Boolean) {
        connectionRouter.navigateToInAppPairing(clearPairedDevices)
    }

    fun onMenuItemSelected(@IdRes id: Int) {
        when (id) {
            R.id.new_pairing -> newPairingEvent.postSignal()
            R.id.enter_demo_mode -> {
                // Demo mode is entered before the program and preference stores are closed.
                enterDemoMode()
                programPreferenceDao.close()
                personalProgramDao.close()
                sharedPreferencesProvider.close()
            }
            R.id.connection_guide -> connectionRouter.navigateToConnectionGuide()
            R.id.find_my_ha -> connectionRouter.navigateToFindMyHa()
            R.id.developer_options -> {
                connectionRouter.navigateToDeveloperOptions()
                // Opening developer options also turns the notifications setting on.
                sessionPreferences.setNotificationsEnabled(true)
            }
        }
    }

    fun onEnableBluetoothResult(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> trackerManager.logBluetoothPermission("accept")
            RESULT_CANCELED -> {
                trackerManager.logBluetoothPermission("cancel")
                // For example, the first cancel makes the count 1, which is below 2, so
                // bluetoothDeniedEvent fires. The second cancel and every later one reach 2 or
                // more and post the not-found animation. Result codes other than OK and CANCELED
                // are ignored.
                if (bluetoothDenyCount.incrementAndGet() >= BLUETOOTH_DENY_COUNT) {
                    animationFlag.postValue(ANIMATION_NOT_FOUND)
                } else {
                    bluetoothDeniedEvent.postSignal()
                }
            }
        }
    }

    fun enterDemoMode() {
        trackerManager.trackDemoModeEntered()
        connectionInteractor.enableDemoMode()
    }

    /** Leaving the screen releases the search, but not when it leaves because the aids connected or need an update. */
    fun retryConnection() {
        if (!navigationPending) connectionInteractor.disconnect()
    }

    fun populateMenu() {
        // This local list shadows the menuItems property, which is why the post at the end goes
        // through this.
        val menuItems = mutableListOf<BottomSheetItem>()

        // With onboarding shown, the sheet has four items ending in Find My HA; otherwise it has
        // only new pairing, demo mode and connection guide.
        if (appPreferences.isOnboardingShown) {
            menuItems += BottomSheetItem(
                actionId = R.id.new_pairing,
                bodyResId = R.string.new_pairing_button,
                icon = R.drawable.icon_pair,
                colorResId = R.color.skinnableColorPrimary
            )
            menuItems += BottomSheetItem(
                actionId = R.id.enter_demo_mode,
                bodyResId = R.string.demo_mode_enter,
                icon = R.drawable.ic_enter,
                colorResId = R.color.skinnableColorPrimary
            )
            menuItems += BottomSheetItem(
                actionId = R.id.connection_guide,
                bodyResId = R.string.connection_help_general,
                icon = R.drawable.ic_c_guide,
                colorResId = R.color.skinnableColorPrimary
            )
            menuItems += BottomSheetItem(
                actionId = R.id.find_my_ha,
                bodyResId = R.string.general_findmyhas,
                icon = R.drawable.ic_location,
                colorResId = R.color.skinnableColorPrimary
            )
        } else {
            menuItems += BottomSheetItem(
                actionId = R.id.new_pairing,
                bodyResId = R.string.new_pairing_button,
                icon = R.drawable.icon_pair,
                colorResId = R.color.skinnableColorPrimary
            )
            menuItems += BottomSheetItem(
                actionId = R.id.enter_demo_mode,
                bodyResId = R.string.demo_mode_enter,
                icon = R.drawable.ic_enter,
                colorResId = R.color.skinnableColorPrimary
            )
            menuItems += BottomSheetItem(
                actionId = R.id.connection_guide,
                bodyResId = R.string.connection_help_general,
                icon = R.drawable.ic_c_guide,
                colorResId = R.color.skinnableColorPrimary
            )
        }

        // When enabled, developer options is appended after all other items.
        if (showDeveloperOptions) {
            menuItems += BottomSheetItem(
                actionId = R.id.developer_options,
                bodyResId = R.string.developer_options_title,
                icon = R.drawable.icon_settings,
                colorResId = R.color.skinnableColorPrimary
            )
        }

        this.menuItems.postValue(menuItems)
    }

    fun handleRequestCode(requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_BT_PERMS -> {
                animationFlag.postValue(ANIMATION_BOTH)
            }
        }
    }

    /**
     * The Boolean result is not read. Any result clears navigationPending and runs the
     * connect-or-disconnect step again.
     */
    override fun onActivityResult(result: Boolean?) {
        navigationPending = false
        connectionInteractor.connectOrDisconnect()
    }


}
