package com.dornevia.android.pa.consent

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.findByText
import com.dornevia.android.pa.next
import com.dornevia.android.pa.poorlyRead
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.touchRow
import com.dornevia.android.pa.ui.consent.ConsentActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.pa.R
import com.dornevia.stubs.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The consent and data jobs from the app's start, on the emulated pair, against the stand-in API
 * server (stubs/com/dornevia/stubs/api).
 */
@RunWith(RobolectricTestRunner::class)
class ConsentJobsTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val server = ApiServer.start()
    /** The user id the app reads from the emulated pair. */
    private val id = "656d756c617465642d706169722d3031"

    /** A column of the consent User row in the app's consent.db. */
    private fun user(column: String): String? = android.database.sqlite.SQLiteDatabase.openDatabase(
        app.getDatabasePath("consent.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY
    ).use { db -> db.rawQuery("SELECT $column FROM User", null).use { if (it.moveToFirst()) it.getString(0) else null } }

    /** The anonymous parts of the events of [type] the app keeps for upload (consent.db). */
    private fun events(type: String): List<String> = android.database.sqlite.SQLiteDatabase.openDatabase(
        app.getDatabasePath("consent.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY
    ).use { db -> db.rawQuery("SELECT anonymous FROM events WHERE eventType = ?", arrayOf(type)).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }

    @After
    fun stop() {
        server.close()
        app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }
    }

    private fun tap(activity: Activity, text: String) {
        runFor(10) { findByText(activity.window.decorView, text) != null }
        val view = findByText(activity.window.decorView, text)
            ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        tap(view)
    }

    private fun launch(): Activity {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /** A first start: terms, the pair connects, "Not now" on the location primer, on to Home. */
    private fun firstStartToHome(): Activity {
        val splash = launch()
        runFor(3)
        tap(splash.findViewById<View>(R.id.acceptTermsButton))
        val connection = next(splash)
        runFor(30) { texts(connection.window.decorView).contains(app.getString(R.string.location_primer_skip)) }
        tap(connection, app.getString(R.string.location_primer_skip))
        var activity = next(connection, 20)
        tap(activity, app.getString(R.string.pairing_continue))
        activity = next(activity)
        if (activity !is HomeActivity) activity = next(activity, 30)
        assertTrue("Home, not ${activity.javaClass.simpleName}", activity is HomeActivity)
        runFor(10)
        return activity
    }

    /** A later start: the app is left (Home closes, the pair's connection ends) and started again. */
    private fun laterStart(home: Activity): Activity {
        home.finish()
        app.applicationComponent!!.sdk.deviceModeController.disconnect()
        runFor(3)
        return next(launch())
    }

    /** The shown dialog fragment tagged [tag], anywhere under [activity]. */
    private fun dialog(activity: Activity, tag: String): View {
        var found: DialogFragment? = null
        runFor(10) {
            found = (activity as FragmentActivity).allFragments().firstOrNull { it.tag == tag } as DialogFragment?
            found?.dialog?.isShowing == true
        }
        return found?.requireDialog()?.window?.decorView ?: throw AssertionError("no $tag on ${activity.javaClass.simpleName}")
    }

    private fun tapIn(root: View, text: String) =
        (findByText(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")).performClick()

    /** A tap (touch down and up) on the list row showing [text] under [root], or on row [position] of list [root]. */
    private fun tapRow(root: View, text: String? = null, position: Int = 0) {
        runFor(5) { if (text != null) findByText(root, text) != null else (root as RecyclerView).childCount > position }
        val row: View = if (text != null) findByText(root, text) ?: throw AssertionError("no row \"$text\" in ${texts(root)}")
            else (root as RecyclerView).getChildAt(position)
        touchRow(row)
        runFor(2)
    }

    /** The wizard on a later start: its first page, then Accept on each choice page, then Got it. */
    private fun agreeInWizard(consent: Activity) {
        runFor(3)
        tap(consent, app.getString(R.string.consent_lets_go))
        for (accept in listOf(R.id.acceptShareData, R.id.acceptHcpConsent)) {
            runFor(2)
            consent.findViewById<View>(accept)?.takeIf { it.isShown }?.performClick()
        }
        runFor(2)
        tap(consent.findViewById<View>(R.id.gotIt))
    }

    @Test
    fun theConsentWizardLoadsTheTextsAndRecordsTheChoicesAtTheServerAndInTheDatabase() {
        val first = firstStartToHome()
        // Home fetched the country and texts; the consents are not given yet.
        // A later start routes to the wizard.
        val connection = laterStart(first)
        val consent = next(connection, 30)
        assertTrue("consent, not ${consent.javaClass.simpleName}", consent is ConsentActivity)
        runFor(3)
        tap(consent, app.getString(R.string.consent_lets_go))
        runFor(2)
        assertTrue(texts(consent.window.decorView).contains("Share data for research"))
        tap(consent.findViewById<View>(R.id.acceptShareData))
        runFor(2)
        tap(consent.findViewById<View>(R.id.gotIt))
        runFor(5) { server.consents[id]?.isNotEmpty() == true }
        assertEquals(ApiServer.Given("Agreed", "3", "DE"), server.consents[id]!!["research-datasharing"])
        assertEquals("2", user("dorneviaAccepted"))
        val home = next(consent, 10)
        assertTrue(home is HomeActivity)
    }

    @Test
    fun theWizardShowsTheServersTextsWhenNoneIsInThePhonesLanguageNorInEnglish() {
        // The server has the texts in German only; the phone is in English (en-US).
        server.close()
        val data = java.io.File.createTempFile("api-data", ".json").apply { deleteOnExit() }
        data.writeText(ApiServer.DATA_FILE.readText().replace(Regex("""\{"Name": "en", "Type": "Share data[^}]*},\s*"""), ""))
        ApiServer(dataFile = data).start().use {
            val consent = next(laterStart(firstStartToHome()), 30)
            assertTrue("consent, not ${consent.javaClass.simpleName}", consent is ConsentActivity)
            runFor(3)
            tap(consent, app.getString(R.string.consent_lets_go))
            runFor(2)
            assertTrue(texts(consent.window.decorView).contains("Daten fuer die Forschung teilen"))
        }
    }

    @Test
    fun notNowOnTheWizardsFirstPageGoesHomeAndLeavesTheConsentPendingForTheNextStart() {
        val consent = next(laterStart(firstStartToHome()), 30)
        assertTrue("consent, not ${consent.javaClass.simpleName}", consent is ConsentActivity)
        runFor(3)
        tap(consent, app.getString(R.string.consent_not_now))
        val home = next(consent, 10)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        // Postponed: nothing recorded at the server, the choice still pending, so the next start asks again.
        assertTrue(server.consents[id].isNullOrEmpty())
        assertEquals("1", user("dorneviaAccepted"))
        val again = next(laterStart(home), 30)
        assertTrue("consent again, not ${again.javaClass.simpleName}", again is ConsentActivity)
    }

    @Test
    fun myDataShowsTheStoredConsentsAndTurningOneOffDeletesItAtTheServerAndInTheDatabase() {
        val consent = next(laterStart(firstStartToHome()), 30)
        agreeInWizard(consent)
        runFor(5) { server.consents[id]?.get("research-datasharing") != null }
        val home = next(consent, 10)
        runFor(3)
        tap(home.findViewById<View>(R.id.more_navigation))
        runFor(3)
        tapRow(home.window.decorView, app.getString(R.string.my_data_title))
        runFor(3)
        // Its texts and its privacy notice link read in the dark theme, the stored default.
        assertEquals(emptyList<String>(), poorlyRead(home.window.decorView))
        fun switches(view: View): List<androidx.appcompat.widget.SwitchCompat> = when {
            !view.isShown -> emptyList()
            view is androidx.appcompat.widget.SwitchCompat -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The research switch comes first, then the HCP one.
        val research = switches(home.window.decorView).first()
        assertTrue("research sharing shown on", research.isShown && research.isChecked)
        tap(research)
        tapIn(dialog(home, "deletedata"), app.getString(R.string.delete_data_button))
        runFor(5) { server.consents[id]!!["research-datasharing"]!!.value == "Declined" }
        assertEquals("Declined", server.consents[id]!!["research-datasharing"]!!.value)
        assertEquals("3", user("dorneviaAccepted"))
        assertTrue(!research.isChecked)
    }

    @Test
    fun homeUploadsTheStoredEventsOnMissingConsentSendsThemAnonymouslyAndOnClientNotEnabledReportsTheFailure() {
        server.enableClient(id)
        val first = firstStartToHome()
        val consent = next(laterStart(first), 30)
        agreeInWizard(consent)
        var home = next(consent, 10)
        runFor(3)
        // A program used on Home is an event to upload; Home sends it on the next start.
        tapRow(home.findViewById<RecyclerView>(R.id.programSelector), position = 1)
        runFor(3)
        home = next(laterStart(home), 30)
        runFor(60) { server.uploads.size >= 2 }
        val (blob, hcp) = server.uploads.partition { it.route.startsWith("blob/") }
        val sent = blob.single().body
        assertEquals(id, sent["uploadRequest"].asJsonObject["clientId"].asString)
        assertTrue(sent["file_anonymous.json"].asJsonArray.any { it.asJsonObject["event_type"].asString == "used_program" })
        assertEquals("des/v1/client/$id/data", hcp.single().route)

        // The research consent is gone at the server: the upload is refused, the decline recorded
        // and the events go out again without the client id.
        server.consents[id]!!.remove("research-datasharing")
        val before = server.uploads.size
        tapRow(home.findViewById<RecyclerView>(R.id.programSelector), position = 1)
        runFor(3)
        home = next(laterStart(home), 30)
        val anonymous = {
            ArrayList(server.uploads).drop(before)
                .any { it.route.startsWith("blob/") && !it.body["uploadRequest"].asJsonObject.has("clientId") }
        }
        runFor(60, anonymous)
        assertEquals("3", user("dorneviaAccepted"))
        assertTrue(anonymous())

        // The client is no longer enabled at the server: the HCP upload is refused with
        // ClientNotEnabled, the app marks the client not enabled and keeps the failed upload ("dxs")
        // as an event for the next session.
        server.enableClient(id, false)
        val hcpUploads = server.uploads.count { it.route.startsWith("des/") }
        tapRow(home.findViewById<RecyclerView>(R.id.programSelector), position = 1)
        runFor(3)
        next(laterStart(home), 30)
        val failed = { events("previous_session_failed_to_send") }
        runFor(60) { failed().isNotEmpty() }
        assertTrue(failed().single().contains("dxs"))
        assertEquals("0", user("isHcpEnabled"))
        assertEquals(hcpUploads, server.uploads.count { it.route.startsWith("des/") })
    }

    @Test
    fun aDueSurveyIsFetchedAndShownOnHomeAndTheAnswerIsKept() {
        val home = firstStartToHome()
        tapIn(dialog(home, "surveyBottomSheet"), app.getString(R.string.general_no_thanks))
        runFor(3)
        val answer = android.database.sqlite.SQLiteDatabase.openDatabase(
            app.getDatabasePath("inappfeedback.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY
        ).use { db -> db.rawQuery("SELECT id, status FROM survey", null).use { it.moveToFirst(); it.getString(0) + " " + it.getInt(1) } }
        assertEquals("survey-1 ${com.dornevia.android.pa.consent.result.ConsentResult.DECLINED.ordinal}", answer)
        // The debug feedback files hold what was sent and received.
        assertTrue(java.io.File(app.externalCacheDir, "in_app_feedback_request.json").readText().contains("survey-fds"))
        assertTrue(java.io.File(app.externalCacheDir, "in_app_feedback_survey.json").readText().contains("https://survey.invalid/survey-1"))
    }
}
