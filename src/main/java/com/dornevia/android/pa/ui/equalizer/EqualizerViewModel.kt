package com.dornevia.android.pa.ui.equalizer

import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.ProgramCategory
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.soundmenu.PresetItem
import com.dornevia.android.pa.util.asLiveDataList
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

@FlowPreview
@ExperimentalCoroutinesApi
class EqualizerViewModel(
    interactor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, interactor), LifecycleObserver {

    override fun provide(): HomeRouter = router

    /**
     * Keep track of the changed program.
     */
    private var programChanged = false

    /**
     * Whether the user changed a band, so the values are reported on pause.
     */
    private var pendingSave = false

    /**
     * Collector of [eqValuesFlow] started on resume.
     */
    private var eqValuesJob: Job? = null

    /**
     * Preset names list.
     */
    private val presetNames: List<String> = presetValues.keys.map { "preset${it + 1}" }

    /**
     * Tracks current fitting indexes for the bass, middle and treble.
     */
    private val eqValuesFlow: MutableStateFlow<IntArray>

    /**
     * Tracks current bass level indexes (i.e bar position).
     */
    val bassLevel: MutableLiveData<Int>

    /**
     * Tracks current middle level indexes (i.e bar position).
     */
    val middleLevel: MutableLiveData<Int>

    /**
     * Tracks current treble level indexes (i.e bar position).
     */
    val trebleLevel: MutableLiveData<Int>

    /**
     * Tracks the current eq values, and whether the values have changed.
     */
    val eqValuesAndChanged: MutableLiveData<Pair<IntArray, Boolean>>

    init {
        val equalizer = interactor.currentEqualizer()
        eqValuesFlow = MutableStateFlow(equalizer.values)
        // The array must hold at least three entries, in bass, middle, treble order.
        val (bass, middle, treble) = equalizer.values
        bassLevel = MutableLiveData(bass)
        middleLevel = MutableLiveData(middle)
        trebleLevel = MutableLiveData(treble)
        eqValuesAndChanged = MutableLiveData(equalizer.values to false)
    }

    /**
     * Tracks the selected preset.
     */
    val selectedPreset = NonNullMediatorLiveData(-1)

    /**
     * Preset items shown to the user, in preset id order.
     */
    val presetItems = asLiveDataList(
        PresetItem(R.string.equalizer_preset1, R.drawable.ic_equalizer_more_speech),
        PresetItem(R.string.equalizer_preset2, R.drawable.ic_equalizer_more_clarity),
        PresetItem(R.string.equalizer_preset3, R.drawable.ic_equalizer_less_sharp),
        PresetItem(R.string.equalizer_preset4, R.drawable.ic_equalizer_less_echo)
    )

    /**
     * Observe band values.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() = viewModelScope.launch(coroutineProvider.mainImmediateContext) {
        // Shows the matching preset at once, without waiting for the first sampled value.
        presetIdFor()

        // Sample updates every 300ms, only if there is at least one changed value.
        eqValuesFlow
            .sample(300)
            .flowOn(coroutineProvider.mainImmediateContext)
            .collect { values ->
                presetIdFor(values)
                // Writes reach the device at most once per 300ms, and only the latest values in
                // each window are sent. A StateFlow hands a new collector its current value, so
                // the current values are also written once after each resume.
                interactor.trySetFittingIndices(values)
            }
    }.also { eqValuesJob = it }

    /**
     * If needed, report the changes on [Lifecycle.Event.ON_PAUSE].
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        eqValuesJob?.cancel()
        if (pendingSave) {
            trackerManager.launchEqualizerUpdate(eqValuesFlow.value, selectedProgram)
            pendingSave = false
        }
    }

    /**
     * Track current screen.
     */
    fun trackScreen() = viewModelScope.launch(coroutineProvider.ioContext) {
        trackerManager.logHelpUsed(
            "equalizer",
            ProgramCategory.classify(selectedProgram)
        )
    }

    /**
     * Actions for selected program change.
     */
    override fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) {
        programChanged = true
        // The true flag marks values that came from the new program rather than from the user.
        eqValuesAndChanged.postValue(interactor.currentEqualizer().values to true)
    }

    /**
     * Tracks the bass, middle, or treble level indexes (i.e bar position).
     *
     * @param id element [id] that changed value.
     * @param eqValues current equalizer triple values.
     */
    fun onBandChanged(@IdRes id: Int, fromUser: Boolean, eqValues: IntArray) {
        // Same bass, middle, treble order as the preset arrays.
        val bassLevel = eqValues[0]
        val middleLevel = eqValues[1]
        val trebleLevel = eqValues[2]
        // An unknown id returns before the flow is touched, so nothing is written or saved.
        when (id) {
            R.id.bandSeekBarLeft -> this.bassLevel.value = bassLevel
            R.id.bandSeekBarCenter -> this.middleLevel.value = middleLevel
            R.id.bandSeekBarRight -> this.trebleLevel.value = trebleLevel
            else -> return
        }
        // A StateFlow skips values equal to its current one, and an IntArray is equal only to
        // itself. A new array with the same contents is therefore still sent, but reassigning the
        // same instance is not.
        eqValuesFlow.value = eqValues

        // Changes that did not come from the user still reach the device through the flow. They
        // are neither reported on pause nor re-matched to a preset here.
        if (!fromUser) return

        pendingSave = fromUser
        viewModelScope.launch { presetIdFor(eqValues) }
    }

    /**
     * When applying presets, update the ui and notify interactor.
     *
     * @param id preset id.
     */
    fun applyPreset(id: Int) {
        // An id that is not a preset key keeps the current values.
        val eqValues = presetValues.getOrDefault(id, eqValuesFlow.value)
        eqValuesAndChanged.postValue(eqValues to true)
        eqValuesFlow.value = eqValues
        updateLevels(eqValues)

        viewModelScope.launch(coroutineProvider.mainImmediateContext) {
            interactor.trySetFittingIndices(eqValues)

            // and finally log the event
            trackerManager.logEqPresetUsed(
                presetNames[id],
                selectedProgram
            )
        }
    }

    /**
     * Finds the preset matching the given [eqValues] and posts its id, or -1, to [selectedPreset].
     */
    fun presetIdFor(eqValues: IntArray = eqValuesFlow.value) {
        // contentEquals compares the arrays by their elements. For example, [0, 3, 3] matches
        // preset 1, and [0, 1, 0] matches nothing and gives -1. postValue lets this run off the
        // main thread.
        val preset = presetValues.entries.find { (_, values) -> values.contentEquals(eqValues) }?.key ?: -1
        selectedPreset.postValue(preset)
    }

    private fun updateLevels(eqValues: IntArray) {
        bassLevel.value = eqValues[0]
        middleLevel.value = eqValues[1]
        trebleLevel.value = eqValues[2]
    }

    /**
     * Updates [eqValuesFlow], unless the selected program has changed.
     */
    fun setEqValues(eqValues: IntArray) {
        // programChanged is never cleared in this class, so after any program change this call has
        // no effect.
        if (programChanged) return

        eqValuesFlow.value = eqValues
    }

    companion object {
        /**
         * Preset ids 0-3 must follow the order of presetItems.
         */
        private val presetMoreSpeech = intArrayOf(0, 3, 0)
        private val presetMoreClarity = intArrayOf(0, 3, 3)
        private val presetLessSharp = intArrayOf(0, 0, -2)
        private val presetLessEcho = intArrayOf(-2, 0, 0)

        private val presetValues = mapOf(
            0 to presetMoreSpeech,
            1 to presetMoreClarity,
            2 to presetLessSharp,
            3 to presetLessEcho
        )
    }
}
