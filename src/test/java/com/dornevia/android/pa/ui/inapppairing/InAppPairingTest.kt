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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.pa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.databinding.DataBindingUtil
import com.dornevia.android.pa.databinding.FragmentPairingBinding
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity
import com.dornevia.android.sdk.ble2.BleManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.dornevia.android.pa.PlayServicesFusedLocation
import com.dornevia.android.pa.PlayServicesSettings
import org.robolectric.Shadows.shadowOf

/** In-app pairing from the connection screen's menu, on the emulated pair, as a new user with no bonded aids. */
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

    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    /** A tap on the control showing [text]: a list row by touch events, anything else by its click. */
    private fun tap(activity: Activity, text: String) {
        var view: View = windows(activity).firstNotNullOfOrNull { find(it, text) } ?: throw AssertionError("no \"$text\" in ${windows(activity).map(::texts)}")
        while (view.parent !is RecyclerView && !view.isClickable) view = view.parent as View
        println("TAP " + view.javaClass.simpleName + " " + view.id)
        val list = view.parent as? RecyclerView
        if (list == null) {
            assertTrue(view.width > 0 && view.height > 0)
            view.performClick()
        } else {
            val x = (view.left + view.width / 2).toFloat()
            val y = (view.top + view.height / 2).toFloat()
            val t = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        runFor(1)
    }

    private fun shows(activity: Activity, text: String) = windows(activity).any { find(it, text) != null }

    /** The connection screen finds no bonded aid; its menu's New pairing opens in-app pairing. */
    private fun openPairing(): Activity {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        sdkGraph.sdk
        app.sendBroadcast(Intent("com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES")
            .putParcelableArrayListExtra("com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES", ArrayList<android.os.Parcelable>()))
        shadowOf(Looper.getMainLooper()).idle()
        val connection = next(Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get())
        val notFound = app.getString(R.string.discover_both_disconnected)
        runFor(30) { shows(connection, notFound) }
        connection.findViewById<View>(R.id.moreOptionsLayout).performClick()
        runFor(1)
        tap(connection, app.getString(R.string.new_pairing_button))
        tap(connection, app.getString(R.string.new_pairing_general))
        val pairing = next(connection)
        assertTrue(pairing is InAppPairingActivity)
        runFor(2)
        println("PAIRING " + windows(pairing).map(::texts))
        return pairing
    }

    /**
     * Lets the pairing go on for up to [seconds], the main looper's clock stepped with the wall clock: the scan and
     * the emulated aids run on real time, the screen's 22-second no-hearing-aid timer on the looper's.
     */
    private fun inStep(seconds: Int, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000L
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && !until()) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last))
            last = now
        }
    }

    /** The pairing screen's lists: the scan list (available aids) and the paired list. */
    private fun lists(activity: Activity): FragmentPairingBinding = DataBindingUtil.getBinding(
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PairingFragment>().single().requireView())!!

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

    /** The emulated adapter's own state: the aids it holds bonded, and those whose gatt server answers a link. */
    private fun bonded() = BleManager.getInstance().getAdapter().getAll().map { it.address }.toSet()

    @Suppress("UNCHECKED_CAST")
    private fun linked() = BleManager.getInstance().getAdapter().let {
        it.javaClass.getDeclaredField("gattsByAddress").apply { isAccessible = true }.get(it) as Map<String, Any>
    }.keys

    @Test
    fun theEmulatedPairIsPairedThroughTheScreensAndSuccessIsReached() {
        val pairing = openPairing()
        tap(pairing, app.getString(R.string.choose_ha_type_rechargeable))
        tap(pairing, app.getString(R.string.turn_ha_off_on_turned_on))
        val aids = sdkGraph.demoMode.devices.map { it.deviceId }.toSet()
        assertTrue(bonded().isEmpty())
        // The emulated pair advertises: one row for both sides.
        inStep(20) { lists(pairing).recyclerView.findViewHolderForAdapterPosition(0) != null }
        println("ROWS " + lists(pairing).recyclerView.adapter?.itemCount + " " + (pairing as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PairingFragment>().single().viewModel.scannedDevicesLiveData.value)
        println("STEP " + windows(pairing).map(::texts))
        tapRow(lists(pairing).recyclerView, 0)
        // Bonded and linked by the pairing; the paired list shows them and Continue shows.
        val pairBtn = app.getString(R.string.pairing_continue)
        inStep(30) { shows(pairing, pairBtn) }
        println("STEP " + windows(pairing).map(::texts) + " " + bonded() + " " + linked())
        assertEquals(aids, bonded())
        assertEquals(aids, linked())
        assertEquals(1, lists(pairing).secondRecyclerView.adapter!!.itemCount)
        tap(pairing, pairBtn)
        val success = next(pairing, 30)
        println("STEP " + success.javaClass + " " + texts(success.window.decorView))
        assertTrue(success is SuccessPairingActivity)
    }
}
