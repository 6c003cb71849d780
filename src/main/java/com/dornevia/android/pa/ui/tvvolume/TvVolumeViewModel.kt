/*
 * Exposes hearing-aid volume and sound-in mute state to a TV volume screen, and passes user
 * actions on to the SDK interactor. The volume, max-volume and combined-volume LiveData objects
 * are built once, at construction. refreshLevels runs again on resume, on a program change and on
 * any connection state other than disconnected. Resume records the sound-in value that the pause
 * hook later passes to analytics.
 */
package com.dornevia.android.pa.ui.tvvolume

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.livedata.filterNonNull
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.mergeAllLiveData
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlinx.coroutines.launch
import kotlin.math.max

open class TvVolumeViewModel(
  dorneviaSdkInteractor: DorneviaSdkInteractor,
  coroutineProvider: CoroutineScopeOwner,
  private val router: HomeRouter,
  private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

  /**
   * Highest step index, fixed at construction from the selected program, so 10 steps give 9. A
   * program change does not recompute it.
   */
  private val maxVolumeState = NonNullMediatorLiveData(
    selectedProgram.soundInVolumeSteps - 1
  )

  private var volumeState =
    NonNullMediatorLiveData(interactor.getMasterDeviceLevel())

  /**
   * Recomputes whenever any of the three sources changes, but ignores the emitted value and reads
   * the larger of the current left and right levels: left 3 and right 5 give 5.
   */
  private val combinedVolume =
    mergeAllLiveData(
        NonNullMediatorLiveData(interactor.soundInVolume),
        leftLevel, rightLevel
      ).filterNonNull().map { max(leftLevel.value.toInt(), rightLevel.value.toInt()) }

  private val soundInState =
    interactor.getSoundInMuteData().filterNonNull()
      .map { it.second } as MutableLiveData<Boolean>

  private var savedProgram = -1

  open fun getVolumeState() = volumeState

  open fun getMaxVolumeState() = maxVolumeState

  open fun getSoundInState() = soundInState

  open fun getCombinedVolume() = combinedVolume

  /**
   * Reads the current side's mute state, inverts it, logs the new value, then applies it on the
   * main immediate context.
   */
  open fun toggleSound() = viewModelScope.launch(coroutineProvider.mainImmediateContext) {
    val mute = !interactor.isSoundInMutedForCurrentSide
    trackerManager.logMuteUsed(mute, true)
    interactor.setSoundInMute(mute)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  open fun onResume() {
    savedProgram = interactor.soundInVolume
    getSoundInState().postIfChanged(interactor.isSoundInMutedForCurrentSide)
    refreshLevels()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  open fun trackSoundIn() {
    // Passes the value captured at resume and a lambda that reads the current value when called;
    // if no resume has run, the baseline is -1.
    trackerManager.launchSoundSenseUpdate(savedProgram) { interactor.soundInVolume }
  }

  override fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) {
    refreshLevels()
  }

  override fun provide() = router

  override fun onConnectionStateChanged(connState: BinauralConnection) {
    super.onConnectionStateChanged(connState)
    if (connState != BinauralConnection.DISCONNECTED) {
      refreshLevels()
    }
  }

  /**
   * Sends the same value to both sides, so setVolume(4, false) becomes setBothVolumes(4, 4,
   * false).
   */
  open fun setVolume(volume: Int, disabled: Boolean) {
    interactor.setBothVolumes(volume, volume, disabled)
  }
}
