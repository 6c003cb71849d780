package com.dornevia.android.pa.ui.addlocation

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.PlayServicesFusedLocation
import com.dornevia.android.pa.PlayServicesSettings
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.controls.map.GeoFenceMap
import com.dornevia.android.pa.handedInMap
import com.dornevia.android.pa.next
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.startAsReturningUser
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.google.android.gms.maps.model.CircleOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding a location to a program, from Home in demo mode (which sets no system geofence, as the code has it). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesSettings::class, PlayServicesFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class AddLocationTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun sheet(activity: FragmentActivity): View = activity.allFragments().last { it is ItemListBottomSheet }.requireView()

    private fun openAddLocation(home: FragmentActivity): AddLocationFragment {
        home.findViewById<View>(R.id.more).performClick()
        runFor(1)
        tap(sheet(home), app.getString(R.string.geofence_add))
        runFor(2)
        return home.allFragments().last { it is AddLocationFragment && it.isVisible } as AddLocationFragment
    }

    @Test
    fun aProgramsAddLocationSavesItsGeofenceAndShowsItForTheProgram() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val connection = next(app.startAsReturningUser(locationGranted = true))
        runFor(1)
        connection.findViewById<View>(R.id.moreOptionsLayout).performClick()
        runFor(1)
        tap(sheet(connection as FragmentActivity), app.getString(R.string.demo_mode_enter))
        val home = next(connection, 30) as FragmentActivity
        assertTrue(home is HomeActivity)
        runFor(2)

        // The selected program's options: Add location opens the map; Play services hand in the map and a fix.
        var screen = openAddLocation(home)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        (screen.childFragmentManager.findFragmentById(R.id.map) as GeoFenceMap).onMapReady(handedInMap(calls))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.2082; longitude = 16.3738; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        runFor(1)
        tap(screen.requireView(), app.getString(R.string.geofence_add_button))
        runFor(2)
        assertTrue("back on Home", !screen.isVisible)

        // Opened again, the program's location shows: the geofence at the fix, which the button now removes.
        screen = openAddLocation(home)
        calls.clear()
        (screen.childFragmentManager.findFragmentById(R.id.map) as GeoFenceMap).onMapReady(handedInMap(calls))
        runFor(1)
        assertTrue(texts(screen.requireView()).toString(), texts(screen.requireView()).contains(app.getString(R.string.geofence_remove)))
        val circle = calls.first { it.first == "addCircle" }.second[0] as CircleOptions
        assertEquals(fix.latitude, circle.center.latitude, 1e-6)
        assertEquals(fix.longitude, circle.center.longitude, 1e-6)
    }
}
