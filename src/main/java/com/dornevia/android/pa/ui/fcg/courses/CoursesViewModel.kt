/*
 * Turns events from the course screens into router navigation and analytics calls. Before titles
 * go to the router, the resource ids are converted to strings through AndroidResourceProvider.
 */
package com.dornevia.android.pa.ui.fcg.courses

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.ui.fcg.model.Article
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData
import com.dornevia.android.pa.ui.fcg.router.FcgRouter
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class CoursesViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    coroutineProvider: CoroutineScopeOwner,
    private val androidResourceResolver: AndroidResourceProvider,
    private val momentTrackerManager: AppAnalyticsTracker,
    private val router: FcgRouter
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    /**
     * Carries no data, so observers react only to the fact that it was posted.
     */
    val refreshEvent: MutableLiveData<Unit> = MutableLiveData()

    fun goBack() {
        router.navigateBack()
    }

    /**
     * A disconnect sends the user to the connection screen instead of the base handling; every
     * other state goes to the base class.
     */
    override fun onConnectionStateChanged(connState: BinauralConnection) {
        if (connState == BinauralConnection.DISCONNECTED) {
            router.startConnectionScreen()
        } else {
            super.onConnectionStateChanged(connState)
        }
    }

    /**
     * Gives the base class this instance's router.
     */
    override fun provide(): FcgRouter {
        return router
    }

    /**
     * The position is ignored, so every page change posts exactly one signal.
     */
    fun onPageChanged(position: Int) {
        refreshEvent.postSignal()
    }

    fun openArticle(article: Article, descriptionRes: Int) {
        // An article with no screens opens nothing and reports nothing.
        if (article.screens.isNotEmpty()) {
            val subtitle = androidResourceResolver.getResourceEntryName(descriptionRes)
            val title = androidResourceResolver.getResourceEntryName(article.titleRes)
            router.showScreens(article.screens, title, subtitle)
        }
    }

    fun openCourse(fcgCourseData: FcgCourseData) {
        val courseTitle = androidResourceResolver.getResourceEntryName(fcgCourseData.courseTitle)
        router.openCourse(fcgCourseData, courseTitle)
    }

    /**
     * Only AnalyticsAction is handled: it logs the feedback keys under articleId and then leaves
     * the screen. Every other action is ignored.
     */
    fun handleAction(action: FcgAction, articleId: String) {
        when (action) {
            is FcgAction.AnalyticsAction -> {
                momentTrackerManager.logWasItHelpfulFeedback(articleId, action.keys)
                router.navigateBack()
            }
            else -> return
        }
    }

}
