package com.dornevia.android.pa.ui.addlocation

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.PlayServicesFusedLocation
import com.dornevia.android.pa.PlayServicesGeofencing
import com.dornevia.android.pa.PlayServicesSettings
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.controls.map.GeoFenceMap
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.handedInMap
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.tapRow
import com.dornevia.android.pa.texts
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Adding a location to a program, from Home on the emulated pair: the app stores it for the program and hands
 * Play services (their stand-in) a geofence for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesSettings::class, PlayServicesFusedLocation::class, PlayServicesGeofencing::class],
    instrumentedPackages = ["com.google.android.gms.location"])
class AddLocationTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun sheet(activity: FragmentActivity): View = activity.allFragments().last { it is ItemListBottomSheet }.requireView()

    /** The map's circles drawn, from what the app asked of the map handed in. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Home's program [position] selected, its options' Add location opens the map: Play services hand in the map,
     * then the phone's location providers a fix at [at].
     */
    private fun openAddLocation(home: FragmentActivity, position: Int, at: LatLng): AddLocationFragment {
        val key = app.applicationComponent!!.sdk.activeDeviceService.programs[position].programKey
        // Swiped to it, the program's shield is tapped.
        val selector = home.findViewById<RecyclerView>(R.id.programSelector)
        selector.scrollToPosition(position)
        runFor(1)
        tapRow(selector, position)
        runFor(15) { app.emulatedAids.all { it.settings.programKey == key } }
        runFor(1)
        tap(home.findViewById<View>(R.id.more))
        runFor(1)
        tap(sheet(home), app.getString(R.string.geofence_add))
        runFor(2)
        val screen = home.allFragments().last { it is AddLocationFragment && it.isVisible } as AddLocationFragment
        calls.clear()
        (screen.childFragmentManager.findFragmentById(R.id.map) as GeoFenceMap).onMapReady(handedInMap(calls))
        runFor(1)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = at.latitude; longitude = at.longitude; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        runFor(1)
        return screen
    }

    private fun shows(screen: AddLocationFragment, text: Int) = texts(screen.requireView()).contains(app.getString(text))

    /** The program's screen, opened again, shows its stored location at [at], which its button now removes. */
    private fun assertStoredAt(home: FragmentActivity, position: Int, at: LatLng) {
        val screen = openAddLocation(home, position, LatLng(0.0, 0.0))  // the phone elsewhere now
        assertTrue(texts(screen.requireView()).toString(), shows(screen, R.string.geofence_remove))
        val circle = calls.first { it.first == "addCircle" }.second[0] as CircleOptions
        assertEquals(at.latitude, circle.center.latitude, 1e-6)
        assertEquals(at.longitude, circle.center.longitude, 1e-6)
        home.onBackPressedDispatcher.onBackPressed()
        runFor(2)
    }

    private fun geofenceOf(position: Int) =
        PlayServicesGeofencing.geofences[app.applicationComponent!!.sdk.activeDeviceService.programs[position].programKey.toString()]

    @Test
    fun twoProgramsGetALocationEachOneTooNearIsRefusedAndOneIsRemoved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val home = app.homeOnEmulatedPair(locationGranted = true)
        val here = LatLng(48.2082, 16.3738)
        val kmAway = LatLng(48.2182, 16.3738)
        val sixtyMetresAway = LatLng(48.2082 + 60 / 111_320.0, 16.3738)

        // The first two programs each get a location: saved, the screen closes; Play services hold their geofences.
        for ((position, at) in listOf(0 to here, 1 to kmAway)) {
            val screen = openAddLocation(home, position, at)
            tap(screen.requireView(), app.getString(R.string.geofence_add_button))
            runFor(2)
            assertTrue("back on Home", !screen.isVisible)
            assertTrue(geofenceOf(position) != null)
        }
        assertStoredAt(home, 0, here)
        assertStoredAt(home, 1, kmAway)

        // A third 60 m from the first is refused: the too-close dialog, nothing stored.
        var screen = openAddLocation(home, 2, sixtyMetresAway)
        tap(screen.requireView(), app.getString(R.string.geofence_add_button))
        runFor(2)
        val tooClose = home.allFragments().filterIsInstance<DialogFragment>().single { it.tag == "location_tag" }
        assertTrue(texts(tooClose.requireDialog().window!!.decorView).contains(app.getString(R.string.geofence_too_close)))
        tap(tooClose.requireDialog().window!!.decorView, app.getString(R.string.general_ok))
        runFor(1)
        assertTrue(screen.isVisible && geofenceOf(2) == null)
        home.onBackPressedDispatcher.onBackPressed()
        runFor(2)

        // The first program's location is removed: the screen closes, and opened again it offers to add one.
        screen = openAddLocation(home, 0, here)
        tap(screen.requireView(), app.getString(R.string.geofence_remove))
        runFor(2)
        assertTrue("back on Home", !screen.isVisible)
        assertTrue(geofenceOf(0) == null && geofenceOf(1) != null)
        screen = openAddLocation(home, 0, here)
        assertTrue(texts(screen.requireView()).toString(), shows(screen, R.string.geofence_add_button))
    }
}
