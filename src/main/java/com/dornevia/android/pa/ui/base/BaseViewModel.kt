/*
 * Base view model for hearing-aid screens that mirrors the SDK interactor's state (volume, mute,
 * input levels, battery, program, connection) into LiveData and sends volume changes back to it.
 * Connection updates enter through the ON_RESUME hook or handleIntent, go through
 * updateConnectionState and onConnectionStateChanged, and can route through the router from
 * provide() to the connection or firmware-updater screens. Assigning connectionFlowState always
 * calls handleConnectionFlowState through its delegate, and assigning selectedProgram reaches
 * onProgramSelectedChanged through its delegate. Volume logic reads and writes the shared
 * leftValue and rightValue, so resolveVolume, computeSideValues and setVolumeForSide all depend on
 * the same cached values.
 */
package com.dornevia.android.pa.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.livedata.distinctUntilChanged
import com.google.android.gms.location.LocationRequest
import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.pa.util.mergeLiveData
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.allConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.oneOfTwoConnected
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.storage.models.FixMe
import kotlin.math.abs
import kotlin.math.max
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

abstract class BaseViewModel(val coroutineProvider: CoroutineScopeOwner, val interactor: DorneviaSdkInteractor) : ViewModel(), LifecycleObserver,
    ResultProvider<BaseRouter> {

    /**
     * The delegate gets the interactor and a callback that forwards the old (nullable) and new
     * program to onProgramSelectedChanged, so subclasses react by overriding that hook.
     */
    var selectedProgram : HaDeviceProgram by ProgramChangeObservable(interactor,
        { oldProgram: HaDeviceProgram?, value: HaDeviceProgram ->
            onProgramSelectedChanged(oldProgram, value)
        }
    )
    /**
     * The initial value is read once from the interactor at construction and does not fire the
     * change handler; each later assignment does.
     */
    open var connectionFlowState : ConnectionStatus by ConnectionFlowProperty(interactor.connectionFlowState, this)

    var savedState = Bundle.EMPTY

    /**
     * Starts as DISCONNECTED, so a first DISCONNECTED update does not open the connection screen;
     * only a move into DISCONNECTED from another state does.
     */
    private var lastConnectionState = BinauralConnection.DISCONNECTED

    val unitEvents: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigationEvents = SingleLiveEvent<HomeChangeType>()

    val mainHandler = Handler(Looper.getMainLooper())
    val demoMode = NonNullMediatorLiveData(interactor.isDemoMode)

    /**
     * Calling the open createLocationRequest lazily means a subclass override runs after
     * construction is complete, and only once.
     */
    private val locationRequest = lazy { createLocationRequest() }

    val leftMuteState = NonNullMediatorLiveData(false).mergeLiveData(interactor.leftMuteData)
    val rightMuteState = NonNullMediatorLiveData(false).mergeLiveData(interactor.rightMuteData)

    /**
     * Both flags start from the interactor's current connection and are later rewritten by
     * updateConnectionFlags.
     */
    val partlyConnected = NonNullMediatorLiveData(interactor.connectionState.atLeastOneConnected())
    val anyAidConnected = NonNullMediatorLiveData(interactor.connectionState.oneOfTwoConnected())
    val selectionMediator = MediatorLiveData<Boolean>()
    val integerEvents = SingleLiveEvent<Int>()

    val leftValue = NonNullMediatorLiveData(interactor.volumeLeft)
        .mergeLiveData(interactor.leftVolumeData)

    val rightValue = NonNullMediatorLiveData(interactor.volumeRight)
        .mergeLiveData(interactor.rightVolumeData)

    open val programIndex = NonNullMediatorLiveData(interactor.selectedProgramPosition)
        .apply {
            // Each position from the interactor is shifted down by one before it is stored, e.g. 3
            // becomes 2.
            addSource(interactor.selectedProgramPositionData) {
                var value = it
                value = value.minus(1)
                this.value = value
            }
        }

    val leftLevel: NonNullMediatorLiveData<Int> = NonNullMediatorLiveData(0)
        .mergeLiveData(interactor.leftSoundInData)

    val rightLevel: NonNullMediatorLiveData<Int> = NonNullMediatorLiveData(0)
        .mergeLiveData(interactor.rightSoundInData)

    /**
     * Stays DISCONNECTED until updateConnectionState is first called, for example by the resume
     * hook.
     */
    val connectionState = NonNullMediatorLiveData(BinauralConnection.DISCONNECTED)

    // While both sides are connected an extended program is kept against a non-extended one
    val programLiveData: MutableLiveData<HaDeviceProgram> =
            NonNullMediatorLiveData(interactor.selectedProgram)
                    .mergeLiveData(interactor.selectedProgramData)
                    .distinctUntilChanged()
                    .map {
                        // With both aids connected, a non-extended update never replaces a
                        // selected extended program; in every other case the incoming program
                        // becomes selectedProgram, which also fires onProgramSelectedChanged.
                        if (deviceConnectionState == BinauralConnection.TWO_OF_TWO && selectedProgram.isExtendedProgram && !it.isExtendedProgram) {
                            selectedProgram
                        } else {
                            selectedProgram = it
                            it
                        }
                    } as MutableLiveData<HaDeviceProgram>

    val inputEnabled = NonNullMediatorLiveData(interactor.isDevicesReady)
        .mergeLiveData(interactor.tvStreamingData)

    /**
     * Reset to the program's neutral step by updateProgramIndex.
     */
    val volumeLevel: NonNullMediatorLiveData<Int> =
        NonNullMediatorLiveData(selectedProgram.volumeNeutralStep)

    /**
     * Asks for updates every 10000 ms, accepts them as often as every 5000 ms, with balanced power
     * accuracy; open so subclasses can change it.
     */
    open fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            interval = 10000L
            fastestInterval = 5000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    fun getLocationRequest() = locationRequest.value

    val deviceConnectionState: BinauralConnection
        get() = interactor.connectionState

    /**
     * Each call builds a new LiveData, so callers should keep the one they get; the soundAdjuster
     * must already hold a value, otherwise the !! throws.
     */
    fun getVolumeLevelSource() = NonNullMediatorLiveData(interactor.soundAdjuster.value!!)
            .mergeLiveData(interactor.soundAdjuster)

    /**
     * Re-reads the selected program when the posted one differs from the interactor's.
     */
    fun checkSelectedProgram() {
        if (programLiveData.value != interactor.selectedProgram ) {
            invalidateSelectedProgram()
        }
    }

    /**
     * With both aids connected the result is muted only when both sides are muted; states not
     * listed count as unmuted.
     */
    fun isCurrentSideMuted(): Boolean {
        return when (deviceConnectionState) {
            BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> interactor.isMuteLeft
            BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> interactor.isMuteRight
            BinauralConnection.TWO_OF_TWO -> interactor.isMuteLeft && interactor.isMuteRight
            else -> false
        }
    }

    /**
     * Both sides are read on the IO context, and each battery stream receives the same left and
     * right pair.
     */
    fun refreshBatteryData() = viewModelScope.launch(coroutineProvider.ioContext) {
        val leftInfo = BatteryInformation(
                Side.LEFT,
                interactor.leftBatteryLevel,
                interactor.isLeftDeviceConnected
        )
        val rightInfo = BatteryInformation(
                Side.RIGHT,
                interactor.rightBatteryLevel,
                interactor.isRightDeviceConnected
        )
        interactor.leftBatteryData.updateBoth(leftInfo, rightInfo)
        interactor.rightBatteryData.updateBoth(leftInfo, rightInfo)
    }

    /**
     * These refresh methods read the interactor off the main thread, so they use postValue rather
     * than setting values directly.
     */
    fun refreshMuteStates() = viewModelScope.launch(coroutineProvider.ioContext) {
        leftMuteState.postValue(interactor.isMuteLeft)
        rightMuteState.postValue(interactor.isMuteRight)
    }

    fun refreshLevels() = viewModelScope.launch(coroutineProvider.ioContext) {
        leftLevel.postValue(interactor.soundInLeftVolume)
        rightLevel.postValue(interactor.soundInRightVolume)
    }

    fun refreshProgramValues() = viewModelScope.launch(coroutineProvider.ioContext) {
        val left = interactor.volumeLeft
        val right = interactor.volumeRight
        leftValue.postValue(left)
        rightValue.postValue(right)
    }

    /**
     * When this view model is added as an observer of a lifecycle, it re-reads the connection
     * state on each resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun invalidateConnectionStatus() {
        updateConnectionState(interactor.connectionState)
    }

    /**
     * Default no-op hook; oldProgram can be null when there is no previous program.
     */
    open fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram){}

    @CallSuper
    open fun invalidateSelectedProgram(): HaDeviceProgram {
        val iProgram = interactor.selectedProgram

        selectedProgram = iProgram

        this.programLiveData.postValue(iProgram)
        return iProgram
    }

    /**
     * Picks the value of the connected side; with both connected it takes the side that is not
     * muted when the program unmutes on volume change, otherwise the higher value, e.g. left 5 and
     * right 7 give 7. Any other state falls back to the right value.
     */
    fun resolveVolume(currentProgram: HaDeviceProgram): Int {
        when (deviceConnectionState) {
            BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> {
                return leftValue.value
            }
            BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> {
                return rightValue.value
            }
            BinauralConnection.TWO_OF_TWO -> {
                val total = max(leftValue.value, rightValue.value)

                if (leftMuteState.value && !rightMuteState.value && currentProgram.isUnmuteOnVolumeChange) {
                    return rightValue.value
                } else if (rightMuteState.value && !leftMuteState.value && currentProgram.isUnmuteOnVolumeChange) {
                    return leftValue.value
                } else if (leftValue.value == rightValue.value) {
                    return total
                } else {
                    return total
                }
            }
            else -> {
            }
        }
        return rightValue.value
    }

    /**
     * Posts the program's last step index, e.g. 10 volume steps give 9, and resets volumeLevel to
     * its neutral step.
     */
    fun updateProgramIndex(program: HaDeviceProgram) {
        programIndex.postValue(program.volumeSteps - 1)
        volumeLevel.postValue(program.volumeNeutralStep)
    }

    /**
     * Runs on every assignment of connectionFlowState; WRONG_APP and APP_UPDATE_NEEDED both open
     * the updater at the app-update destination, HA_UPDATE_NEEDED at the firmware one, and other
     * states do nothing.
     */
    fun handleConnectionFlowState(state: ConnectionStatus) {
        when (state) {
            ConnectionStatus.WRONG_APP,
            ConnectionStatus.APP_UPDATE_NEEDED -> {
                this.provide()
                    .startFirmwareUpdaterScreen(FirmwareUpdateStartDestination.APP_UPDATE_NEEDED)
            }
            ConnectionStatus.HA_UPDATE_NEEDED -> {
                this.provide()
                    .startFirmwareUpdaterScreen(FirmwareUpdateStartDestination.FIRMWARE_UPDATE)
            }
            else -> {
            }
        }
    }

    fun updateConnectionState(value: BinauralConnection) {
        // The LiveData is posted asynchronously, while onConnectionStateChanged runs at once on
        // every call, even for a repeated value.
        connectionState.postIfChanged(value)
        onConnectionStateChanged(value)
    }

    @CallSuper
    open fun onConnectionStateChanged(connectionState: BinauralConnection) {
        // Opens the connection screen once per transition into DISCONNECTED; repeated DISCONNECTED
        // updates fall through to the flag logic below.
        if (connectionState != lastConnectionState && connectionState == BinauralConnection.DISCONNECTED) {
            updateConnectionFlags(false, false)
            provide().startConnectionScreen()
            lastConnectionState = connectionState
            return
        }
        // When all aids are connected, partlyConnected is cleared and anyAidConnected is set;
        // otherwise atLeastOneConnected fills partlyConnected and oneOfTwoConnected fills
        // anyAidConnected.
        if (connectionState.allConnected()) {
            updateConnectionFlags(false, true)
        } else {
            updateConnectionFlags(
                    connectionState.atLeastOneConnected(),
                    connectionState.oneOfTwoConnected()
            )
        }
        // Recorded on both paths so that the next call can detect a transition into DISCONNECTED.
        lastConnectionState = connectionState
    }

    open fun handleIntent(intent: Intent) {
        // The mapper returns a pair of nullable parts; a null pair means the intent carries no
        // connection information and is ignored.
        val mappedBinauralToConnectionState = interactor.connectionStatesMapper.apply(intent)

        if (mappedBinauralToConnectionState == null) {
            return
        }

        val binauralState = mappedBinauralToConnectionState.first
        val connectionFlowState = mappedBinauralToConnectionState.second
        
        if(binauralState != null) {
            updateConnectionState(binauralState)
        }

        // Checked before assigning because every assignment runs handleConnectionFlowState and may
        // open a screen again.
        if (connectionFlowState != null && connectionFlowState != this.connectionFlowState) {
            this.connectionFlowState = connectionFlowState
        }
    }

    /* Applies the value to the connected side(s); with both sides the other side keeps its offset */
    private fun computeSideValues(side: BinauralConnection, value: Int): Triple<Int, Int, Boolean> {
        // With both sides connected, the louder side takes the new value and the other keeps the
        // gap, floored at 0: left 4, right 6, value 8 gives right 8 and left 8-2=6; value 1 gives
        // left 0. The third element is always false.
        var left = leftValue.value
        var right = rightValue.value
        val mirror = max(0, value - abs(right - left))

        when (side) {
            // Setting value directly requires the main thread; for states not listed nothing
            // changes and the current values are returned.
            BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> leftValue.value = value
            BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> rightValue.value = value
            BinauralConnection.TWO_OF_TWO -> {
                if (left == right) {
                    leftValue.value = value
                    rightValue.value = value
                } else if (left > right) {
                    leftValue.value = value
                    rightValue.value = mirror
                } else if (right > left) {
                    rightValue.value = value
                    leftValue.value = mirror
                }
            }
            else -> {
            }
        }

        return Triple(leftValue.value, rightValue.value, false)
    }

    /**
     * The local values are updated first, then only the connected side(s) are sent to the
     * interactor; in other states nothing is sent.
     */
    fun setVolumeForSide(volume : Int, onVolumeChange: Boolean): Triple<Int, Int, Boolean> {
        val side = deviceConnectionState
        val sideValues = computeSideValues(side, volume)
        val (valueLeft, valueRight) = sideValues

        when (side) {
            BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> {
                interactor.setLeftVolume(valueLeft, onVolumeChange)
            }
            BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> {
                interactor.setRightVolume(valueRight, onVolumeChange)
            }
            BinauralConnection.TWO_OF_TWO -> {
                interactor.setVolumeForSide(Side.BOTH, valueLeft, valueRight, onVolumeChange)
            }
            else -> {
            }
        }

        return sideValues
    }

    fun resolveProgramType(program: HaDeviceProgram, fixme: FixMe?, sslState: IpSavedState?): PersonalProgramType {
        // A personal program is classified by the key it is based on, not by its own key.
        val programKey = if(program.hasPersonalProgramKey()) program.basedOnProgramKey else program.programKey

        val selection = fixme?.selection
        val hasSelection = selection != null && selection.isNotBlank()

        // TS3 keys win first, and a non-blank fix-me selection or a FIX_ME program type gives
        // FIX_ME; otherwise an SSL program type or any saved state gives SSL, e.g. a NORMAL
        // program with non-null sslState is SSL, and the rest is ASHA for special keys and NORMAL
        // for the others.
        return when{
            HaDeviceProgram.isTs3ProgramKey(programKey) -> PersonalProgramType.PP_TYPE_TS3
            program.personalProgramType != PersonalProgramType.PP_TYPE_FIX_ME && !hasSelection -> {
                if ((program.personalProgramType != PersonalProgramType.PP_TYPE_SSL && sslState == null) || hasSelection) {
                    if(HaDeviceProgram.isSpecialProgramKey(programKey)) {
                        PersonalProgramType.PP_TYPE_ASHA
                    } else {
                        PersonalProgramType.PP_TYPE_NORMAL
                    }
                } else {
                    PersonalProgramType.PP_TYPE_SSL
                }
            }
            else -> PersonalProgramType.PP_TYPE_FIX_ME
        }
    }

    /**
     * Member extension, so it can only be called in the scope of this view model or its
     * subclasses; it simply posts the value.
     */
    fun <T> MutableLiveData<T>.postLiveValue(value: T) {
        postValue(value)
    }


    private fun updateConnectionFlags(partlyConnected: Boolean, anyAidConnected: Boolean) {
        this.partlyConnected.postValue(partlyConnected)
        this.anyAidConnected.postValue(anyAidConnected)
    }

    /**
     * ObservableProperty calls afterChange after every assignment, including one with an unchanged
     * value, so the routing in handleConnectionFlowState runs each time.
     */
    private class ConnectionFlowProperty(value: ConnectionStatus, val model: BaseViewModel) :
            ObservableProperty<ConnectionStatus>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: ConnectionStatus, newValue: ConnectionStatus) {
            model.handleConnectionFlowState(newValue)
        }
    }
}
