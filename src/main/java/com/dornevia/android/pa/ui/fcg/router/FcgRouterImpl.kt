/*
 * Turns guide navigation requests into NavEvent objects posted on the inherited navEventLiveData,
 * where an observer carries them out. Each method builds a generated Directions action with its
 * arguments and, for most routes, an extras bundle keyed by the companion constants, mainly from
 * and to values for the screens involved. Three methods overwrite currentDestination before
 * posting, so it holds the destination named by the latest of those calls.
 */
package com.dornevia.android.pa.ui.fcg.router

import androidx.core.os.bundleOf
import com.dornevia.android.pa.FcgFragmentDirections
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.ui.fcg.FcgNavGraph
import com.dornevia.android.pa.ui.fcg.courses.CoursesFragmentDirections
import com.dornevia.android.pa.ui.fcg.courses.courses.details.CourseDetailsFragmentDirections
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData
import com.dornevia.android.pa.ui.fcg.troubleshoot.TroubleshootNavGraph
import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionFragmentDirections
import com.dornevia.android.pa.ui.videoguide.VideoPreview

class FcgRouterImpl : BaseRouterImpl(), FcgRouter {

    /**
     * Starts at MY_GUIDE; only navigateToScreen, replaceScreen and navigateToScreenWithNext change
     * it.
     */
    override var currentDestination: RouterDestination = RouterDestination.MY_GUIDE

    override fun showScreens(listOfArticles: List<FcgScreen>, articleId: String, courseId: String) {
        // The screen list becomes an array both for the bundle and for the action argument, and
        // the course id is stored as the from value with the article id as the to value.
        val extras = bundleOf(KEY_SCREEN_FROM to courseId, KEY_SCREEN_TO to articleId, ARTICLES to listOfArticles.toTypedArray())
        val directions = CourseDetailsFragmentDirections.actionToArticleFragment(listOfArticles.toTypedArray())
        // postValue hands the event over to the main thread, so this can run on any thread; if
        // several posts land before delivery, LiveData delivers only the latest.
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, extras))
    }

    override fun openCourse(fcgCourseData: FcgCourseData, courseId: String) {
        // Only a to value, the course id, is set here; there is no from key.
        val extras = bundleOf(KEY_SCREEN_TO to courseId, COURSE to fcgCourseData)
        val directions = CoursesFragmentDirections.actionToCourseDetails(fcgCourseData)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, extras))
    }

    override fun navigateToScreen(screen: FcgScreen, usecaseId: Int) {
        currentDestination = RouterDestination.FCG_VIDEOS_AND_INSTRUCTIONS
        val directions = FcgNavGraph.actionToVideosAndInstructions(screen, usecaseId)
        // These graph-level actions carry no extras bundle.
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    override fun replaceScreen(screen: FcgScreen, usecaseId: Int) {
        currentDestination = RouterDestination.MY_GUIDE
        val directions = FcgNavGraph.actionToTroubleShooting(screen, usecaseId)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    override fun navigateToScreenWithNext(previousScreen: FcgScreen, screen: FcgScreen, usecaseId: Int) {
        currentDestination = RouterDestination.LAYOUT_GENERATOR
        val directions = TroubleshootNavGraph.actionNavDetailSelf(screen, usecaseId)
        // The from and to values are the analytics keys of the two screens' page ids, not the
        // screens themselves.
        val extras = bundleOf(KEY_SCREEN_FROM to previousScreen.pageId.analyticsKey, KEY_SCREEN_TO to screen.pageId.analyticsKey)
        // A RecreateDirectionsNavEvent is posted for the self action, which targets the same
        // destination with the new screen.
        navEventLiveData.postValue(NavEvent.RecreateDirectionsNavEvent(directions, extras))
    }

    override fun replaceScreenWithNext(previousScreen: FcgScreen, screen: FcgScreen, usecaseId: Int) {
        // Mirrors navigateToScreenWithNext but uses the videos-and-instructions self action and
        // leaves currentDestination unchanged.
        val directions = VideosAndInstructionFragmentDirections.actionNavDetailSelf(screen, usecaseId)
        val extras = bundleOf(KEY_SCREEN_FROM to previousScreen.pageId.analyticsKey, KEY_SCREEN_TO to screen.pageId.analyticsKey)
        navEventLiveData.postValue(NavEvent.RecreateDirectionsNavEvent(directions, extras))
    }

    override fun openVideoPreview(videoPreview: VideoPreview, usecaseId: Int) {
        // Page-change tracking is set to false, and the preview and usecaseId are also stored
        // under literal keys next to the action arguments.
        val extras = bundleOf(KEY_TRACK_PAGE_CHANGE to false, "videoPreview" to videoPreview, "fcgScreenResourceId" to usecaseId)
        val directions = FcgFragmentDirections.actionFcgToVideoPreview(videoPreview, usecaseId)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, extras))
    }

    override fun popBackToGuide() {
        // Pops to the MY_GUIDE destination id; popBackToMyGuide posts an identical event.
        navEventLiveData.postValue(NavEvent.PopBackToDestination(RouterDestination.MY_GUIDE.destinationId))
    }

    override fun popBackToMyGuide() {
        navEventLiveData.postValue(NavEvent.PopBackToDestination(RouterDestination.MY_GUIDE.destinationId))
    }

    override fun navigateToCourses() {
        val directions = FcgNavGraph.actionToCourses()
        navEventLiveData.postValue((NavEvent.DirectionsNavEvent(directions, null)))
    }

    override fun navigateToNotifications() {
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(FcgNavGraph.actionToNotifications(), null))
    }

    /**
     * Keys for the extras bundles sent with the nav events.
     */
    private companion object {
        private const val COURSE = "course"
        private const val ARTICLES = "articles"
        private const val KEY_SCREEN_FROM = "KEY_SCREEN_FROM"
        private const val KEY_SCREEN_TO = "KEY_SCREEN_TO"
        private const val KEY_TRACK_PAGE_CHANGE = "KEY_TRACK_PAGE_CHANGE"
    }
}
