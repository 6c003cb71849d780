package com.dornevia.android.pa.ui.inapppairing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.PlayServicesFusedLocation
import com.dornevia.android.pa.PlayServicesSettings
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.databinding.FragmentPairingBinding
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.emulatedGatts
import com.dornevia.android.pa.findByDescription
import com.dornevia.android.pa.findByText
import com.dornevia.android.pa.inStep
import com.dornevia.android.pa.next
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.sdkGraph
import com.dornevia.android.pa.startAsReturningUser
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.tapRow
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.connectionguide.HaOffOnHelpDialog
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.pa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In-app pairing from the connection screen's menu, as a new user whose phone holds no bonded hearing aid: the
 * emulated pair advertises and is found by the pairing screen's scan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesSettings::class, PlayServicesFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class InAppPairingTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    /** The activity's window and those of the dialogs its screens show. */
    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        (activity as FragmentActivity).allFragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    private fun shows(activity: Activity, text: String) = windows(activity).any { findByText(it, text) != null }

    /** A tap on the control showing [text], in the activity or a dialog over it. */
    private fun tap(activity: Activity, text: String) {
        tap(windows(activity).firstOrNull { findByText(it, text) != null } ?: activity.window.decorView, text)
        runFor(1)
    }

    /** The pairing screen's lists: `recyclerView` the aids found, `secondRecyclerView` the paired ones. */
    private fun lists(activity: Activity): FragmentPairingBinding = DataBindingUtil.getBinding(
        (activity as FragmentActivity).allFragments().filterIsInstance<PairingFragment>().single().requireView())!!

    /** The emulated adapter's own state: the aids it holds bonded, and those whose gatt server it links. */
    private fun bonded() = BleManager.getInstance().getAdapter().getBondedDevices().map { it.address }.toSet()

    private fun linked() = emulatedGatts.keys

    private val aids: Set<String> get() = app.emulatedAids.map { it.deviceId }.toSet()

    /**
     * The connection screen finds no bonded aid; its menu's New pairing, the rechargeable type and "My hearing aids
     * are on" lead to the pairing screen. [readingTheHelp]: on the turn-on screen the help opens, and its own close
     * button closes it.
     */
    private fun openPairing(readingTheHelp: Boolean = false): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The host (the phone) lists no bonded device to the emulated adapter, which listens once the SDK is built.
        app.sdkGraph.sdk
        app.sendBroadcast(Intent("com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES")
            .putParcelableArrayListExtra("com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES", ArrayList<android.os.Parcelable>()))
        shadowOf(Looper.getMainLooper()).idle()
        val connection = next(app.startAsReturningUser())
        runFor(30) { shows(connection, app.getString(R.string.discover_both_disconnected)) }
        tap(connection.findViewById<View>(R.id.moreOptionsLayout))
        runFor(1)
        tap(connection, app.getString(R.string.new_pairing_button))
        tap(connection, app.getString(R.string.new_pairing_general))
        val pairing = next(connection)
        assertTrue(pairing is InAppPairingActivity)
        // The permissions screen finds location and Bluetooth on and goes on to the type choice.
        runFor(5) { shows(pairing, app.getString(R.string.choose_ha_type_rechargeable)) }
        tap(pairing, app.getString(R.string.choose_ha_type_rechargeable))
        if (readingTheHelp) {
            tap(pairing.findViewById<View>(R.id.action_help))
            runFor(1)
            val help = (pairing as FragmentActivity).allFragments().filterIsInstance<HaOffOnHelpDialog>().single()
            assertTrue(texts(help.requireView()).contains(app.getString(R.string.ha_off_on_rechargeable_help_body)))
            tap(findByDescription(help.requireView(), app.getString(R.string.fcg_close)))
            runFor(1)
            assertTrue(pairing.allFragments().none { it is HaOffOnHelpDialog })
        }
        tap(pairing, app.getString(R.string.turn_ha_off_on_turned_on))
        assertTrue(shows(pairing, app.getString(R.string.pairing_available_title)))
        return pairing
    }

    /** The emulated pair, found by the scan as one row, is tapped; both sides end bonded and linked. */
    private fun pairTheEmulatedPair(pairing: Activity) {
        assertTrue(bonded().isEmpty())
        inStep(20) { lists(pairing).recyclerView.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, lists(pairing).recyclerView.adapter!!.itemCount)
        tapRow(lists(pairing).recyclerView, 0)
        runFor(1)
        inStep(30) { shows(pairing, app.getString(R.string.pairing_continue)) }
        assertEquals(aids, bonded())
        assertEquals(aids, linked())
        assertEquals(1, lists(pairing).secondRecyclerView.adapter!!.itemCount)
        assertEquals(0, lists(pairing).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theEmulatedPairIsPairedAndConnectedAndTheSuccessScreenLeadsHome() {
        val pairing = openPairing(readingTheHelp = true)
        pairTheEmulatedPair(pairing)
        tap(pairing, app.getString(R.string.pairing_continue))
        val success = next(pairing, 30)
        assertTrue(success is SuccessPairingActivity)
        assertTrue(texts(success.window.decorView).toString(), shows(success, app.getString(R.string.setup_successful_title)))
        tap(success, app.getString(R.string.pairing_continue))
        val home = next(success)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        assertEquals(aids, linked())
    }

    @Test
    fun aPairedPairIsForgottenFromThePairedList() {
        val pairing = openPairing()
        pairTheEmulatedPair(pairing)
        tapRow(lists(pairing).secondRecyclerView, 0)
        runFor(1)
        tap(pairing, app.getString(R.string.forget_ha_general))
        inStep(10) { bonded().isEmpty() && lists(pairing).secondRecyclerView.adapter!!.itemCount == 0 }
        assertTrue(bonded().isEmpty())
        assertEquals(0, lists(pairing).secondRecyclerView.adapter!!.itemCount)
        assertFalse(shows(pairing, app.getString(R.string.pairing_continue)))
    }

    @Test
    fun onceTheScanFindsNoHearingAidTheNoHearingAidDialogShowsAfter22Seconds() {
        val pairing = openPairing()
        val noAid = app.getString(R.string.pairing_no_ha_title)
        // The emulator's scanner reports each aid once as a scan starts: the pair is listed, then the next report
        // finds no aid in reach and the 22-second timer starts.
        inStep(20) { lists(pairing).recyclerView.findViewHolderForAdapterPosition(0) != null }
        inStep(20) { lists(pairing).recyclerView.adapter!!.itemCount == 0 }
        assertEquals(0, lists(pairing).recyclerView.adapter!!.itemCount)
        runFor(21)
        assertFalse(shows(pairing, noAid))
        runFor(2) { shows(pairing, noAid) }
        assertTrue(windows(pairing).map(::texts).toString(), shows(pairing, noAid))
        assertTrue(bonded().isEmpty())
    }
}
