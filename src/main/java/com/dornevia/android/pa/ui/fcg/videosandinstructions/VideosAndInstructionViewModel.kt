/*
 * Handles the actions coming from the rendered screen. It turns them into router calls and
 * analytics events, and it sends a disconnection to the connection screen. It depends on the
 * fragment setting activeScreen and savedState first: NavigateAction reads both, VideoAction reads
 * the resource id, and AnalyticsAction reads the screen.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.fcg.router.FcgRouter
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class VideosAndInstructionViewModel (dorneviaSdkInteractor: DorneviaSdkInteractor,
                                     private val router: FcgRouter,
                                     coroutineProvider: CoroutineScopeOwner,
                                     private val trackerManager: AppAnalyticsTracker,
                                     private val resourceResolver: ResourceResolver
)  : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {
    
    /**
     * Read once, on first use, and cached after that. If savedState is null at that moment, the
     * read throws. Later changes to savedState are not picked up.
     */
    private val screenResourceId by lazy {
        savedState!!.getInt("fcgScreenResourceId")
    }
    lateinit var activeScreen: FcgScreen

    /**
     * NavigateAction replaces the active screen with the next one. VideoAction opens the preview
     * and logs the video's resource entry name. AnalyticsAction logs the feedback keys under the
     * page's analytics key. Any other action is ignored.
     */
    fun onActionPerformed(action: FcgAction) {
        when (action) {
            is FcgAction.NavigateAction -> {
                router.replaceScreenWithNext(activeScreen, action.nextScreen, screenResourceId)
            }
            is FcgAction.VideoAction -> {
                router.openVideoPreview(action.videoPreview, screenResourceId)
                val videoName = resourceResolver.getResourceEntryName(action.videoPreview.videoResId)
                trackerManager.logPlayingVideoFcg(videoName)
            }
            is FcgAction.AnalyticsAction -> {
                val keys = action.keys
                val pageId = activeScreen.pageId.analyticsKey
                trackerManager.logWasItHelpfulFeedback(pageId, keys)
            }
            else -> Unit
        }
    }

    /**
     * Returns the router, which the fragment's refresh observes for routing.
     */
    override fun provide() = router

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        when(connState) {
            // A disconnection goes straight to the connection screen and skips the base class
            // handling. Every other state is passed on to the base class.
            BinauralConnection.DISCONNECTED -> {
                router.startConnectionScreen()
            }
            else -> super.onConnectionStateChanged(connState)
        }
    }
}
