/*
 * Supplies the video guides for the connected master device's production model and turns a row
 * selection into navigation plus an analytics event. The list is chosen once, at construction, so
 * a model with no map entry makes creation fail with IllegalStateException. On start it reports
 * whether the saved screen was the troubleshooting one. On disconnect it sends the user to the
 * connection screen.
 */
package com.dornevia.android.pa.ui.videoguide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import app.livedata.SingleLiveEvent
import app.guides.VideoGuide
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R

class VideoGuidesViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    videoGuidesMap: dagger.Lazy<Map<Int, List<VideoGuide>>>,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {
    private val troubleshootingState = SingleLiveEvent<Boolean>()
    /**
     * dagger.Lazy defers building the map until this get call, which runs during construction.
     */
    private val videoGuides = videoGuidesMap.get()[dorneviaSdkInteractor.masterDevice
        .productionModel] ?: throw IllegalStateException(
        "Video Guide Map should always return non null entry."
    )

    /**
     * The builder emits the already chosen list when the LiveData is first observed.
     */
    private val videoGuidesLiveData = liveData {
        emit(videoGuides)
    }

    fun closeScreen() {
        provide().closeVideoScreen()
    }

    fun getTroubleshootingState(): SingleLiveEvent<Boolean> = troubleshootingState

    fun getVideoGuidesLiveData(): LiveData<List<VideoGuide>> = videoGuidesLiveData

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Nothing is posted when savedState is null; otherwise the event is true only when the
        // stored screen id equals the troubleshooting id.
        savedState?.let {
            getTroubleshootingState().postValue(
                it.getInt("fcgScreenResourceId") == R.id.fcg_troubleshooting
            )
        }
    }

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        when (connState) {
            // A disconnect skips the base handling and routes straight to the connection screen;
            // every other state goes to the base class.
            BinauralConnection.DISCONNECTED -> provide().startConnectionScreen()
            else -> super.onConnectionStateChanged(connState)
        }
    }

    override fun provide() = router

    /**
     * The position must be within the list or the indexing throws. Navigation to the preview
     * happens before the analytics log.
     */
    fun onVideoSelected(it: Int) = videoGuides[it].run {
        provide().navigateToVideoPreview(VideoPreview(videoResId, title))
        trackerManager.logPlayingVideoGuide(analyticsKey)
    }
}
