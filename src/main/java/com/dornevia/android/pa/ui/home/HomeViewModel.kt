package com.dornevia.android.pa.ui.home

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.events.InteractorFactory
import com.dornevia.android.pa.observable.CombinedMuteStateLiveData
import com.dornevia.android.pa.observable.CombinedVolumeLiveData
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.selection.ProgramSelectionTracker
import com.dornevia.android.pa.settings.ParcelableIntArray
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.ActionItemLists
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.SuspendConsumer
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The home screen's program card: the program list and selection, the program's option sheets
 * and photo, volume and mute, and the volume bubbles' timeout.
 */
class HomeViewModel internal constructor(
    interactor: DorneviaSdkInteractor,
    private val programDataInteractor: ProgramDataInteractor,
    private val preferences: AppPreferences,
    private val programListTransformer: ModelListTransformer,
    private val selectionTracker: ProgramSelectionTracker,
    coroutineProvider: CoroutineScopeOwner,
    private val resourceResolver: ResourceResolver,
    private val textConsumer: SuspendConsumer<String>,
    private val interactorFactory: dagger.Lazy<InteractorFactory>,
    private val router: HomeRouter,
    private val trackerManager: AppAnalyticsTracker,
    private val stackSelector: StackSelector
) : BaseViewModel(coroutineProvider, interactor) {

    override fun provide(): HomeRouter = router

    /** Kept active by the screen: refreshes volumes and levels whenever the devices become ready. */
    val initialState: LiveData<Boolean> = inputEnabled.map { ready ->
        if (ready) {
            refreshProgramValues()
            refreshLevels()
        }
        ready
    }

    val items: MutableLiveData<List<HaDeviceProgram>> = programListTransformer.getResultLiveData()
    val selectedProgramKey: LiveData<Int> = programLiveData.map { it.programKey }
    val selectedProgramIndex = MutableLiveData(-1)
    val healthStatus = connectionState

    val programTitle: LiveData<String> = programLiveData.map { programTitle(it) }
    val programDescription: LiveData<String> = programLiveData.map { program ->
        val textRes = trackerManager.programResourcesFactory.getProgramResource(program).textResourceId
        if (textRes != 0) resourceResolver.getString(textRes) else ""
    }
    val isProgramDescriptionVisible: LiveData<Boolean> = programDescription.map { it.isNotEmpty() }
    val programImage: LiveData<String> = programLiveData.map { programImagePath(it) }

    /**
     * The card's volume bar and option button show while a hearing aid is connected (BaseViewModel
     * posts anyAidConnected for any connected aid, partlyConnected for one aid of two).
     */
    val controlsVisibility: NonNullMediatorLiveData<Int> = NonNullMediatorLiveData(View.INVISIBLE).apply {
        addSource(partlyConnected) { setValue(if (it || anyAidConnected.value) View.VISIBLE else View.INVISIBLE) }
        addSource(anyAidConnected) { setValue(if (it || partlyConnected.value) View.VISIBLE else View.INVISIBLE) }
    }
    val inputDisabled: LiveData<Boolean> = inputEnabled.map { !it }
    val volumeMeterSteps: NonNullMediatorLiveData<Int> = NonNullMediatorLiveData(selectedProgram.volumeSteps).apply {
        addSource(programLiveData) { setValue(it.volumeSteps) }
    }

    val programsChanged: LiveData<List<HaDeviceProgram>> = interactor.programListData
    val programStateChanged: LiveData<HaDeviceProgram> = interactor.selectedProgramData

    val combinedMute = CombinedMuteStateLiveData(coroutineProvider, viewModelScope, leftMuteState, rightMuteState, interactor)
    val combinedVolume = CombinedVolumeLiveData(interactor, rightValue, leftValue)
    val equalizer: LiveData<ParcelableIntArray> = interactor.finetuningData
    val soundMixer: LiveData<Int> = interactor.soundAdjuster

    /** The bubbles' values: both sides together (center), and each side. */
    val singlePanelIndex: MutableLiveData<Int> = combinedVolume
    val leftPanelIndex: MutableLiveData<Int> = leftValue
    val rightPanelIndex: MutableLiveData<Int> = rightValue

    /** Visibility of the center, left and right bubble. */
    val firstPanelVisibility = NonNullMediatorLiveData(View.INVISIBLE)
    val secondPanelVisibility = NonNullMediatorLiveData(View.INVISIBLE)
    val thirdPanelVisibility = NonNullMediatorLiveData(View.INVISIBLE)

    val volumeBubblesTimeout = SingleLiveEvent<Unit>()
    private var bubbleTimeoutJob: Job? = null

    val moreOptionsEvent = SingleLiveEvent<List<BottomSheetItem>>()
    val changePhotoEvent = SingleLiveEvent<List<BottomSheetItem>>()
    val choosePhotoEvent = SingleLiveEvent<Unit>()
    val takePhotoEvent = SingleLiveEvent<Int>()
    val connectionStatusEvent = SingleLiveEvent<Unit>()

    /** Picked and taken photos come back as the path under "currentPhotoPath" (empty when cancelled). */
    val pickPhotoCallback = ActivityResultCallback<Bundle> { savePhoto(it, "gallery") }
    val takePhotoCallback = ActivityResultCallback<Bundle> { savePhoto(it, "camera") }

    /** Selects the program and records its use (the privacy event of the program tasks). */
    fun onProgramClicked(position: Int) {
        val program = items.value?.getOrNull(position) ?: return
        interactor.selectedProgram = program
        // Built here: the factory's interactors observe LiveData, which only the main thread may do.
        val events = interactorFactory.get()
        viewModelScope.launch(coroutineProvider.ioContext) {
            events.createPrivacyEventSender().apply {
                programInfo = program
                programPreferences = programDataInteractor.getPreferencesForProgram(program)
                run()
            }
        }
    }

    /** A long press opens the options of the pressed program, which need not be the selected one. */
    fun onProgramLongClicked(position: Int) {
        val program = items.value?.getOrNull(position) ?: return
        moreOptionsEvent.setValue(optionsFor(program))
    }

    fun onMoreClicked() {
        moreOptionsEvent.setValue(optionsFor(selectedProgram))
    }

    /**
     * The bar (or the toolbar's list) picked a program by its place in the list; the selection is
     * then the program at that place.
     */
    fun onMenuItemClicked(position: Int) = onProgramClicked(position)

    fun onOptionSelected(id: Int) {
        val program = selectionTracker.program ?: selectedProgram
        when (id) {
            R.id.change_photo -> changePhotoEvent.setValue(
                ActionItemLists.buildPhotoOptions(programImagePath(program).isNotEmpty())
            )
            R.id.choose_photo -> choosePhotoEvent.setValue(Unit)
            R.id.take_photo -> takePhotoEvent.setValue(program.programKey)
            R.id.reset_photo -> viewModelScope.launch(coroutineProvider.ioContext) {
                programDataInteractor.savePhotoUri(program, "")
                trackerManager.programResourcesFactory.refreshProgram(program)
                trackerManager.launchProgramImageUpdate(program, "reset")
                programListTransformer.getResultLiveData().postValue(items.value)
            }
            R.id.addLocationFragment -> provide().navigateToAddLocation(program.programKey)
        }
        // Save-as, delete and unpair are acted on by the programs' view model.
        selectionTracker.option.postValue(id)
    }

    fun onBatteryIconClicked() {
        trackerManager.logShowBatteryStatus()
        connectionStatusEvent.setValue(Unit)
    }

    fun onVolumeBubbleShown() = showBubble()

    /**
     * Shows one bubble for both sides, or one per side while two connected hearing aids are set
     * apart; they fade out a while after the last change.
     */
    fun showBubble() {
        val split = deviceConnectionState == BinauralConnection.TWO_OF_TWO && leftValue.value != rightValue.value
        firstPanelVisibility.setValue(if (split) View.INVISIBLE else View.VISIBLE)
        secondPanelVisibility.setValue(if (split) View.VISIBLE else View.INVISIBLE)
        thirdPanelVisibility.setValue(if (split) View.VISIBLE else View.INVISIBLE)
        bubbleTimeoutJob?.cancel()
        bubbleTimeoutJob = viewModelScope.launch {
            delay(BUBBLE_TIMEOUT_MS)
            volumeBubblesTimeout.setValue(Unit)
        }
    }

    fun setVolume(volume: Int, fromUser: Boolean) {
        trackerManager.logVolumeChanged(setVolumeForSide(volume, fromUser), fromUser)
    }

    fun onMuteClicked() = viewModelScope.launch(coroutineProvider.mainImmediateContext) {
        val mute = !combinedMute.value
        trackerManager.logMuteUsed(mute, false)
        interactor.setSoundInMute(mute)
    }

    fun onViewPaused() {
        bubbleTimeoutJob?.cancel()
    }

    fun resetProgram() {
        // The SDK puts the program's own settings back on the hearing aids.
        interactor.deviceService.resetState()
        refreshProgramValues()
    }

    fun updateSelectedProgram() {
        val key = selectedProgram.programKey
        selectedProgramIndex.value = items.value?.indexOfFirst { it.programKey == key } ?: -1
    }

    private fun optionsFor(program: HaDeviceProgram): List<BottomSheetItem> {
        selectionTracker.program = program
        val title = programTitle(program)
        return when {
            program.hasPersonalProgramKey() -> ActionItemLists.buildEditListWithLocation(title, R.string.geofence_add)
            program.isTs3Related -> ActionItemLists.buildPhotoAndUnpairTvList(title)
            else -> ActionItemLists.buildPhotoListWithLocation(title, R.string.geofence_add)
        }
    }

    /** The program's own name as the program list shows it (a personal program's stored name, not its base's). */
    private fun programTitle(program: HaDeviceProgram): String =
        trackerManager.programResourcesFactory.getOrCreateProgramResource(program).localizedName

    private fun programImagePath(program: HaDeviceProgram): String =
        trackerManager.programResourcesFactory.getProgramResource(program).programImagePath

    private fun savePhoto(result: Bundle, source: String) {
        val path = result.getString("currentPhotoPath")?.takeIf { it.isNotEmpty() } ?: return
        val program = selectionTracker.program ?: selectedProgram
        viewModelScope.launch(coroutineProvider.ioContext) {
            programDataInteractor.savePhotoUri(program, path)
            trackerManager.programResourcesFactory.refreshProgram(program)
            trackerManager.launchProgramImageUpdate(program, source)
            programListTransformer.getResultLiveData().postValue(items.value)
        }
    }

    private companion object {
        const val BUBBLE_TIMEOUT_MS = 3000L
    }
}
