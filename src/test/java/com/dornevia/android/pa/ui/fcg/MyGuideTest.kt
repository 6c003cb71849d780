/*
 * Drives the app under Robolectric from Home on the emulated hearing-aid pair. It opens My Guide
 * or More through home, then walks screens by tapping views found by their string resource. tap
 * climbs from a view to the nearest ancestor with a click listener, or hands a list row to
 * touchRow, and follows every tap with runFor(2). shown returns the last fragment of the visible
 * NavHostFragment, which is how each check reads the current screen. releaseHearingAids after each
 * test, and freshProcess before and after it, reset the SDK's device service and AppCompat's live
 * activities between tests.
 */
package com.dornevia.android.pa.ui.fcg

import android.app.NotificationManager
import android.app.TimePickerDialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.findByDescription
import com.dornevia.android.pa.findByText
import com.dornevia.android.pa.forgetLiveActivities
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.next
import com.dornevia.android.pa.poorlyRead
import com.dornevia.android.pa.poorlySeen
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.touchRow
import com.dornevia.android.pa.turn
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.EventTracker
import com.dornevia.android.pa.tracking.TrackingEvent
import com.dornevia.android.pa.tracking.i.TrackerHub
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.connectionguide.HaOffOnHelpDialog
import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter
import com.dornevia.android.pa.ui.fcg.courses.ArticleFragment
import com.dornevia.android.pa.ui.fcg.courses.CoursesMainFragment
import com.dornevia.android.pa.ui.fcg.courses.courses.details.CourseDetailsFragment
import com.dornevia.android.pa.ui.fcg.notifications.NotificationsFragment
import com.dornevia.android.pa.ui.fcg.troubleshoot.TroubleshootingFragment
import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionFragment
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.pa.ui.videoguide.VideoPreviewFragment
import com.dornevia.android.pa.util.ThemeHelper
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.CourseCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * My Guide, from the app's start on the emulated pair: its cards, a course article, troubleshooting and the reminder;
 * and the guides on More: FAQ, video guides, connection guide.
 */
@RunWith(RobolectricTestRunner::class)
class MyGuideTest {
    /**
     * The Robolectric application as DorneviaApp; its applicationComponent supplies the SDK that
     * is released after each test.
     */
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    /**
     * Runs after each test and both releases and closes the active device service; the !! turns a
     * missing applicationComponent into a failed teardown.
     */
    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    /** A returning user's Home, its [tab] tapped. */
    private fun home(tab: Int = R.id.fcg_navigation): FragmentActivity {
        // homeOnEmulatedPair returns an activity; the cast to FragmentActivity is needed for the
        // supportFragmentManager that shown reads.
        val home = app.homeOnEmulatedPair()
        // The default tab is My Guide; the More tests pass R.id.more_navigation.
        tap(home.findViewById(tab))
        return home as FragmentActivity
    }

    /** The screen the shown tab holds. */
    private fun shown(home: FragmentActivity): Fragment = home.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().single { it.isVisible }.childFragmentManager.fragments.last()

    /**
     * Searches the whole window for the resolved text and fails with that text instead of
     * returning null, so callers can chain tap(find(...)).
     */
    private fun find(home: FragmentActivity, text: Int): View =
        findByText(home.window.decorView, app.getString(text)) ?: throw AssertionError("no \"${app.getString(text)}\" shown")

    /** A finger's tap: a click on the view or the clicked view holding it; a list row's touch events to its list. */
    private fun tap(view: View) {
        // A hidden view, or one laid out at zero size, could not be touched by a finger, so
        // tapping it fails the test instead of clicking it.
        assertTrue("$view shows with a size", view.isShown && view.width > 0 && view.height > 0)
        var target = view
        // Climbs the parents until one has a click listener, stopping at a RecyclerView so the
        // walk never leaves a row; a TextView inside a clickable card ends at the card.
        while (!target.hasOnClickListeners() && target.parent is View && target.parent !is RecyclerView) target = target.parent as View
        val list = target.parent
        // If no listener was found up to a row, a click would do nothing, so the row gets
        // touchRow; if the walk reached the root without a listener, the original view is clicked.
        if (!target.hasOnClickListeners() && list is RecyclerView) {
            touchRow(target)
        } else {
            (if (target.hasOnClickListeners()) target else view).performClick()
        }
        // Every tap ends with runFor(2), so callers inspect the opened screen right after tap with
        // no wait of their own.
        runFor(2)
    }

