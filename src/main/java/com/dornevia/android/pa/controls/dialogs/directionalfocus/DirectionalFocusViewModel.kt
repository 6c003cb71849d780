/*
 * Backs a directional focus chooser in which the front, back, left and right leaves map to program
 * keys 12, 13, 14 and 15. When a leaf is picked, the selection waits 300 ms and merges the leaf
 * program with the first listed program. It then sets that as the interactor's selected program
 * and sends a privacy event with the program's preferences on the IO context. The left/right
 * enabled flags depend on the connection state and the current leaf key, and they update only when
 * refreshDirections is called. A change of program key reported by the interactor posts a
 * navigate-back event.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.events.InteractorFactory
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.program2.getProgramDescription
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.nonNullLiveData
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.devicefactory.DefaultProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DirectionalFocusViewModel internal constructor(
    private val programDataInteractor: ProgramDataInteractor,
    val programResourcesFactory: ProgramResourceFactory,
    private val eventRunnerProvider: InteractorFactory,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val trackerManager: AppAnalyticsTracker,
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    val navigateBackEvent = SingleLiveEvent<Boolean>()

    val leftEnabledLive: MutableLiveData<Boolean> = MutableLiveData()

    val rightEnabledLive: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts from the connection state at construction time and changes only through
     * refreshDirections.
     */
    val directionLive: MutableLiveData<BinauralConnection> = MutableLiveData(interactor.connectionState)

    /**
     * The cast relies on map returning a MediatorLiveData, which is a
     * MutableLiveData subclass.
     */
    val leafIdLive: MutableLiveData<Int?> =
        programLiveData.nonNullLiveData().map { it.programKey } as MutableLiveData<Int?>

    /**
     * Captured once at construction, so later changes to the program list do not affect leaf
     * merging or the "go to first" target.
     */
    private val firstProgram: HaDeviceProgram? = interactor.programList.firstOrNull()

    /**
     * Emits nothing on an empty program list, like firstProgram, which falls back to null.
     */
    val titleLive: LiveData<String> = liveData {
        interactor.programList.firstOrNull()?.let { program ->
            emit(
                program.getProgramDescription(
                    programResourcesFactory
                )
            )
        }
    }

    fun refreshDirections() {
        interactor.connectionState.let { connectionState ->
            directionLive.postValue(connectionState)
            // The enabled checks read leafIdLive.value, so they use whichever leaf key is current
            // when refresh runs.
            leftEnabledLive.postValue(connectionState.isLeftEnabled())
            rightEnabledLive.postValue(connectionState.isRightEnabled())
        }
    }

    private fun BinauralConnection.isLeftEnabled(): Boolean {
        val leafId = leafIdLive.value
        // Because && binds tighter than ||, the leaf check only widens the RIGHT_* cases. For
        // example, leaf 14 with RIGHT_OF_TWO gives true, while leaf 12 with RIGHT_OF_TWO gives
        // false.
        return if (leafId == 14 && (this == BinauralConnection.RIGHT_OF_TWO ||
                this == BinauralConnection.RIGHT_OF_ONE) ||
            this == BinauralConnection.TWO_OF_TWO ||
            this == BinauralConnection.LEFT_OF_ONE ||
            this == BinauralConnection.LEFT_OF_TWO
        ) {
            true
        } else false
    }

    private fun BinauralConnection.isRightEnabled(): Boolean {
        val leafId = leafIdLive.value
        // Mirror of isLeftEnabled: leaf 15 also enables the right side when only a LEFT_* state is
        // reported.
        return if (leafId == 15 && (this == BinauralConnection.LEFT_OF_TWO ||
                this == BinauralConnection.LEFT_OF_ONE) ||
            this == BinauralConnection.TWO_OF_TWO ||
            this == BinauralConnection.RIGHT_OF_ONE ||
            this == BinauralConnection.RIGHT_OF_TWO
        ) {
            true
        } else false
    }

    fun returnToFirstProgram() {
        trackExit("go_to_first")
        interactor.apply {
            // With an empty program list, only the exit is tracked and the selection stays
            // unchanged.
            firstProgram?.let {
                selectedProgram = it
            }
        }
    }

    fun trackExit(exitVia: String) {
        viewModelScope.launch(coroutineProvider.ioContext) {
            // The selected program is read when the coroutine runs, not when trackExit is called.
            trackerManager.logDirectionalFocusChooser(exitVia, interactor.selectedProgram)
        }
    }

    override fun provide(): HomeRouter = router

    private fun selectLeaf(focusLeafs: DirectionalFocusLeafs.Focus) {
        val leafKeyCode = leafToFocusId(focusLeafs)
        // An unmapped leaf (-1) or the key already selected returns before anything is set or
        // saved.
        if (leafKeyCode == -1 || selectedProgram.programKey == leafKeyCode) {
            return
        }
        val newProgram = HaDeviceProgram.createForKey(leafKeyCode) ?: return
        // The leaf program is merged with the first program rather than used alone.
        val mergedProgram = DefaultProgram.mergeProgram(firstProgram, newProgram)
        interactor.selectedProgram = mergedProgram
        saveSelectedProgram(mergedProgram)
    }

    fun onLeafSelected(focusLeafs: DirectionalFocusLeafs.Focus) {
        if (focusLeafs != DirectionalFocusLeafs.Focus.EMPTY_CLICK) {
            // EMPTY_CLICK is not logged as a focus change, but it still records an exit and
            // reaches selectLeaf, where it maps to -1 and stops.
            trackerManager.logDirectionalFocusChanged(focusLeafs)
        }
        trackExit("leaf")
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // The exit log is launched before this delayed selection starts.
            delay(300L)
            selectLeaf(focusLeafs)
        }
    }

    private fun saveSelectedProgram(program: HaDeviceProgram) =
        viewModelScope.launch(coroutineProvider.ioContext) {
            eventRunnerProvider.createPrivacyEventSender().apply {
                programInfo = program
                programPreferences = programDataInteractor.getPreferencesForProgram(programInfo)
                run()
            }
        }

    // Maps a leaf to its program key; -1 means the leaf selects no program.
    private fun leafToFocusId(focusLeafs: DirectionalFocusLeafs.Focus): Int {
        return when (focusLeafs) {
            DirectionalFocusLeafs.Focus.BACK -> 13
            DirectionalFocusLeafs.Focus.LEFT -> 14
            DirectionalFocusLeafs.Focus.RIGHT -> 15
            DirectionalFocusLeafs.Focus.FRONT -> 12
            // With an empty program list this gives 0, which passes the -1 check and goes on to
            // createForKey(0).
            DirectionalFocusLeafs.Focus.NONE ->
                firstProgram?.programKey
                    ?: 0
            else -> -1
        }
    }

    override fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) {
        if (oldProgram == newProgram) return
        // The first assignment (old is null) and a change that keeps the same key do not trigger
        // navigation back.
        if (oldProgram != null && oldProgram.programKey != newProgram.programKey) {
            navigateBackEvent.postValue(true)
        }
    }

    companion object {}
}
