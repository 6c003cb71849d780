/*
 * Backs a home screen by holding a saved sound-menu state, one-shot events, and live flags for SSL
 * availability and an alert icon. An activity result restores the saved state and may send the
 * user to the connection screen. A program change resets that state, and publishSoundMenuState
 * emits it. Once this object is registered as a lifecycle observer, ON_START recomputes SSL
 * availability and ON_RESUME recomputes the alert icon. Connection-state callbacks also recompute
 * SSL availability.
 */
package com.dornevia.android.pa.ui.home

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.events.DataSharingTask
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.liveDataBuilder
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint
import com.hadilq.liveevent.LiveEvent
import dagger.Lazy

class HomeFeaturesViewModel internal constructor(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    coroutineProvider: CoroutineScopeOwner,
    private val consentValidator: ConsentValidator,
    private val sessionPreferences: ConsentSettings,
    private val momentTrackerManager: AppAnalyticsTracker,
    private var sslEnabled: Boolean,
    private var featureEnabled: Boolean,
    private val router: BaseRouter,
    private val eventCollectionRunner: Lazy<DataSharingTask>
) : BaseViewModel(coroutineProvider,dorneviaSdkInteractor), LifecycleObserver {

    /**
     * Restored from the activity result and reset to 0 on a program change. It reaches observers
     * only when publishSoundMenuState is called.
     */
    private var soundMenuState = 0
    private val _showConnectionScreenEvent = LiveEvent<Unit>()
    val showConnectionScreenEvent: LiveEvent<Unit>
        get() = _showConnectionScreenEvent

    private val _soundMenuStateEvent = LiveEvent<Int>()
    val soundMenuStateEvent: LiveEvent<Int>
        get() = _soundMenuStateEvent

    /**
     * Starts as true. Nothing is posted while disconnected or while no devices are initialized, so
     * the last posted value stays in place.
     */
    private val _sslAvailable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    private val featureEnabledLiveData = liveDataBuilder { emit(isFeatureEnabled()) }

    val featureEnabledData: LiveData<Boolean>
        get() = featureEnabledLiveData.value

    val sslAvailable: MutableLiveData<Boolean>
        get() = _sslAvailable

    private val _alertIconVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    val alertIconVisible: MutableLiveData<Boolean>
        get() = _alertIconVisible

    /**
     * The saved state is read before the extras check, so a result without extras still updates
     * it, falling back to 0 when the key is missing. When is_exit_to_home is true, the router
     * starts the connection screen and observers also get a signal.
     */
    private val intentCallback =
        ActivityResultCallback<Intent> { result ->
            soundMenuState = result.getIntExtra("sound_menu_saved_state", 0)
            val extras = result.extras ?: return@ActivityResultCallback
            if (extras.getBoolean("is_exit_to_home", false)) {
                provide().startConnectionScreen()
                _showConnectionScreenEvent.postSignal()
            }
        }

    fun refreshAlertIconVisibility() {
        invalidateAlertIconVisibility()
    }

    fun getIntentCallback(): ActivityResultCallback<Intent> = intentCallback

    fun publishSoundMenuState() {
        soundMenuStateEvent.postValue(soundMenuState)
    }

    override fun onProgramSelectedChanged(
        oldProgram: HaDeviceProgram?,
        newProgram: HaDeviceProgram
    ) {
        // Only a different program resets the state; the same program returns early and keeps it.
        // Example: with state 3, switching from program A to B sets it to 0, while reselecting A
        // keeps 3.
        soundMenuState = if (oldProgram != newProgram) {
            0
        } else {
            return
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun invalidateAlertIconVisibility() {
        // The icon is shown only when a consent alert is needed and location is enabled; either
        // one being false hides it.
        _alertIconVisible.postValue(consentValidator.isConsentAlertNeeded() && sessionPreferences.locationEnabled)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun invalidateSslAvailability() {
        updateSslAvailability(deviceConnectionState)
    }

    override fun provide(): BaseRouter {
        return router
    }

    fun isFeatureEnabled(): Boolean {
        return featureEnabled
    }

    override fun onConnectionStateChanged(connectionState: BinauralConnection) {
        // The base class handles the new state before availability is recomputed from it.
        super.onConnectionStateChanged(connectionState)
        updateSslAvailability(connectionState)
    }

    fun trackDestinationChange(
        previousDestination: String,
        currentDestination: String
    ) {
        // Equal names are not logged, so returning to the same destination records no screen
        // change.
        if (previousDestination != currentDestination) {
            momentTrackerManager.logScreenChange(previousDestination, currentDestination)
        }
    }

    private fun updateSslAvailability(connectionState: BinauralConnection) {
        // Example: connected with at least one initialized device, sslEnabled true, and a price
        // point value above MODEL_110's posts true. The same case with sslEnabled false posts
        // false.
        if (connectionState != BinauralConnection.DISCONNECTED && interactor.initializedDevices.isNotEmpty()) {
            try {
                _sslAvailable.postValue(sslEnabled && interactor.pricePoint.value > HaPricePoint.MODEL_110.value)
            } catch (e: Throwable) {
                // Report the failure to the tracker before rethrowing it
                momentTrackerManager.logErrorWithProperties(e, mapOf("description" to DorneviaSdkInteractor.describeError(interactor, e)))
                throw e
            }
        }
    }

    fun collectEventsIfReady() {
        // Outside demo mode and with at least one initialized device, the task runs. Through
        // dagger Lazy it is created on the first get and reused on later calls.
        if (!interactor.isDemoMode && interactor.initializedDevices.isNotEmpty()) {
            eventCollectionRunner.get().run()
        }
    }
}