    /** AppCompat's list of live activities outlives a test: a night-mode change, here or at a later test's start, would recreate its ones. */
    @Before
    @After
    fun freshProcess() = forgetLiveActivities()

    /** The shown screen's bar: its title and icons read against it. */
    private fun assertBarReads(home: FragmentActivity) {
        // The app bar comes from the shown fragment's own view, not the activity's, so the check
        // follows whichever screen the tab holds.
        val bar = shown(home).requireView().findViewById<View>(R.id.appbar)
        // poorlyRead and poorlySeen each return strings for the bar; comparing their sum to an
        // empty list prints every finding on failure.
        assertEquals(emptyList<String>(), poorlyRead(bar) + poorlySeen(bar))
    }

    @Test
    fun eachMyGuideCardOpensItsScreen() {
        // In the Light appearance, as More -> Appearance applies it.
        ThemeHelper.applyTheme(0)
        val home = home()
        // Each pair maps a card's text to the fragment class it must open; Back after each card
        // returns to My Guide, so the next card can be found again.
        for ((card, screen) in listOf(
            R.string.videos_instructions_general to VideosAndInstructionFragment::class,
            R.string.troubleshooting_general to TroubleshootingFragment::class,
            R.string.courses_general to CoursesMainFragment::class,
            R.string.notifications_general to NotificationsFragment::class
        )) {
            tap(find(home, card))
            // isInstance checks the shown fragment against the KClass; the message names the
            // fragment that was actually shown.
            assertTrue("${app.getString(card)} opens ${screen.simpleName}, not ${shown(home)}", screen.isInstance(shown(home)))
            assertBarReads(home)
            // Back pops the card's screen, and runFor(2) lets My Guide return before the next
            // find.
            home.onBackPressedDispatcher.onBackPressed()
            runFor(2)
        }
    }

    /**
     * Checks the course lists' card titles, then pages an article to its end and answers Yes,
     * expecting one feedback event and a return to course details.
     */
    @Test
    fun anArticlePagesToTheEndAndReportsWhetherItHelped() {
        val home = home()
        // Collects every TrackingEvent the added tracker receives, so the feedback event can later
        // be picked out by name.
        val reported = mutableListOf<TrackingEvent>()
        // The app's analytics hub hands each event to its trackers; this one keeps them.
        (AppAnalyticsTracker::class.java.getDeclaredField("trackerManager").apply { isAccessible = true }
            .get((home as BaseDaggerActivity).trackerManager) as TrackerHub).addTracker(object : EventTracker {
            // Only events are recorded; the exception callbacks do nothing.
            override fun logEvent(event: TrackingEvent) { reported += event }
            override fun logException(throwable: Throwable) = Unit
            override fun logExceptionWithExtras(throwable: Throwable, extras: Map<String, String>) = Unit
        })
        tap(find(home, R.string.courses_general))
        // Each list's cards, swiped into view one by one, show their course's title.
        for (id in listOf(R.id.firstRecyclerView, R.id.secondRecyclerView, R.id.thirdRecyclerView, R.id.fourthRecyclerView)) {
            // Looked up afresh for each id, since shown(home) stays the courses screen throughout
            // the loop.
            val list = shown(home).requireView().findViewById<RecyclerView>(id)
            for ((i, course) in (list.adapter as CourseAdapter).courses.withIndex()) {
                // Scrolling first ensures position i has a bound view holder; for a card off
                // screen, findViewHolderForAdapterPosition would return null.
                list.scrollToPosition(i)
                runFor(1)
                // The cast to CourseCard reaches its binding's title; the !! fails the test if the
                // row was never bound.
                val title = (list.findViewHolderForAdapterPosition(i)!!.itemView as CourseCard).binding.title
                // A zero width would mean the title is laid out but cannot be read.
                assertTrue("${app.getString(course.courseTitle)}: ${title.width} px wide", title.isShown && title.width > 0)
                assertEquals(app.getString(course.courseTitle), title.text.toString())
            }
            // Returns to the top, so the first list's card 0 is bound again for the tap after the
            // loop.
            list.scrollToPosition(0)
        }
        runFor(1)
        val courses = shown(home).requireView().findViewById<RecyclerView>(R.id.firstRecyclerView)
        // Taps course 0 of the first list, which opens course details with its article list.
        tap(courses.findViewHolderForAdapterPosition(0)!!.itemView)
        val articles = shown(home).requireView().findViewById<RecyclerView>(R.id.courseDetailsRecyclerView)
        tap(articles.findViewHolderForAdapterPosition(0)!!.itemView)
        val article = shown(home) as ArticleFragment
        val pager = article.requireView().findViewById<ViewPager2>(R.id.viewPagerArticles)
        // ViewPager2 holds its pages in an inner RecyclerView at child 0; the current page's item
        // view is looked up again on each call, because the bound page changes after every tap.
        fun page() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        // Starting on page 0, size - 1 taps of Next reach the last page: with 4 articles, 3 taps
        // end at index 3.
        repeat(article.articles.size - 1) { tap(page().findViewById(R.id.nextButton)) }
        assertEquals(article.articles.size - 1, pager.currentItem)

        // The Yes button is taken from the last page.
        tap(page().findViewById(R.id.buttonYes))
        // single fails if the feedback event was reported zero times or more than once.
        val feedback = reported.single { it.name == "was_it_helpful_feedback" }
        // The user_feedback property is compared as bracketed list text holding the one Yes
        // answer, the same one-element list WasItHelpfulView reports.
        assertEquals("[feedback_yes_thank_you]", feedback.properties["user_feedback"])
        // After answering, the article is gone and course details is shown.
        assertTrue(shown(home) is CourseDetailsFragment)
    }

