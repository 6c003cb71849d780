package com.dornevia.android.pa.ui.findmyha

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.PlayServicesFusedLocation
import com.dornevia.android.pa.PlayServicesSettings
import com.dornevia.android.pa.controls.map.FindMyHaMapFragment
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.emulatedGatts
import com.dornevia.android.pa.handedInMap
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.inStep
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.next
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.texts
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.pa.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Find my hearing aid from Home, on the emulated pair. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesSettings::class, PlayServicesFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class FindMyHaTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun home(): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return app.homeOnEmulatedPair(locationGranted = true)
    }

    /** Sets the RSSI the emulated [side] aid's gatt answers the SDK's reads with. */
    private fun setRssiOnTheAid(side: Side, rssi: Int) =
        emulatedGatts.getValue(app.emulatedAids.first { it.side == side }.deviceId).setRssi(rssi)

    @Test
    fun theSignalSearchFollowsTheLeftAidsSignal() {
        val home = home()
        tap(home.findViewById<View>(R.id.more_navigation))
        runFor(1)
        tap(home.window.decorView, app.getString(R.string.general_findmyhas))
        runFor(2)
        tap(home.window.decorView, app.getString(R.string.findmyhas_search))
        // The left side is searched first: its hint, on two lines.
        val hint = app.getString(R.string.findmyhas_search_left) + "\n" + app.getString(R.string.findmyhas_search_movearound)
        runFor(5) { texts(home.window.decorView).contains(hint) }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).contains(hint))
        // The emulated left aid reports no usable signal (its rssi is unset): the code maps it to "away".
        val away = app.getString(R.string.findmyhas_search_away)
        runFor(15) { texts(home.window.decorView).contains(away) }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).contains(away))
        // The left aid comes close (-75 dBm): the search, smoothing the readings, says close; then away again (-98 dBm).
        val close = app.getString(R.string.findmyhas_search_close)
        setRssiOnTheAid(Side.LEFT, -75)
        inStep(20) { texts(home.window.decorView).contains(close) }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).contains(close))
        setRssiOnTheAid(Side.LEFT, -98)
        inStep(10) { texts(home.window.decorView).contains(away) }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).contains(away))
    }

    @Test
    fun findMyHearingAidShowsBothStoredPositionsOnTheMapHandedIn() {
        val home = home()
        tap(home.findViewById<View>(R.id.more_navigation))
        runFor(1)
        tap(home.window.decorView, app.getString(R.string.general_findmyhas))
        runFor(2)
        // Android runs the location service the app started; it keeps the hearing aids' positions while they are connected.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == LocationService::class.java.name }
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        // Play services hand in the map tab's map, then the phone's location providers a fix.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        val mapTab = (home as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.first { it is FindHaOnMapFragment }
        (mapTab.childFragmentManager.findFragmentById(R.id.find_ha_map) as FindMyHaMapFragment).onMapReady(handedInMap(calls))
        // The fixes come on, each second: the service stores one for both connected aids, the screen shows them.
        val fix = LatLng(48.2082, 16.3738)
        repeat(3) {
            runFor(1)
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = fix.latitude; longitude = fix.longitude; accuracy = 5f
                time = System.currentTimeMillis() + it * 2000L; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        runFor(1)
        val markers = calls.filter { it.first == "addMarker" }.map { (it.second[0] as MarkerOptions).position }
        assertEquals(calls.map { it.first }.toString(), listOf(fix, fix), markers)
    }

    @Test
    fun theFindMyHaBroadcastWithHomeInFrontOpensFindMyHearingAid() {
        val home = home()
        app.sendBroadcast(Intent(app, FindMyHAActionReceiver::class.java))
        // Home, single-top, takes the receiver's intent itself.
        assertSame(home, next(home))
        runFor(2)
        val shown = texts(home.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(R.string.general_findmyhas),
            app.getString(R.string.findmyhas_map), app.getString(R.string.findmyhas_search))))
    }
}
