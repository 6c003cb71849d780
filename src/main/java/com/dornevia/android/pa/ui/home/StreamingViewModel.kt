/*
 * Chooses whether the home screen shows a streaming indicator, and which card, from the selected
 * hearing-aid program and a streaming-active flag. Two paths lead into updateStreaming: the
 * selectedIndex mapping passes each non-null inputEnabled value, and onProgramSelectedChanged
 * passes interactor.isDevicesReady. updateStreaming picks one branch and posts the result to
 * streamingVisibility and streamingCard. The streamingRequested flag ties selection to analytics:
 * selecting a Ts3 program arms it, and the first active TV Play update clears it. Program list
 * transformation is delegated to homeProgramListDelegate.
 */
package com.dornevia.android.pa.ui.home

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.livedata.filterNonNull
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.BuildVersion
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState
import java.util.concurrent.atomic.AtomicBoolean

class StreamingViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    coroutineProvider: CoroutineScopeOwner,
    private val router: HomeRouter,
    private val homeProgramListDelegate: ModelListTransformer,
    private val trackerManager: AppAnalyticsTracker,
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), ModelListTransformer by homeProgramListDelegate {
    private val streamingBoxActive = StreamingIndicatorState(
        collapsedText = R.string.streaming_box,
        collapsedImageDrawable = R.drawable.icon_streaming,
        ribbonBackground = R.drawable.background_ribbon_shape_streaming,
        ribbonTextColor = R.color.skinnableColorPrimary
    )

    private val streamingBox = StreamingIndicatorState(
        collapsedText = R.string.streaming_box,
        collapsedImageDrawable = R.drawable.icon_streaming,
        ribbonBackground = R.drawable.background_ribbon_shape_streaming,
        ribbonTextColor = R.color.skinnableColorPrimary
    )

    private val streamingBoxTvPlay = StreamingIndicatorState(
        collapsedText = R.string.streaming_box_tvplay,
        collapsedImageDrawable = R.drawable.icon_streaming,
        ribbonBackground = R.drawable.background_ribbon_shape_streaming,
        ribbonTextColor = R.color.skinnableColorPrimary
    )

    /**
     * Card for a Ts3-related program while streaming is inactive, using the not-streaming icon and
     * error text colour.
     */
    private val streamingOffBoxTvPlay = StreamingIndicatorState(
        collapsedText = R.string.streaming_off_box_tvplay,
        collapsedImageDrawable = R.drawable.icon_not_streaming,
        ribbonBackground = R.drawable.background_ribbon_shape_streaming_off,
        ribbonTextColor = R.color.error
    )

    /**
     * Armed by onProgramSelectedChanged and consumed by updateStreamingCard, so one selection
     * yields at most one analytics event.
     */
    private val streamingRequested = AtomicBoolean(false)

    /**
     * Streaming visibility. One of [View.INVISIBLE], [View.VISIBLE],
     * [View.GONE]; default is [View.GONE]
     */
    val streamingVisibility = NonNullMediatorLiveData(View.GONE)

    /**
     * Tells if streaming is active or not, to show the appropriate streaming card, but also to show and update the streaming card
     * @see streamingVisibility
     */
    val streamingCard: NonNullMediatorLiveData<StreamingIndicatorState> = NonNullMediatorLiveData(streamingBoxActive)

    /**
     * Each non-null inputEnabled value re-evaluates streaming for selectedProgram. This happens
     * only while the result is observed.
     */
    val selectedIndex: LiveData<Int> = inputEnabled
        .filterNonNull()
        .map {
            updateStreaming(selectedProgram, it)
            // Gives the position of the first Ts3 program, -1 if the list has none, or 0 while the
            // list is null; for [A, B] with only B a Ts3 program the result is 1.
            return@map resultLiveData.value?.indexOfFirst { program -> program.isTs3Program } ?: 0
        }

    override fun onProgramSelectedChanged(program: HaDeviceProgram?, newProgram: HaDeviceProgram) {
        // Re-selecting the same program returns early, so the analytics flag is not re-armed.
        if (program == newProgram) return
        // Choosing any non-Ts3 program disarms a pending analytics event.
        streamingRequested.set(newProgram.isTs3Program)
        updateStreaming(newProgram, interactor.isDevicesReady)
    }

    override fun provide(): HomeRouter = router

    override fun apply(listModels: List<HaDeviceProgram>): List<HaDeviceProgram> = homeProgramListDelegate.apply(listModels)

    private fun updateStreamingCard(isActive: Boolean) {
        val card = if (isActive) streamingBoxTvPlay else streamingOffBoxTvPlay
        streamingCard.postValue(card)
        streamingVisibility.postIfChanged(View.VISIBLE)
        // compareAndSet lets only one caller log per arming; inactive updates leave the flag armed
        // for a later active one.
        if (isActive && streamingRequested.compareAndSet(true, false)) { // log analytics only on first enter
            trackerManager.logEnteredSection()
        }
    }

    private fun showStreamingBox(triggeredDrogram: HaDeviceProgram) {
        streamingVisibility.postValue(View.VISIBLE)
        streamingCard.postValue(streamingBox)
    }

    private fun showActiveStreamingBox(triggeredDrogram: HaDeviceProgram) {
        streamingVisibility.postValue(View.VISIBLE)
        streamingCard.postValue(streamingBoxActive)
        // Unlike showStreamingBox, this branch also logs the triggering program.
        trackerManager.launchProgramSave(triggeredDrogram)
    }

    /**
     * Branch order decides overlaps: on Android Q or later an Asha or special program shows the
     * plain box even if it also matches a later check, while on older versions it falls through to
     * them.
     */
    private fun updateStreaming(triggeredDrogram: HaDeviceProgram, isActive: Boolean) {
        when {
            BuildVersion.isQOrLater() && triggeredDrogram.isAshaOrSpecialProgram -> showStreamingBox(triggeredDrogram)
            triggeredDrogram.isOddProgramKey -> showActiveStreamingBox(triggeredDrogram)
            // Only this branch reads isActive; every other branch ignores it.
            triggeredDrogram.isTs3Related -> updateStreamingCard(isActive)
            else -> streamingVisibility.postValue(View.GONE)
        }
    }
}
