package com.dornevia.android.pa.ui.home

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import app.livedata.filterNonNull
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.devicesettings.hasActivePrograms
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.firmware.BoxPreferences

/**
 * A ViewModel that triggers the TV Play dialogs of the home screen
 */
class TvHomeViewModel(
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    coroutineProvider: CoroutineScopeOwner,
    private val tvPrefsHelper: BoxPreferences,
    private val sharedPreferences: AppPreferences,
    private val router: HomeRouter,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    /**
     * Posted when the TV stream id of the default program is empty or not yet stored
     */
    private val dismissEvent = MutableLiveData<Unit>()

    /**
     * Posted when a TV Play program is selected while streaming
     */
    val showEvent: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Program list, emitted only when it changes
     */
    private val programs = dorneviaSdkInteractor.programListData.distinctUntilChanged()

    /**
     * Looked up once, on first access, and cached, even when null. Later program list changes do
     * not refresh it.
     */
    private val defaultProgramLazy = lazy { interactor.findProgramById(DEFAULT_PROGRAM_KEY) }

    private val defaultProgram: HaDeviceProgram? by defaultProgramLazy

    // Kept so that onCleared can remove the forever observers from the longer-lived data.
    private val streamingData = inputEnabled.filterNonNull()
    private val updateStatusData = interactor.firmwareUpdateStatus.filterNonNull()
    private lateinit var streamingObserver: Observer<Boolean>
    private lateinit var updateStatusObserver: Observer<Result<Short>>

    init {
        streamingData.observeForever(Observer<Boolean> { streaming ->
            val program = selectedProgram
            // SHOW_DELAY is 0, so showEvent is still queued behind the current main-thread message
            // rather than posted inline.
            handleStreaming(program, streaming, SHOW_DELAY)
        }.also { streamingObserver = it })
        updateStatusData.observeForever(Observer<Result<Short>> { result: Result<Short> ->
            val error = result.exceptionOrNull()
            if (error == null) {
                // Only a loaded value of 14 triggers the pairing check; other values and errors
                // are ignored.
                if (result.getOrNull() == 14.toShort()) {
                    defaultProgram?.let { program ->
                        if (program.tvStreamId.isEmpty() || tvPrefsHelper.isAlertShown(program.tvStreamId).not()) {
                            // Dismisses when the stream id is empty or not yet paired. Pairing is
                            // then recorded either way, so a later load of 14 with the same id
                            // does not dismiss again.
                            dismissEvent.postSignal()
                        }
                        tvPrefsHelper.saveAlertShown(true, program.tvStreamId)
                    }
                }
            } else {
                error.message
            }
            Unit
        }.also { updateStatusObserver = it })
    }

    override fun onCleared() {
        streamingData.removeObserver(streamingObserver)
        updateStatusData.removeObserver(updateStatusObserver)
        super.onCleared()
    }

    override fun provide(): HomeRouter = router

    /**
     * Marks the TV Play help as shown and logs the pairing, when not in demo mode, not shown before and there are active programs.
     */
    fun startTvSetup() {
        // The flag is set before logging, so the help is marked and the pairing is logged at most
        // once.
        if (!interactor.isDemoMode && !sharedPreferences.ts3HelpShown && interactor.programList.hasActivePrograms()) {
            sharedPreferences.ts3HelpShown = true
            trackerManager.logTvPlayPaired()
        }
    }

    val programsLiveData: LiveData<List<HaDeviceProgram>>
        get() = programs

    /**
     * Any non-TS3 program, or a TS3 program that is not streaming, goes to disconnectIfNeeded.
     */
    private fun handleStreaming(program: HaDeviceProgram, isStreaming: Boolean, delay: Long) {
        if (program.isTs3Program && isStreaming) {
            mainHandler.postDelayed({ showEvent.postSignal() }, delay)
        } else {
            interactor.disconnectIfNeeded()
        }
    }

    companion object {
        private const val DEFAULT_PROGRAM_KEY = 100
        private const val SHOW_DELAY = 0L
    }
}
