package com.dornevia.android.pa.observable

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.base.BaseInteractor
import com.dornevia.android.pa.settings.ParcelableIntArray
import com.dornevia.android.pa.util.describeDeviceList
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection.ConnectionEventMapper
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.device.battery.ProximityLevel
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The screens' view of the SDK: the hearing aids' connection, devices, programs, volumes, mute,
 * sound-in levels, batteries, fine tuning and firmware status, as values read on demand and as
 * LiveData fed by the SDK's broadcasts and callbacks.
 */
open class DorneviaSdkInteractor internal constructor(
    dorneviaSdk: DorneviaSdk,
    private val coroutineProvider: CoroutineScopeOwner,
    internal val connectionStatesMapper: ConnectionEventMapper
) : BaseInteractor(dorneviaSdk) {

    // region connection
    val connectionStateChanges: Flow<BinauralConnection>
        get() = deviceService.stateFlow

    /** True once a device has finished initialising. */
    val isInitialized: Boolean
        get() = initializedDevices.isNotEmpty()

    /** True when every connected device is initialised. */
    val isDevicesReady: Boolean
        get() = connectedDevices.isNotEmpty() && connectedDevices.all { it.isInitialized }

    /** Posts the TV streaming state: DualBooleanLiveData feeds it from the SDK's onTvStreamingChanged. */
    val tvStreamingData: MutableLiveData<Boolean> = DualBooleanLiveData(dorneviaSdk)

    /** Ends the TV streamer's pending connection; the hearing aids stay connected. */
    fun disconnectIfNeeded() {
        dorneviaSdk.activeTs3DeviceService.onDone()
    }

    /** Volume changes go to both sides together when the aids are binaurally connected. */
    fun isSyncEnabled(): Boolean = connectionState == BinauralConnection.TWO_OF_TWO
    // endregion

    // region devices
    val connectedDevices: Collection<HaDevice>
        get() = devices.filter { it.isEnabled }

    val initializedDevices: Collection<HaDevice>
        get() = devices.filter { it.isInitialized }

    /** The device that leads: the first initialised one, else the first known one. */
    val masterDevice: HaDevice
        get() = initializedDevices.firstOrNull() ?: devices.first()

    val hearingAidIdentity
        get() = masterDevice.identity

    fun getMasterDeviceLevel(): Int = deviceService.getSideStepLevel(masterDevice.side)

    fun hasSymmetricDevices(): Boolean =
        connectedDevices.map { it.modelCode }.distinct().size <= 1

    val isLeftDeviceConnected: Boolean
        get() = connectedDevices.any { it.side == Side.LEFT }

    val isRightDeviceConnected: Boolean
        get() = connectedDevices.any { it.side == Side.RIGHT }
    // endregion

    // region programs
    var selectedProgram: HaDeviceProgram by ProgramDelegate(dorneviaSdk)

    val programList: List<HaDeviceProgram>
        get() = deviceService.programs

    val programListData: LiveData<List<HaDeviceProgram>> = ProgramListLiveData(dorneviaSdk)

    val selectedProgramData: MutableLiveData<HaDeviceProgram> = SelectedProgramLiveData(dorneviaSdk, null)

    /** The selected program's position, counted from 1. */
    val selectedProgramPositionData: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        selectedProgramData.observeForever { program ->
            postValue(programList.indexOfFirst { it.programKey == program.programKey } + 1)
        }
    }

    /** The selected program's position, counted from 1, as read now. */
    val selectedProgramPosition: Int
        get() = programList.indexOfFirst { it.programKey == selectedProgram.programKey } + 1

    fun findProgramById(programKey: Int): HaDeviceProgram? =
        programList.firstOrNull { it.programKey == programKey }

    fun getProgramForDevice(device: HaDevice, programKey: Int): HaDeviceProgram? =
        device.programs.firstOrNull { it.programKey == programKey }

    fun getActiveProgram(): HaDeviceProgram = selectedProgram
    // endregion

    // region volume and mute
    val isMuteLeft: Boolean by SideMuteDelegate(dorneviaSdk, Side.LEFT)
    val isMuteRight: Boolean by SideMuteDelegate(dorneviaSdk, Side.RIGHT)

    private val muteData = SideMuteLiveData(dorneviaSdk)
    val leftMuteData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        muteData.filterBySide(Side.LEFT).observeForever { postValue(it.pairFlag()) }
    }
    val rightMuteData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        muteData.filterBySide(Side.RIGHT).observeForever { postValue(it.pairFlag()) }
    }

    val volumeLeft: Int
        get() = deviceService.getSideStepLevel(Side.LEFT)

    val volumeRight: Int
        get() = deviceService.getSideStepLevel(Side.RIGHT)

    private val volumeData = VolumeLevelsLiveData(dorneviaSdk)
    val leftVolumeData: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        volumeData.observeForever { postValue(it.tripleFirst()) }
    }
    val rightVolumeData: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        volumeData.observeForever { postValue(it.tripleSecond()) }
    }

    fun setLeftVolume(volume: Int, sync: Boolean) = setVolumeForSide(Side.LEFT, volume, volumeRight, sync)

    fun setRightVolume(volume: Int, sync: Boolean) = setVolumeForSide(Side.RIGHT, volumeLeft, volume, sync)

    /** With [sync], the other side follows; otherwise only [side] changes. */
    fun setVolumeForSide(side: Side, left: Int, right: Int, sync: Boolean) {
        when {
            sync || side == Side.BOTH -> setBothVolumes(left, right, false)
            side == Side.LEFT -> deviceService.applyGain(Side.LEFT, left, false, false)
            else -> deviceService.applyGain(Side.RIGHT, right, false, false)
        }
    }

    /** Sets both sides; [disabled] leaves the mute state as it is. */
    fun setBothVolumes(left: Int, right: Int, disabled: Boolean) {
        deviceService.applyGain(Side.LEFT, left, false, !disabled)
        deviceService.applyGain(Side.RIGHT, right, false, !disabled)
    }

    /** The sound mixer's level. */
    fun setVolume(level: Int) {
        deviceService.setChannelEnabled(level, true)
    }

    val soundAdjuster: MutableLiveData<Int> = SoundMixerLiveData(dorneviaSdk)
    // endregion

    // region sound-in (TV streamer)
    val soundInLeftVolume: Int
        get() = deviceService.getSideLevel(Side.LEFT)

    val soundInRightVolume: Int
        get() = deviceService.getSideLevel(Side.RIGHT)

    val soundInVolume: Int
        get() = maxOf(soundInLeftVolume, soundInRightVolume)

    private val soundInData = SideLevelLiveData(dorneviaSdk)
    val leftSoundInData: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        soundInData.filterBySide(Side.LEFT).observeForever { postValue(it.pairValue()) }
    }
    val rightSoundInData: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        soundInData.filterBySide(Side.RIGHT).observeForever { postValue(it.pairValue()) }
    }

    val isSoundInMutedForCurrentSide: Boolean
        get() = deviceService.hasFlagForSide(masterDevice.side)

    fun setSoundInMute(mute: Boolean) = deviceService.setMuted(mute)

    private val soundInSettings = SideBooleanLiveData(dorneviaSdk)

    fun getSoundInMuteData(): LiveData<Pair<Side, Boolean>> = soundInSettings

    val leftChannelSettings: LiveData<ProximityLevel> = SideDeviceLiveData(dorneviaSdk, Side.LEFT)
    val rightChannelSettings: LiveData<ProximityLevel> = SideDeviceLiveData(dorneviaSdk, Side.RIGHT)
    // endregion

    // region battery
    val leftBatteryData = BatteryLiveData(coroutineProvider, Side.LEFT, dorneviaSdk)
    val rightBatteryData = BatteryLiveData(coroutineProvider, Side.RIGHT, dorneviaSdk)

    val leftBatteryFlow: Flow<BatteryInformation>
        get() = leftBatteryData.state_

    val rightBatteryFlow: Flow<BatteryInformation>
        get() = rightBatteryData.state_

    val bothBatteryFlow: Flow<Pair<BatteryInformation, BatteryInformation>>
        get() = leftBatteryFlow.combine(rightBatteryFlow) { left, right -> left to right }
    // endregion

    // region fine tuning
    // Its setter takes another JVM name: setFinetuning(value) below is called as a function too.
    @set:JvmName("assignFinetuning")
    var finetuning: Finetuning by FinetuningPropertyDelegate(dorneviaSdk)

    val currentFinetuning: Finetuning
        get() = finetuning

    val finetuningData: LiveData<ParcelableIntArray> = FinetuningLiveData(dorneviaSdk)

    fun currentEqualizer(): ParcelableIntArray = ParcelableIntArray.fromSettings(finetuning)

    fun setFinetuning(value: Finetuning) {
        finetuning = value
    }

    /** Applies the equaliser indices; false when the SDK refuses them. */
    fun trySetFittingIndices(indices: IntArray): Boolean =
        runCatching { setFinetuning(Finetuning(indices)) }.isSuccess
    // endregion

    // region firmware
    private val updateProgress = MutableLiveData<Float>()
    val firmwareUpdateStatus: LiveData<Result<Short>> = UpdateStatusLiveData(dorneviaSdk, updateProgress)
    // endregion

    /** Stores where the hearing aids were last connected. */
    fun updateLocation(location: Location) = deviceService.appInfo.updateLocation(location, connectionState)

    companion object {
        /** A readable description of [error] with the devices known at the time. */
        fun describeError(interactor: DorneviaSdkInteractor, error: Throwable): String =
            "${error.javaClass.simpleName}: ${error.message}${interactor.deviceService.describeDeviceList}"
    }
}