    @Test
    fun aTroubleshootingPathAppliesItsEqualizerSettingToTheHearingAids() {
        val home = home()
        tap(find(home, R.string.troubleshooting_general))
        tap(find(home, R.string.troubleshooting_topic_sound))
        // Deeper in, the bar shows its close button.
        assertBarReads(home)
        tap(find(home, R.string.troubleshooting_problem_voice_soft))
        tap(find(home, R.string.equalizer_preset1))
        // The hearing aids' own settings: more middle frequencies.
        val aids = app.emulatedAids
        // Waits up to runFor(5) for both aids to hold finetuning [0, 3, 0]; the loop that follows
        // asserts each aid, so a timeout names the mismatch.
        runFor(5) { aids.all { it.settings.finetuning.toList() == listOf(0, 3, 0) } }
        for (aid in aids) assertEquals(listOf(0, 3, 0), aid.settings.finetuning.toList())
    }

    @Test
    fun aReminderSetOnTheScreenPostsTheNotificationThatOpensTheApp() {
        // A 12-hour phone, and a fresh install: no reminder stored yet.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        // Home starts after the 12-hour setting is stored, so the label below renders in AM/PM
        // form.
        val home = home()
        tap(find(home, R.string.notifications_general))
        // Tapping the label shows a DialogFragment tagged timePicker, found among all fragments on
        // the next line.
        tap(shown(home).requireView().findViewById(R.id.timePickerLabel))
        val picker = (home.allFragments().single { it.tag == "timePicker" } as DialogFragment).requireDialog() as TimePickerDialog
        // Searches the dialog's view tree depth-first and returns the first TimePicker found, or
        // null if there is none.
        fun timePicker(view: View): TimePicker? = view as? TimePicker
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { timePicker(group.getChildAt(it)) } }
        // The time is set on the widget itself; the positive button then confirms it.
        timePicker(picker.window!!.decorView)!!.apply { hour = 21; minute = 30 }
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // Back on the screen later, it shows the time set.
        home.onBackPressedDispatcher.onBackPressed()
        runFor(2)
        tap(find(home, R.string.notifications_general))
        // 21:30 on a 12-hour phone shows as 09:30 PM.
        assertEquals("09:30 PM", shown(home).requireView().findViewById<TextView>(R.id.timePickerLabel).text.toString())

