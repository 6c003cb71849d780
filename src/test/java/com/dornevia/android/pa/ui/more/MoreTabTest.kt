package com.dornevia.android.pa.ui.more

import android.Manifest
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.findByText
import com.dornevia.android.pa.forgetLiveActivities
import com.dornevia.android.pa.listBondedPair
import com.dornevia.android.pa.next
import com.dornevia.android.pa.poorlyRead
import com.dornevia.android.pa.poorlySeen
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.startAsReturningUser
import com.dornevia.android.pa.touchRow
import com.dornevia.android.pa.ui.about.dialog.LegalDialog
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.device.HearingAidManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.roundToInt

/** The More tab, its rows and the screens behind them, from the app's start on the emulated or the demo pair. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    /**
     * Robolectric keeps a process's static state across tests: AppCompat's list of live activities (a night-mode
     * change would recreate earlier tests' ones) and FileProvider's roots (the first test's storage dirs). A new
     * process has neither.
     */
    @Before
    fun freshProcess() {
        forgetLiveActivities()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun connection(): FragmentActivity = next(app.startAsReturningUser()) as FragmentActivity

    /**
     * Home on the emulated pair, or on the demo pair through the "Demo mode" row of the connection menu, as it shows
     * while the pair is out of reach.
     */
    private fun home(demo: Boolean = false): FragmentActivity {
        if (demo) app.listBondedPair(inReach = false)
        val connection = connection()
        if (demo) {
            runFor(30) { findByText(connection.window.decorView, app.getString(R.string.discover_both_disconnected)) != null }
            tap(connection.findViewById<View>(R.id.moreOptionsLayout))
            runFor(1)
            val sheet = connection.allFragments().first { it is ItemListBottomSheet }.requireView()
            tapRow(sheet.findList(), R.string.demo_mode_enter)
        }
        val home = next(connection, 30)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        runFor(3)
        return home as FragmentActivity
    }

    private fun View.findList(): RecyclerView = findShown { it is RecyclerView } as RecyclerView

    private fun View.findShown(match: (View) -> Boolean): View? = when {
        match(this) && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findShown(match) }
        else -> null
    }

    /** Opens the More tab with a tap on it; its list. */
    private fun openMore(home: FragmentActivity): RecyclerView {
        tap(home.findViewById<View>(R.id.more_navigation))
        runFor(2)
        return home.window.decorView.findList()
    }

    /** A tap (touch down and up) on the list row that shows [title]. */
    private fun tapRow(list: RecyclerView, title: Int) {
        touchRow(findByText(list, app.getString(title)) ?: throw AssertionError("no row ${app.getString(title)}"))
        runFor(2)
    }

    /** A tap on the button labelled [label] in the dialog fragment tagged [tag]. */
    private fun tapInDialog(activity: FragmentActivity, tag: String, label: Int) {
        val dialog = activity.allFragments().first { it.tag == tag } as DialogFragment
        tap(findByText(dialog.requireDialog().window!!.decorView, app.getString(label)))
        runFor(2)
    }

    private fun destination(home: FragmentActivity) =
        (home.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

    private fun back(home: FragmentActivity) {
        home.onBackPressedDispatcher.onBackPressed()
        runFor(1)
    }

    @Test
    fun moreRowsShowAndRouteWhereTheirEntriesSay() {
        val home = home()
        var list = openMore(home)
        assertTrue(list.height > 0)
        for ((title, target) in listOf(
            R.string.connection_help_general to R.id.connectionGuideFragmentFromHome,
            R.string.general_faq to R.id.faqFragment,
            R.string.general_videoguides to R.id.videoGuideFragment,
            R.string.general_appearance to R.id.appearanceFragment,
            R.string.general_about to R.id.aboutFragment,
            R.string.developer_options_title to R.id.devOptionsFragmentFromMore,
        )) {
            tapRow(list, title)
            assertEquals(app.getString(title), target, destination(home))
            back(home)
            assertEquals(R.id.moreFragment, destination(home))
            list = home.window.decorView.findList()
        }
        // Find my hearing aid asks for location first where it is off; its skip leads back to More.
        tapRow(list, R.string.general_findmyhas)
        assertEquals(R.id.locationPrimerFragmentFromMore, destination(home))
        // Back on the primer returns to More.
        back(home)
        runFor(1)
        assertEquals(R.id.moreFragment, destination(home))
        assertTrue(findByText(home.window.decorView, app.getString(R.string.general_findmyhas)) != null)
        // New pairing asks first, then opens the in-app pairing.
        tapRow(home.window.decorView.findList(), R.string.new_pairing_general)
        tapInDialog(home, "newPairing", R.string.new_pairing_general)
        assertEquals("com.dornevia.android.pa.ui.inapppairing.InAppPairingActivity", next(home).javaClass.name)
    }

    @Test
    fun exitDemoInMoreLeavesDemoMode() {
        val home = home(demo = true)
        val sdk = app.applicationComponent!!.sdk
        assertTrue(sdk.demoSpecification.isEnabled)
        tapRow(openMore(home), R.string.demo_mode_exit_short)
        tapInDialog(home, "dialog", R.string.general_exit)
        assertTrue(!sdk.demoSpecification.isEnabled)
        assertTrue(home.isFinishing)
    }

    @Test
    fun theAppearanceChoiceIsAppliedAndSurvivesARestart() {
        val home = home()
        val atStart = AppCompatDelegate.getDefaultNightMode()
        tapRow(openMore(home), R.string.general_appearance)
        tapRow(home.window.decorView.findList(), R.string.theme_light)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // A new process starts with no night mode set; the app's start applies the stored choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        app.onInjectorReady()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // The mode is process-wide: the next tests' starts find the one they set.
        AppCompatDelegate.setDefaultNightMode(atStart)
    }

    @Test
    fun aboutsPrivacyNoticeShowsTheNoticeAndItsCloseButtonClosesIt() {
        val home = home()
        tapRow(openMore(home), R.string.general_about)
        tap(home.window.decorView, app.getString(R.string.about_privacy_notice))
        runFor(2)
        val notice = home.allFragments().filterIsInstance<LegalDialog>().single().requireView()
        val page = shadowOf(notice.findViewById<WebView>(R.id.webView)).lastLoadData
        assertTrue(String(Base64.decode(page.data, Base64.DEFAULT)).contains("Privacy notice of the app."))
        // Its close button can be seen on the bar in the dark theme (the stored default).
        assertEquals(emptyList<String>(), poorlySeen(notice.findViewById(R.id.topBar)))
        tap(notice.findViewById(R.id.closeDialog))
        runFor(2)
        assertTrue(home.allFragments().none { it is LegalDialog })
    }

    private fun demoVolumes(): List<Int> {
        val emulator = (app.applicationComponent!!.sdk.activeDeviceService as HearingAidManager).profileStore
        val states = emulator.javaClass.getDeclaredField("deviceStates").apply { isAccessible = true }.get(emulator) as Map<*, *>
        return states.values.map { state ->
            val device = state!!.javaClass.getDeclaredField("device").apply { isAccessible = true }.get(state) as HaDevice
            device.settings.volumeLevels.sum()
        }
    }

    @Test
    fun aDevActionVolumeUpBroadcastRaisesTheDemoAidsVolumeAndHomeShowsIt() {
        val home = home(demo = true)
        val bar = home.findViewById<VolumeMeterBarLayout>(R.id.volumeBar)
        val before = demoVolumes()
        val shown = bar.currentValue
        // A sender without DUMP is not heard; adb's shell holds it.
        app.sendBroadcast(Intent("DevAction").putExtra("CmdVolumeUp", true))
        runFor(10)
        assertEquals(before, demoVolumes())
        shadowOf(app).grantPermissions(Manifest.permission.DUMP)
        app.sendBroadcast(Intent("DevAction").putExtra("CmdVolumeUp", true))
        // The aids' notification reaches the app after the SDK's response delay (real time).
        runFor(60) { bar.currentValue != shown }
        assertEquals(before.map { it + 1 }, demoVolumes())
        assertEquals(shown + 1, bar.currentValue)
    }

    private fun devOptions(home: FragmentActivity) {
        tapRow(openMore(home), R.string.developer_options_title)
        assertEquals(R.id.devOptionsFragmentFromMore, destination(home))
        // Each side's battery line: its side, the aid's own level as a percentage, its validity.
        runFor(2)
        val lines = texts(home.window.decorView)
        app.emulatedAids.forEach { aid ->
            val line = "${aid.side} battery: ${aid.settings.batteryLevel.roundToInt()}% (invalid: false)"
            assertTrue("$line in $lines", line in lines)
        }
    }

    @Test
    fun aFeedbackIntervalChosenInDeveloperOptionsIsKept() {
        val home = home()
        devOptions(home)
        // The TV stream delay range, from its two-number string.
        assertTrue(findByText(home.window.decorView, app.getString(R.string.dev_test_one_other, 1, 10)) != null)
        val oneDay = home.findViewById<MaterialButton>(R.id.oneDayInterval)
        assertTrue(oneDay.isShown && oneDay.width > 0 && oneDay.text == app.getString(R.string.dev_interval_one_day))
        tap(oneDay)
        runFor(1)
        back(home)
        devOptions(home)
        assertEquals(R.id.oneDayInterval, (home.findViewById<View>(R.id.oneDayInterval).parent as MaterialButtonToggleGroup).checkedButtonId)
    }

    @Test
    fun withLocalAnalyticsOnAUserActionLandsInLocalStorageAndThePreviewShowsIt() {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = home()
        devOptions(home)
        tap(home.findViewById<View>(R.id.enableLoggingAnalytics))
        back(home)
        // New pairing, then Cancel.
        tapRow(home.window.decorView.findList(), R.string.new_pairing_general)
        tapInDialog(home, "newPairing", R.string.general_cancel)
        devOptions(home)
        tap(home.findViewById<View>(R.id.preview))
        runFor(1)
        val preview = (home.allFragments().first { it.tag == "analytics_bottom_sheet_tag" } as DialogFragment).requireDialog().window!!.decorView
        assertTrue(preview.findShown { it is TextView && it.text.contains("\"new_pairing_dialog\"") } != null)
        tap(preview.findShown { it.id == R.id.sendButton })
        runFor(2)
        val stored = app.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.startsWith("session_") }.readText()
        assertTrue(stored, stored.contains("\"name\":\"new_pairing_dialog\"") && stored.contains("\"action\":\"cancel\""))
        // The move from More to the developer options is recorded by the pages' names.
        assertTrue(stored, stored.contains("\"from\":\"More\",\"to\":\"Developer options\""))
    }

    @Test
    fun theTimberLogButtonSharesTheAppsLog() {
        val home = home()
        devOptions(home)
        val button = findByText(home.window.decorView, app.getString(R.string.dev_timber_logs))!!
        tap(button)
        runFor(2)
        val log = File(app.externalCacheDir, "timberLogs.txt").readText()
        assertTrue(log, log.contains("connectionState | "))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity?.action)
    }

    @Test
    fun turnOffBluetoothInMoreTurnsTheAidsOffAndTheyStayOff() {
        val home = home()
        val service = app.applicationComponent!!.sdk.activeDeviceService
        tapRow(openMore(home), R.string.bt_more_menu)
        // The dialog's texts and buttons read in the dark theme.
        val dialog = (home.allFragments().first { it.tag == "bluetoothOff" } as DialogFragment).requireDialog()
        assertEquals(emptyList<String>(), poorlyRead(dialog.window!!.decorView))
        tapInDialog(home, "bluetoothOff", R.string.bt_dialogue_off2)
        // The emulated aids answer their Bluetooth-off command by dropping the link; 5 s later they are still off.
        runFor(60) { service.sessionState == BinauralConnection.DISCONNECTED }
        runFor(5)
        assertEquals(BinauralConnection.DISCONNECTED, service.sessionState)
        assertTrue(service.isBluetoothOff(Side.LEFT) && service.isBluetoothOff(Side.RIGHT))
    }
}
