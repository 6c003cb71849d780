package com.dornevia.android.pa.ssl

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.back
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.findByText
import com.dornevia.android.pa.inStep
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.next
import com.dornevia.android.pa.poorlyRead
import com.dornevia.android.pa.poorlySeen
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.touchRow
import com.dornevia.android.pa.ui.save_program.SaveProgramActivity
import com.dornevia.android.pa.ui.ssl.SslActivity
import com.dornevia.pa.R
import com.dornevia.stubs.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sound Sense from the app's start, on the emulated pair, with the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SoundSenseTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private lateinit var server: ApiServer

    /** The emulated hearing aids' own state. */
    private val aids get() = app.emulatedAids

    @Before
    fun startServer() { server = ApiServer.start() }

    @After
    fun release() {
        server.close()
        app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }
    }

    /** Home on the emulated pair, its Sound Sense tab. */
    private fun soundSenseTab(): Activity {
        val home = app.homeOnEmulatedPair()
        tap(home.findViewById(R.id.ssl_navigation))
        runFor(2)
        return home
    }

    /** A free slot for the personal program a session ends in: the pair lists its front focus program as empty. */
    private fun freeSlot() = aids.forEach { aid ->
        aid.programs.add(aid.programs.first().copyWith(programKey = 12, location = 12, smartSpeakA = 35, icon = 35))
    }

    private lateinit var home: Activity

    /** The Sound Sense tab's Next, with a free slot. */
    private fun soundSense(): Activity {
        freeSlot()
        home = soundSenseTab()
        tap(home.findViewById(R.id.sslNextButton))
        return next(home).also { assertTrue(it is SslActivity) }
    }

    @Test
    fun theSoundSenseTabOpensItsLearnMoreDialog() {
        val home = soundSenseTab()
        tap(home.findViewById(R.id.sslLearnMoreButton))
        runFor(2)
        val question = app.getString(R.string.ssl_learn_more_question_1)
        val dialogs = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<androidx.fragment.app.DialogFragment>()
        val learnMore = dialogs.single { d -> d.dialog?.window?.decorView?.let { texts(it).contains(question) } == true }
        // Its bar's title and close icon read in the dark theme (the stored default) too.
        val bar = learnMore.requireView().findViewById<View>(R.id.appbar)
        assertEquals(emptyList<String>(), poorlyRead(bar) + poorlySeen(bar))
    }

    @Test
    fun withoutAFreeSlotTheTabsNextSaysThereIsNoRoomForMorePrograms() {
        val home = soundSenseTab()
        tap(home.findViewById(R.id.sslNextButton))
        runFor(2)
        assertTrue(shadowOf(home).nextStartedActivity == null)
        val dialogs = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<androidx.fragment.app.DialogFragment>()
        val title = app.getString(R.string.programs_no_more_programs)
        assertTrue(dialogs.any { d -> d.dialog?.window?.decorView?.let { texts(it).contains(title) } == true })
    }

    /** Picks an environment and an activity on the tagging screen, then Next. */
    private fun tag(ssl: Activity) {
        val home = app.getString(R.string.ssl_tagging_home)
        runFor(10) { findByText(ssl.window.decorView, home) != null }
        assertTrue("$home in ${texts(ssl.window.decorView)}", findByText(ssl.window.decorView, home) != null)
        tap(findByText(ssl.window.decorView, home)?.parent as View?)
        runFor(2)
        tap(findByText(ssl.window.decorView, app.getString(R.string.ssl_tagging_conversation))?.parent as View?)
        runFor(1)
        tap(ssl.findViewById(R.id.next))
    }

    @Test
    fun taggingLeadsToRecommendationsPreviewedOnTheAidsAndOnToSavingOne() {
        val ssl = soundSense()
        tag(ssl)
        // FixMe asks the server for settings for the tag, and lists them.
        runFor(10) { ssl.findViewById<RecyclerView>(R.id.recommendationsList)?.childCount ?: 0 > 0 }
        assertEquals("home", server.fixMeRequests.single()["selection"].asJsonObject["environment"].asString)
        val list = ssl.findViewById<RecyclerView>(R.id.recommendationsList)
        assertEquals(2, list.childCount)
        touchRow(list.getChildAt(1))
        // The tapped setting, one of those the server holds, plays on both emulated hearing aids.
        val settings = com.google.gson.JsonParser.parseString(ApiServer.DATA_FILE.readText()).asJsonObject["finetunings"]
            .asJsonArray.map { row -> row.asJsonArray.map { it.asInt } }
        runFor(8) { aids.all { it.settings.finetuning.toList() in settings } }
        val played = aids.map { it.settings.finetuning.toList() }
        assertTrue(played.toString(), played[0] in settings && played[1] == played[0])
        // Save names the personal program (skipped), picks its icon, and both aids take it up as a new personal program.
        tap(ssl.findViewById(R.id.saveAndExitButton))
        saveProgram(ssl, listOf(ssl, home))
        runFor(5) { aids.all { it.settings.programKey >= 128 } }
        assertTrue(aids.map { it.settings.programKey to it.settings.finetuning.toList() }.toString(),
            aids.all { it.settings.programKey >= 128 && it.settings.finetuning.toList() == played[0] })
    }

    /**
     * The save screen [from] opened: the name skipped, Create; then each screen of [stack] finishes in turn down to
     * the last.
     */
    private fun saveProgram(from: Activity, stack: List<Activity>) {
        val save = next(from)
        assertTrue(save is SaveProgramActivity)
        runFor(2)
        tap(findByText(save.window.decorView, app.getString(R.string.button_skip)))
        runFor(2)
        tap(save.findViewById(R.id.createButton))
        runFor(10) { save.isFinishing }
        back(save, from)
        stack.zipWithNext { top, under -> runFor(10) { top.isFinishing }; back(top, under) }
    }

    /** A touch on [bar] at [share] of its width, as a user's drag ends there. */
    private fun slide(bar: View, share: Float) {
        Thread.sleep(600)
        val x = bar.width * share
        val y = bar.height / 2f
        val down = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun moreOptionsRatesAAndBOnTheAidsUntilTheEngineConvergesAndSavesAPersonalProgram() {
        val ssl = soundSense()
        tag(ssl)
        runFor(10) { ssl.findViewById<RecyclerView>(R.id.recommendationsList)?.childCount ?: 0 > 0 }
        tap(ssl.findViewById(R.id.moreOptionsCard))
        val ip = next(ssl)
        assertTrue(ip is com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity)
        val fin = { aids.map { it.settings.finetuning.toList() } }
        val container = { ip.findViewById<ViewGroup>(R.id.ipHelpFragmentContainer) }
        val saveAs = app.getString(R.string.general_save_as)
        val liked = listOf(-12, 0, 0)
        fun away(setting: List<Int>) = setting.zip(liked).sumOf { (v, l) -> (v - l) * (v - l) }
        var steps = 0
        while (findByText(container(), saveAs) == null) {
            assertTrue("converged within 40 steps", steps++ < 40)
            // The progress overlay after a threshold: its Next goes on rating.
            findByText(container(), app.getString(R.string.general_next))?.let { tap(it); runFor(3) }
            // Setting A plays on both aids; a tap on B plays B, then the slider rates the one nearer to what the user
            // likes better, and Next.
            // Each aid is written in turn: both hold the setting once they agree.
            runFor(5) { ip.findViewById<View>(R.id.soundProfileA).isSelected && ip.findViewById<View>(R.id.soundProfileB).isEnabled && fin()[0] == fin()[1] }
            val a = fin()
            tap(ip.findViewById(R.id.soundProfileB))
            runFor(5) { fin() != a && fin()[0] == fin()[1] }
            val b = fin()
            assertTrue("A $a, B $b", a[0] == a[1] && b[0] == b[1] && a != b)
            slide(ip.findViewById(R.id.ipPreferredSoundProfileSeekbar), if (away(b[0]) < away(a[0])) 0.9f else 0.1f)
            runFor(1)
            tap(ip.findViewById(R.id.next))
            // The engine takes the rating (at least 1.1 s of real time) while the new settings fade in.
            inStep(4)
            runFor(5) { container().childCount > 0 }
        }
        // The engine has converged: the overlay offers to save the result as a personal program on both aids.
        tap(findByText(container(), saveAs))
        saveProgram(ip, listOf(ip, ssl, home))
        runFor(5) { aids.all { it.settings.programKey >= 128 } && best() != null }
        // The program holds the engine's best setting, as its IP data stores it.
        assertTrue(aids.map { it.settings.programKey to it.settings.finetuning.toList() }.toString() + " best ${best()}",
            aids.all { it.settings.programKey >= 128 } && fin()[0] == best() && fin()[1] == best())
    }

    /** The best setting in the A/B state (ip_saved_state) of the IP data the app stored in ipdata.db. */
    private fun best(): List<Int>? = android.database.sqlite.SQLiteDatabase.openDatabase(
        app.getDatabasePath("ipdata.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY
    ).use { db -> db.rawQuery("SELECT ipSavedState FROM IpData WHERE ipSavedState IS NOT NULL", null).use { c ->
        if (!c.moveToFirst()) null else com.google.gson.JsonParser.parseString(c.getString(0)).asJsonObject["best"]
            .asJsonArray.map { it.asDouble.toInt() } } }
}
