/*
 * Connects to the device through a ConnectionResolver in step with Bluetooth adapter availability
 * and lifecycle events, and arms a 10-second timeout while a connection is in progress. On resume
 * it observes adapter availability and connects if the terms of use were accepted; on pause it
 * stops observing and cancels any connection in progress. An adapter turning on either starts a
 * connection or arms the timeout. Once the timeout fires, timeoutExpired stays true, so later
 * reconnect calls disconnect instead of arming it again. Activity result launchers are also kept
 * here by key.
 */
package com.dornevia.android.pa.ui.base

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.util.ConnectionResolver

open class BaseConnectionViewModel(
    val connectionInteractor: SimpleConnectionStateInteractor,
    private val router : BaseRouter,
    private val appSharedPreferences: AppPreferences,
    private val connectResolver: ConnectionResolver
) : ViewModel(), ResultProvider<BaseRouter>{


    /**
     * Only the timeout runnable sets this, and nothing here clears it.
     */
    private var timeoutExpired = false
    private val launcherStore = SimpleActivityResultLauncherStore()

    /**
     * Main-looper handler, so the timeout runnable runs on the main thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { setTimeoutExpired() }


    private val bluetoothObserver = Observer { isBluetoothOn: Boolean ->
        onBluetoothAvailable(isBluetoothOn)
    }



    fun isConnecting() = connectResolver.isInProgress()

    /**
     * Nothing is posted unless the resolver reports a connection in progress at the moment of the
     * call.
     */
    private fun startServiceConnectionTimeout() {
        // Debug message; it is built but not logged.
        "startServiceConnectionTimeOut() connection in progress = ${isConnecting()}"
        if (isConnecting()) {
            // The same runnable is posted each time, so cancelTimeout removes every pending post
            // at once.
            handler.postDelayed(timeoutRunnable, 10000L)
        }
    }

    /**
     * Runs on ON_PAUSE, the counterpart of onStart's ON_RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onStop() {
        connectionInteractor.bleAdapterAvailability.removeObserver(bluetoothObserver)
        connectResolver.cancelConnectionInProgress()
    }

    /**
     * isConnecting is checked after the cancel, so the timeout is armed only if the resolver still
     * reports progress.
     */
    fun reconnect() {
        connectResolver.cancelConnectionInProgress()
        if (!timeoutExpired) {
            startServiceConnectionTimeout()
        } else {
            connectResolver.disconnect()
        }
    }


    fun checkConnectionRoute() {
        connectResolver.connect()
        // The timeout is armed only while the router is on the CONNECTION destination; elsewhere
        // connect runs with no timeout.
        if(provide().currentDestination == RouterDestination.CONNECTION){
            startServiceConnectionTimeout()
        }

    }

    fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * observeForever is not tied to a lifecycle, so the observer is removed here as well as on
     * pause.
     */
    override fun onCleared() {
        super.onCleared()
        connectionInteractor.bleAdapterAvailability.removeObserver(bluetoothObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStart() {
        connectionInteractor.bleAdapterAvailability.observeForever(bluetoothObserver)
        // No automatic connection happens until the terms of use are accepted.
        if (appSharedPreferences.hasTermsOfUseAccepted) {
            connectResolver.connectIfDisconnected()
        }
    }

    fun handleIntent(intent: Intent) {
        connectResolver.handleIntent(intent)
    }

    override fun provide(): BaseRouter = router

    private fun setTimeoutExpired() {
        timeoutExpired = true
    }

    private fun onBluetoothAvailable(isBluetoothOn: Boolean) {
        // Debug message; it is built but not logged.
        "onBluetoothAvailable() - Is bluetooth on $isBluetoothOn"
        // Adapter-off events are ignored; nothing is cancelled here.
        if (!isBluetoothOn) return
        if (!isConnecting()) {
            checkConnectionRoute()
        } else {
            startServiceConnectionTimeout()
        }
    }


    /**
     * The store is searched on the first read of the Lazy, so the launcher may be registered after
     * this call but must be registered before that read.
     */
    fun <I> lazyLauncher(tag: Any): Lazy<ActivityResultLauncher<I>> {
        return launcherStore.lazyLauncher(tag)
    }

    fun <I> registerLauncher(key: Any, launcher:  ActivityResultLauncher<I>){
        launcherStore.registerLauncher(key,launcher)
    }

    companion object{
    }
}
