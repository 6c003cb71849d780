/*
 * Turns FcgAction values from rendered items into router navigation, an SDK finetuning call, or
 * analytics events. activeScreen must be assigned before any navigate, finetuning or feedback
 * action reaches it. The screen resource id is read lazily from savedState on first use, so
 * savedState must be non-null by then. Losing the connection redirects to the connection screen
 * instead of the base handling.
 */
package com.dornevia.android.pa.layoutengine

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.fcg.router.FcgRouter
import com.dornevia.android.pa.util.IntArrayScaler
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.finetuning.Finetuning

class TroubleshootingViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: FcgRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker,
    private val resourceResolver: ResourceResolver
) :
    BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activeScreen: FcgScreen

    /**
     * The value is read once and cached. The !! throws on first access if savedState is still
     * null.
     */
    private val screenResourceIdLazy = lazy { savedState!!.getInt(FCG_SCREEN_RESOURCE_ID) }
    private val screenResourceId by screenResourceIdLazy

    /**
     * Leaving the troubleshooting screen returns to the guide through the router.
     */
    fun onBack() = provide().popBackToGuide()

    /**
     * Every navigation call in this class goes through the injected router.
     */
    override fun provide() = router

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        // DISCONNECTED skips the base handling entirely. Every other state is passed to the base
        // class.
        if (connState == BinauralConnection.DISCONNECTED) {
            provide().startConnectionScreen()
        } else {
            super.onConnectionStateChanged(connState)
        }
    }

    fun onActionPerformed(action: FcgAction) {
        when (action) {
            is FcgAction.NavigateAction -> {
                // Passes both the current and the next screen, plus the saved resource id, so the
                // router has the full transition.
                provide().navigateToScreenWithNext(
                    activeScreen,
                    action.nextScreen,
                    screenResourceId
                )
            }
            is FcgAction.ApplyFinetuningAction -> {
                // The Finetuning sent to the SDK is built from IntArrayScaler.doubleValues of the
                // array. The analytics call below logs the unconverted array.
                interactor.setFinetuning(Finetuning(IntArrayScaler.doubleValues(action.finetuning)))
                trackerManager.logEqualizerApplied(
                    activeScreen.pageId.analyticsKey,
                    action.finetuning
                )
            }
            is FcgAction.VideoAction -> {
                // The preview opens before logging. The video is logged by its resource entry
                // name, not by its numeric id.
                provide().openVideoPreview(action.videoPreview, screenResourceId)
                val videoName = resourceResolver.getResourceEntryName(action.videoPreview.videoResId)
                trackerManager.logPlayingVideoFcg(videoName)
            }
            is FcgAction.AnalyticsAction -> {
                // The keys are resource entry names produced by WasItHelpfulItemView.
                trackerManager.logWasItHelpfulFeedback(
                    activeScreen.pageId.analyticsKey,
                    action.keys
                )
            }
            // Dismissal needs no work here.
            FcgAction.DismissAction -> Unit
        }
    }

    companion object {
        /**
         * Key under which savedState holds the screen resource id.
         */
        private const val FCG_SCREEN_RESOURCE_ID = "fcgScreenResourceId"
    }
}
