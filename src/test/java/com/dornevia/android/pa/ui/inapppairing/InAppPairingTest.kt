package com.dornevia.android.pa.ui.inapppairing

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.PlayServicesFusedLocation
import com.dornevia.android.pa.PlayServicesSettings
import com.dornevia.android.pa.databinding.FragmentPairingBinding
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.pa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * In-app pairing from the connection screen's menu, as a new user whose phone holds no bonded hearing aid: the
 * emulated pair advertises and is found by the pairing screen's scan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesSettings::class, PlayServicesFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class InAppPairingTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val sdkGraph = SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent").apply { isAccessible = true }
        .get(app) as DorneviaSdkBuilderComponent

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The activity's window and those of the dialogs its screens show. */
    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    private fun shows(activity: Activity, text: String) = windows(activity).any { find(it, text) != null }

    /** A tap on the control showing [text]: a list row by touch events, anything else by its click. */
    private fun tap(activity: Activity, text: String) {
        var view: View = windows(activity).firstNotNullOfOrNull { find(it, text) }
            ?: throw AssertionError("no \"$text\" in ${windows(activity).map(::texts)}")
        while (view.parent !is RecyclerView && !view.isClickable) view = view.parent as View
        val list = view.parent as? RecyclerView
        if (list == null) {
            assertTrue(view.width > 0 && view.height > 0)
            view.performClick()
            runFor(1)
        } else {
            tapRow(list, list.getChildAdapterPosition(view))
        }
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(row.width > 0 && row.height > 0)
        val x = (row.left + row.width / 2).toFloat()
        val y = (row.top + row.height / 2).toFloat()
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        runFor(1)
    }

    /**
     * Lets the pairing go on for up to [seconds], the main looper's clock stepped with the wall clock: the scan and
     * the emulated aids run on real time, the screen's timers on the looper's.
     */
    private fun inStep(seconds: Int, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000L
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && !until()) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
        }
    }

    /** The pairing screen's lists: `recyclerView` the aids found, `secondRecyclerView` the paired ones. */
    private fun lists(activity: Activity): FragmentPairingBinding = DataBindingUtil.getBinding(
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PairingFragment>().single().requireView())!!

    /** The emulated adapter's own state: the aids it holds bonded, and those whose gatt server it links. */
    private fun bonded() = BleManager.getInstance().getAdapter().getAll().map { it.address }.toSet()

    @Suppress("UNCHECKED_CAST")
    private fun linked() = BleManager.getInstance().getAdapter().let {
        it.javaClass.getDeclaredField("gattsByAddress").apply { isAccessible = true }.get(it) as Map<String, Any>
    }.keys

    private val aids: Set<String> get() = sdkGraph.demoMode.devices.map { it.deviceId }.toSet()

    /**
     * The connection screen finds no bonded aid; its menu's New pairing, the rechargeable type and "My hearing aids
     * are on" lead to the pairing screen.
     */
    private fun openPairing(): Activity {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The host (the phone) lists no bonded device to the emulated adapter, which listens once the SDK is built.
        sdkGraph.sdk
        app.sendBroadcast(Intent("com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES")
            .putParcelableArrayListExtra("com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES", ArrayList<android.os.Parcelable>()))
        shadowOf(Looper.getMainLooper()).idle()
        val connection = next(Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get())
        runFor(30) { shows(connection, app.getString(R.string.discover_both_disconnected)) }
        connection.findViewById<View>(R.id.moreOptionsLayout).performClick()
        runFor(1)
        tap(connection, app.getString(R.string.new_pairing_button))
        tap(connection, app.getString(R.string.new_pairing_general))
        val pairing = next(connection)
        assertTrue(pairing is InAppPairingActivity)
        // The permissions screen finds location and Bluetooth on and goes on to the type choice.
        runFor(5) { shows(pairing, app.getString(R.string.choose_ha_type_rechargeable)) }
        tap(pairing, app.getString(R.string.choose_ha_type_rechargeable))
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
        inStep(30) { shows(pairing, app.getString(R.string.pairing_continue)) }
        assertEquals(aids, bonded())
        assertEquals(aids, linked())
        assertEquals(1, lists(pairing).secondRecyclerView.adapter!!.itemCount)
        assertEquals(0, lists(pairing).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theEmulatedPairIsPairedAndConnectedAndTheSuccessScreenLeadsHome() {
        val pairing = openPairing()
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
        tap(pairing, app.getString(R.string.forget_ha_general))
        inStep(10) { bonded().isEmpty() && lists(pairing).secondRecyclerView.adapter!!.itemCount == 0 }
        assertTrue(bonded().isEmpty())
        assertEquals(0, lists(pairing).secondRecyclerView.adapter!!.itemCount)
        assertFalse(shows(pairing, app.getString(R.string.pairing_continue)))
    }

    @Test
    fun withNoHearingAidInReachTheNoHearingAidDialogShowsAfter22Seconds() {
        // The emulator holds no hearing aid: none advertises.
        (sdkGraph.demoMode.devices as MutableCollection<HaDevice>).clear()
        val pairing = openPairing()
        val noAid = app.getString(R.string.pairing_no_ha_title)
        // The scan's first report (after 5 s) is empty: the 22-second timer starts.
        inStep(6)
        runFor(15)
        assertFalse(shows(pairing, noAid))
        runFor(10)
        assertTrue(windows(pairing).map(::texts).toString(), shows(pairing, noAid))
    }
}
