package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.pa.events.InteractorFactory
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.selection.ProgramSelectionTracker
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.ActionItemLists
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.firmware.BoxPreferences
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen's program actions: save (as new or over the personal program), rename, delete,
 * reset, unpair the TV streamer and the help overlay.
 */
class HomeProgramsViewModel internal constructor(
    interactor: DorneviaSdkInteractor,
    private val programDataInteractor: ProgramDataInteractor,
    private val preferences: AppPreferences,
    private val interactorFactory: dagger.Lazy<InteractorFactory>,
    private val selectionTracker: ProgramSelectionTracker,
    coroutineProvider: CoroutineScopeOwner,
    private val router: HomeRouter,
    private val resources: AndroidResourceProvider,
    private val boxPreferences: BoxPreferences,
    private val showFlag: Boolean,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, interactor) {

    override fun provide(): HomeRouter = router

    val programs: LiveData<List<HaDeviceProgram>> = interactor.programListData

    val resetDialogEvent = SingleLiveEvent<Unit>()
    val programCreationRequest = SingleLiveEvent<Map<String, Any?>>()
    val programUpdateRequest = SingleLiveEvent<Map<String, Any?>>()
    val saveOptionsEvent = SingleLiveEvent<List<BottomSheetItem>>()
    val bothHaMustBeConnectedEvent = SingleLiveEvent<HomeChangeType>()
    val maxPersonalProgramsReachedEvent = SingleLiveEvent<Unit>()
    val deleteProgramEvent = SingleLiveEvent<String>()

    val isAnyAidConnected: LiveData<Boolean> = connectionState.map { it.atLeastOneConnected() }
    val isProgramActive: LiveData<Boolean> = programLiveData.map { !it.isEmptyProgram }
    /** A personal program: its name on the card can be edited, and save offers to save it as a new one. */
    val isFeature: LiveData<Boolean> = programLiveData.map { it.hasPersonalProgramKey() }
    val programActionCaptionId: LiveData<Int> = isFeature.map { personal ->
        if (personal) R.string.general_save_as else R.string.general_save
    }

    /** The save screen answers with the name, type, icon and the program it saved. */
    val programCreationCallback = ActivityResultCallback<Bundle> { savePreferences(it, false) }
    val programUpdateCallback = ActivityResultCallback<Bundle> { savePreferences(it, true) }

    private val optionObserver = Observer<Int> { onOption(it) }

    init {
        selectionTracker.option.observeForever(optionObserver)
    }

    override fun onCleared() {
        selectionTracker.option.removeObserver(optionObserver)
        super.onCleared()
    }

    fun <T> sendEvent(event: MutableLiveData<T>, value: T) {
        event.value = value
    }

    fun onResetClicked() {
        resetDialogEvent.setValue(Unit)
    }

    fun onResetDialogClosed(cancelled: Boolean) {
        trackerManager.logResetSettings(cancelled, selectedProgram)
    }

    fun onSaveClicked() {
        val program = selectedProgram
        when {
            onlyOneOfTwoConnected() -> sendEvent(bothHaMustBeConnectedEvent, HomeChangeType.CREATE)
            program.hasPersonalProgramKey() -> saveOptionsEvent.setValue(
                ActionItemLists.buildSaveAsList(programName(program))
            )
            else -> requestCreation(program)
        }
    }

    fun onSaveOptionSelected(id: Int) {
        val program = selectedProgram
        when (id) {
            R.id.save_as -> requestCreation(program)
            R.id.save -> programUpdateRequest.setValue(saveRequest(program))
        }
    }

    /**
     * Renames the selected program from the name field ([source] names the field for the log);
     * [onStored] runs on the main thread once the name is stored and the program's resource refreshed.
     */
    fun updateProgram(source: String, name: String, onStored: () -> Unit) {
        val program = selectedProgram
        viewModelScope.launch(coroutineProvider.ioContext) {
            val stored = programDataInteractor.loadPreferencesForProgram(program)
            if (stored != null) {
                programDataInteractor.updatePreferences(stored.copy(name = name))
            } else {
                programDataInteractor.createNewProgramPreference(program, null, name)
            }
            trackerManager.programResourcesFactory.refreshProgram(program)
            withContext(coroutineProvider.mainImmediateContext) { onStored() }
            trackerManager.logScreenChange(source, "program_name")
        }
    }

    fun updateProgramSelection(program: HaDeviceProgram, position: Int) {
        selectionTracker.program = programs.value?.getOrNull(position) ?: program
    }

    fun deleteProgram() {
        val program = selectionTracker.program ?: selectedProgram
        // The hearing aids drop the personal program (by its key) before its stored data goes.
        interactor.deviceService.isChannelEnabled(program.programKey)
        viewModelScope.launch(coroutineProvider.ioContext) {
            val stored = programDataInteractor.getPreferencesForProgram(program)
            programDataInteractor.deleteProgram(program)
            if (stored != null) {
                interactorFactory.get().createEventSender().apply {
                    programInfo = program
                    programPreferences = stored
                    run()
                }
            }
            trackerManager.programResourcesFactory.removeProgramKeys(listOf(program.programKey))
            deleteProgramEvent.postValue(programName(program))
        }
    }

    /** Forgets the TV streamer's stored state (firmware version, alert) so it is set up anew. */
    fun unpairTv() {
        boxPreferences.reset(null)
        trackerManager.logForgetHa()
    }

    fun onHelpClicked() {
        trackerManager.logScreenHelpUsed("home")
    }

    fun onHelpOverlayClosed() = refreshProgramState()

    /**
     * A Sound Sense session that ended with a result may have changed the program: read it again. One
     * saved from Sound Sense (the save screen's answer with the session's tag, FixMe and A/B data)
     * becomes a new personal program.
     */
    fun handleActivityResult(resultCode: Int, intent: Intent?) {
        val result = intent?.extras
        if (resultCode == Activity.RESULT_OK && result?.getBoolean("saved_from_ssl") == true) savePreferences(result, false)
        if (resultCode == Activity.RESULT_OK) refreshProgramState()
    }

    fun refreshProgramState() {
        invalidateSelectedProgram()
        refreshProgramValues()
    }

    private fun onOption(id: Int) {
        val program = selectionTracker.program ?: selectedProgram
        when (id) {
            R.id.action_homeFragment_to_save_program_navigation ->
                if (onlyOneOfTwoConnected()) sendEvent(bothHaMustBeConnectedEvent, HomeChangeType.UPDATE)
                else programUpdateRequest.setValue(saveRequest(program))
            R.id.delete_program ->
                if (onlyOneOfTwoConnected()) sendEvent(bothHaMustBeConnectedEvent, HomeChangeType.DELETE)
                else deleteProgramEvent.setValue(programName(program))
        }
    }

    private fun onlyOneOfTwoConnected() = deviceConnectionState == BinauralConnection.LEFT_OF_TWO ||
            deviceConnectionState == BinauralConnection.RIGHT_OF_TWO

    /** A new personal program needs a free slot, which the device lists as an empty program. */
    private fun requestCreation(program: HaDeviceProgram) {
        if (programs.value.orEmpty().none { it.isEmptyProgram }) {
            maxPersonalProgramsReachedEvent.setValue(Unit)
        } else {
            programCreationRequest.setValue(saveRequest(program))
        }
    }

    private fun saveRequest(program: HaDeviceProgram): Map<String, Any?> = mapOf(
        "program_name" to programName(program),
        "program_type" to resolveProgramType(program, null, null),
        "target_program" to program
    )

    /** The hearing aids store the program (a new personal program, or the personal one updated), then its name and icon are kept. */
    private fun savePreferences(result: Bundle, updated: Boolean) {
        val target = result.get("target_program") as? HaDeviceProgram ?: return
        (result.get("program_type") as? PersonalProgramType)?.let { target.personalProgramType = it }
        val program = if (updated) interactor.deviceService.copyProgram(target) else interactor.deviceService.cloneProgram(target)
        val name = result.getString("program_name")
        val icon = result.getString("program_icon")
        // Built here, on the main thread: the event sender's interactor observes live data.
        val events = interactorFactory.get()
        viewModelScope.launch(coroutineProvider.ioContext) {
            val stored = programDataInteractor.loadPreferencesForProgram(program)
            if (stored != null) {
                programDataInteractor.updatePreferences(
                    stored.copy(name = name ?: stored.name, iconResourceIdentifier = icon ?: stored.iconResourceIdentifier)
                )
            } else {
                programDataInteractor.createNewProgramPreference(program, icon, name)
            }
            programDataInteractor.createIpData(
                program, result.get("ip_tag") as? IpTag, result.get("ip_saved_state") as? IpSavedState, result.get("fix_me_data") as? FixMe
            )
            events.createPersonalEventSender().apply {
                programInfo = program
                this.updated = updated
                run()
            }
            trackerManager.programResourcesFactory.refreshProgram(program)
        }
    }

    /** The program's own name (a personal program's stored name, not its base's): an update keeps it. */
    private fun programName(program: HaDeviceProgram): String =
        trackerManager.programResourcesFactory.getOrCreateProgramResource(program).localizedName
}
