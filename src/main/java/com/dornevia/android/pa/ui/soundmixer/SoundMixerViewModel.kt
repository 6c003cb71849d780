/*
 * Drives the sound mixer screen by turning the selected hearing aid program into a mode label and
 * an enabled state, and a volume value into left and right gain levels. Volume set from the UI
 * goes through setVolume, which records it, posts the gains and sends it to the SDK interactor.
 * Volume coming from the source updates the gains only through the mapped LiveData. Resume and
 * program changes re-run the mode mapping, and pause reports the last user-set volume to
 * analytics.
 */
package com.dornevia.android.pa.ui.soundmixer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map

import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.TemplateType
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R

class SoundMixerViewModel(
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor),
    LifecycleObserver {

    val enabled = MutableLiveData(true)
    private val volumeBarTextColor = MutableLiveData(R.color.volume_meter_bar_text)
    val progressDrawable = MutableLiveData(R.drawable.sound_mixer_progress)
    /**
     * Gains follow the source only while volumeLevelLiveData is observed, because the map runs lazily for
     * active observers.
     */
    val volumeLevelLiveData: LiveData<Int> = getVolumeLevelSource().map { updateGainLevels(it); it }
    val leftGain = NonNullMediatorLiveData(0.0f)
    val rightGain = NonNullMediatorLiveData(0.0f)
    val modeLabel = NonNullMediatorLiveData(R.string.sound_mixer_mt)
    /**
     * Int.MIN_VALUE means no volume has been set through setVolume yet; trackAnalyticsOnLeave
     * skips reporting while this is negative.
     */
    private var lastVolume: Int = Int.MIN_VALUE

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun invalidateProgramInfoData() {
        // Rebuilds the label and enabled state from the current selectedProgram each time the
        // screen is resumed.
        applyProgramMode(selectedProgram)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun trackAnalyticsOnLeave() {
        if (lastVolume < 0) return
        trackerManager.launchProgramVolumeUpdate(selectedProgram, lastVolume)
    }

    override fun onProgramSelectedChanged(
        originalProgram: HaDeviceProgram?,
        newProgram: HaDeviceProgram
    ) {
        updateProgramIndex(newProgram)
        refreshProgramValues()
        // The mode is taken from newProgram as passed in, after the program index and values have
        // been refreshed.
        applyProgramMode(newProgram)
    }

    override fun provide(): HomeRouter = router

    private fun applyProgramMode(program: HaDeviceProgram) =
        program.run {
            // Branches are tried in order, so a hidden mixer gives no label and a disabled state
            // before any program type is checked. Every later branch therefore sees a visible
            // mixer, which means a Zen program is enabled here as well.
            when {
                !isSoundMixerVisible -> 0 to false
                programType == TemplateType.Zen -> R.string.sound_mixer_zen to isSoundMixerVisible
                programType == TemplateType.MT -> R.string.sound_mixer_mt to true
                isTs3Related -> R.string.sound_mixer_tv_play to true
                isAshaOrSpecialProgram -> R.string.sound_mixer_stream to true
                else -> 0 to false
            }
        }.let { (res, enabled) ->
            setMixerEnabled(enabled)
            // Disabled cases post a label of 0; the function then returns the program unchanged.
            modeLabel.postValue(res)
            program
        }

    fun setMixerEnabled(enabled: Boolean) {
        // postValue lets this run from any thread, but if several posts arrive before the main
        // thread runs, observers see only the last one.
        this.enabled.postValue(enabled)
        volumeBarTextColor.postValue(if (enabled) R.color.volume_meter_bar_text else R.color.volume_meter_bar_normal)
        progressDrawable.postValue(if (enabled) R.drawable.sound_mixer_progress else R.drawable.volume_control_background)
    }

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        super.onConnectionStateChanged(connState)
        // Program values are refreshed only after the base class has handled the new connection
        // state.
        refreshProgramValues()
    }

    fun setVolume(value: Int) {
        // Stored before sending, so a pause right after this call reports this value.
        lastVolume = value
        updateVolume(value)
    }

    private fun updateVolume(value: Int) = value.run {
        updateGainLevels(this)
        dorneviaSdkInteractor.setVolume(this)
    }

    private fun updateGainLevels(value: Int) {
        // The two gains move in opposite directions and always sum to 1.4. For example, value 0
        // gives 1.2 and 0.2, value 50 gives 0.7 and 0.7, and value 100 gives 0.2 and 1.2.
        val l = (120f - value) / 100f
        val r = (20f + value) / 100f
        leftGain.postValue(l)
        rightGain.postValue(r)
    }
}
