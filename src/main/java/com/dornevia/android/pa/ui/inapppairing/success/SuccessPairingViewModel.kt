/*
 * Provides the success screen's title and body resources and routes through HomeRouter based on
 * the connection state. As a lifecycle observer, it chooses the texts from the isNewPairing extra
 * on ON_CREATE and checks the current connection on ON_RESUME. Intent-borne states pass through
 * the same check, and finishPairing clears darkModeEnabled before opening home.
 */
package com.dornevia.android.pa.ui.inapppairing.success

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.android.pa.ui.base.SimpleViewModel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R

class SuccessPairingViewModel(
    coroutineProvider: CoroutineScopeOwner,
    trackerManager: AppAnalyticsTracker,
    private val router: HomeRouter,
    private val interactor: SimpleConnectionStateInteractor,
    private val sessionPreferences: ConsentSettings
) : SimpleViewModel(coroutineProvider, trackerManager),
    LifecycleObserver, ResultProvider<HomeRouter> {

    /**
     * These start as the setup texts until bindSuccessText posts its choice.
     */
    val successTitle = MutableLiveData<Int>(R.string.setup_successful_title)
    val successBody = MutableLiveData<Int>(R.string.setup_successful_body)

    private fun onConnectionStateChanged(state: BinauralConnection?) {
        // Only DISCONNECTED opens the connection screen; null or any other state leaves the user
        // here.
        if (state == BinauralConnection.DISCONNECTED) {
            provide().startConnectionScreen()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindSuccessText() {
        // A missing key reads as false, so an empty bundle yields the pairing_successful texts;
        // only true keeps the setup_successful ones.
        extras.getBoolean("isNewPairing").let { isNewPairing ->
            val title =
                if (isNewPairing) R.string.setup_successful_title else R.string.pairing_successful_title

            val body =
                if (isNewPairing) R.string.setup_successful_body else R.string.pairing_successful_body

            // postValue hands the change to the main thread, so bound views update after this call
            // rather than during it.
            successTitle.postValue(title)
            successBody.postValue(body)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkConnectionStateOnResume() {
        // The state is read fresh on each resume, so a disconnect that happened while paused is
        // still acted on.
        onConnectionStateChanged(interactor.connectionState)
    }

    fun finishPairing() {
        sessionPreferences.darkModeEnabled = false
        provide().startHomeScreen(true)
    }

    override fun provide(): HomeRouter {
        return router
    }

    fun handleIntent(intent: Intent) {
        // The state arrives as a string extra and is parsed before the same DISCONNECTED check.
        onConnectionStateChanged(
            BinauralConnection.fromString(
                intent.getStringExtra("ExtraConnectionState")
            )
        )
    }
}
