/*
 * Adds demo-mode handling to the connection view model, using a ConnectionRouter as its router.
 * checkConnectionAllowed refuses a connection while the interactor is in demo mode and posts
 * demoModeSignal instead. exitDemoMode, only when connected, closes the program preference,
 * personal program, shared preference, demo defaults and resource cache providers. It then toggles
 * the connection and has the router finish demo mode with a result. connectionState exposes a
 * lazily built LiveData whose block emits the demo mode flag.
 */
package com.dornevia.android.pa.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.program2.ResourceCacheProvider
import com.dornevia.android.pa.router.connection.ConnectionRouter
import com.dornevia.android.pa.util.ConnectionResolver
import com.dornevia.android.pa.util.liveDataBuilder
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider

class DemoModeViewModel(
    interactor: SimpleConnectionStateInteractor,
    private val router: ConnectionRouter,
    private val programDefaultsProvider: DemoMapCache,
    private val programResourceCacheProvider: ResourceCacheProvider,
    private val programPreferenceDaoProvider: ProgramPreferencesDaoProvider,
    private val personalProgramDaoProvider: PersonalProgramDaoProvider,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    duaSharedPreferences: AppPreferences,
    connectionResolver: ConnectionResolver) : BaseConnectionViewModel(interactor, router, duaSharedPreferences, connectionResolver){
    /**
     * Carries no data: each post is an event. Several posts made before the main thread runs
     * collapse into one delivery, as with any postValue.
     */
    val demoModeSignal = MutableLiveData<Unit>()
    /**
     * Read through connectionState; its block emits the interactor's demo mode flag.
     */
    private val connectionStateFlow: Lazy<LiveData<Boolean>> = liveDataBuilder{
        emit(connectionInteractor.isDemoMode)
    }


    fun exitDemoMode() {
        // When not connected, nothing is closed and demo mode stays on.
        if (!connectionInteractor.isConnected()) {
            return
        }
        programPreferenceDaoProvider.close()
        personalProgramDaoProvider.close()
        sharedPreferencesProvider.close()
        programDefaultsProvider.close()
        programResourceCacheProvider.close()
        // The providers are closed before the connection is toggled and the screen is finished.
        connectionInteractor.connectOrDisconnect()
        provide().finishDemoModeWithResult()
    }

    val connectionState
        get() = connectionStateFlow.value

    fun checkConnectionAllowed(): Boolean {
        // For example, in demo mode this returns false and observers of demoModeSignal are told;
        // otherwise it returns true with no signal.
        return if(connectionInteractor.isDemoMode){
            demoModeSignal.postSignal()
            false
        }else{
           true
        }
    }

    /**
     * Narrows the return type so exitDemoMode can call finishDemoModeWithResult.
     */
    override fun provide(): ConnectionRouter = router
}