        // The system's job scheduler holds the reminder for the next 21:30.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("REMINDER_WORKER").get().single()
        // The job is matched to the unique work through the work spec id stored in its extras;
        // single fails on zero matches or several.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs
            .single { it.extras.getString("EXTRA_WORK_SPEC_ID") == work.id.toString() }
        // Today's 21:30 in local time; seconds and milliseconds keep their current values, which
        // the 120 s tolerance absorbs.
        val at = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 30) }
        val secondsToGo = (at.timeInMillis - System.currentTimeMillis()) / 1000
        // Adding a day and taking the remainder turns a past 21:30 into tomorrow's: at 22:30,
        // secondsToGo is -3600, giving 82800 s, which must match the job's latency within 120 s.
        assertEquals((secondsToGo + 86400) % 86400.0, job.minLatencyMillis / 1000.0, 120.0)
        // Then it starts the work as its job service does; the reminder posts its notification.
        WorkManagerImpl.getInstance(app).startWork(work.id.toString())
        val manager = app.getSystemService(NotificationManager::class.java)
        // Waits until a notification is posted; single then fails if more than one was posted.
        runFor(10) { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(app.getString(R.string.notifications_local_HA), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // Sending the content intent must start SplashActivity.
        notification.contentIntent.send()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun thePhoneTurnedWithTheReminderPickerOpenKeepsTheReminderScreen() {
        val home = home()
        tap(find(home, R.string.notifications_general))
        tap(shown(home).requireView().findViewById(R.id.timePickerLabel))
        // Android recreates Home for the new orientation, the picker's screen with it.
        val turned = turn(home) as FragmentActivity
        runFor(2)
        // After recreation, the reminder screen is still the tab's shown fragment.
        assertTrue(shown(turned) is NotificationsFragment)
        // The reminder's time label opens the picker again.
        tap(shown(turned).requireView().findViewById(R.id.timePickerLabel))
        // On the recreated activity, single fails unless exactly one fragment is tagged
        // timePicker.
        assertTrue((turned.allFragments().single { it.tag == "timePicker" } as DialogFragment).requireDialog() is TimePickerDialog)
    }

    @Test
    fun theFaqFromMoreOpensAnAnswer() {
        val home = home(R.id.more_navigation)
        tap(find(home, R.string.general_faq))
        tap(find(home, R.string.faq_why_use_app_question_android))
        // Finding the answer text shows that the question expanded.
        val answer = find(home, R.string.faq_why_use_app_answer_android)
        // Further down, the find-my-hearing-aid question opens its own answer.
        val list = generateSequence(answer) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        val question = app.getString(R.string.faq_findmyha_question)
        // Scrolls 100 px at a time, at most 100 times, and only while the question's text is not
        // yet in the list.
        repeat(100) { if (findByText(list, question) == null) { list.scrollBy(0, 100); runFor(1) } }
        tap(find(home, R.string.faq_findmyha_question))
        // Scrolls by the question view's top offset, so the answer below it comes into view before
        // it is searched.
        list.scrollBy(0, find(home, R.string.faq_findmyha_question).top)
        runFor(1)
        // find throws when the answer text is absent, so this line is the assertion.
        find(home, R.string.faq_findmyha_answer_android)
    }

    @Test
    fun aVideoGuideFromMoreShowsItsVideo() {
        val home = home(R.id.more_navigation)
        tap(find(home, R.string.general_videoguides))
        val list = shown(home).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The first guide row opens a VideoPreviewFragment, and the cast fails otherwise.
        val video = (shown(home) as VideoPreviewFragment).binding.videoView
        assertTrue(video.isShown && video.width > 0 && video.height > 0)
        // The video must come from the app's packaged resources, as shown by the android.resource
        // URI scheme.
        assertTrue(shadowOf(video).videoURIString, shadowOf(video).videoURIString.startsWith("android.resource://"))
    }

    @Test
    fun theConnectionGuideFromMoreShowsItsStepsAndMoreHelp() {
        val home = home(R.id.more_navigation)
        tap(find(home, R.string.connection_help_general))
        // find fails if the step title is not shown.
        find(home, R.string.connectionguide_step5_title1)
        tap(find(home, R.string.connectionguide_more_help))
        // More help shows a HaOffOnHelpDialog; exactly one must be attached.
        val help = home.allFragments().filterIsInstance<HaOffOnHelpDialog>().single()
        assertTrue(help.requireDialog().isShowing)
        // Its toolbar's close button closes it.
        val toolbar = help.requireView().findViewById<Toolbar>(R.id.dialogToolbar)
        assertEquals(app.getString(R.string.fcg_close), toolbar.navigationContentDescription)
        // Taps the toolbar view whose content description is the close text; the !! fails if none
        // carries it.
        tap(findByDescription(toolbar, app.getString(R.string.fcg_close))!!)
        // Once closed, no HaOffOnHelpDialog remains among the fragments.
        assertTrue(home.allFragments().none { it is HaOffOnHelpDialog })
    }
}
