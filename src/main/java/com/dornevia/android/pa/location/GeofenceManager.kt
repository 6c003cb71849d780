/*
 * Keeps one circular geofence per program, either registered with Play services or, in demo mode,
 * only tracked in memory, and mirrors the result in a LocationView. addGeofence and removeGeofence
 * choose the path from isDemoMode; the Play services callbacks then update geofenceLocations,
 * programPreferences and the view. geofenceLocations is the in-memory set that isNearAnyLocation
 * checks, replaced in bulk by setProgramPreferenceList. geofenceStoringCallback is lateinit, so it
 * must be assigned before any add or remove result arrives.
 */
package com.dornevia.android.pa.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.pa.ui.addlocation.AddLocationMapper
import com.dornevia.android.pa.util.GeoUtils
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import com.dornevia.pa.R
import kotlin.properties.Delegates

open class GeofenceManager(
    private val context: Context,
    private val geofencingClient: GeofencingClient,
    private val programPreferenceDaoProvider: ProgramPreferencesDaoProvider,
    private val geofencePendingIntent: PendingIntent
) {
    private var preferencesDao: ProgramPreferencesDao? = null

    private var geofenceLocations = mutableListOf<LatLng>()

    open var programPreferences: ProgramPreferences? = null

    open lateinit var geofenceStoringCallback: LocationView

    /**
     * The observer runs on every assignment, even one to the same value, so each set fetches a new
     * DAO and empties the tracked locations.
     */
    open var isDemoMode: Boolean by Delegates.observable(false) { _, _, _ ->
        preferencesDao = programPreferenceDaoProvider.get()
        geofenceLocations.clear()
    }

    // Drops the stored location of the current program and refreshes the view
    private fun removeLocation() {
        // Nothing is removed unless the current preferences carry a location, but the placeholder
        // is shown in every case.
        programPreferences?.takeIf { it.hasLocation() }?.run {
            val location = AddLocationMapper.from(this)
            geofenceLocations.removeFirst { first -> first == location }
        }
        geofenceStoringCallback.showPlaceholder()
    }

    private fun buildGeofence(programInfo: HaDeviceProgram, location: LatLng): Geofence =
        Geofence.Builder().run {
            setRequestId(programInfo.programKey.toString())
            // The value 1 is the enter transition in the Play services Geofence constants, and -1
            // means the geofence never expires.
            setTransitionTypes(1)
            setExpirationDuration(-1L)
            // The 200 is the radius in meters of the circle around the location.
            setCircularRegion(location.latitude, location.longitude, 200f)
            build()
        }

    open fun updateProgramPreferences(preferences: ProgramPreferences?) {
        programPreferences = preferences
    }

    private fun buildRequest(programInfo: HaDeviceProgram, location: LatLng) =
        GeofencingRequest.Builder().run {
            addGeofence(buildGeofence(programInfo, location))
            build()
        }

    private fun onRemoveGeofenceFailure(exception: Exception) {
        geofenceStoringCallback.showMessage(R.string.geofence_error)
    }

    private fun onAddGeofenceFailure(exception: Exception) {
        geofenceStoringCallback.showMessage(R.string.geofence_error)
    }

    private fun addLocation(location: LatLng) {
        geofenceLocations.add(location)
        geofenceStoringCallback.showLocation(location)
    }

    /**
     * The check is strict: a distance of exactly 400, in GeoUtils' units, does not count as near,
     * and an empty list always gives false.
     */
    open fun isNearAnyLocation(location: LatLng): Boolean {
        for (geofenceLocation in geofenceLocations) {
            val distance = GeoUtils.distanceBetween(
                location,
                geofenceLocation
            )
            if (distance < 400) {
                return true
            }
        }
        return false
    }

    private fun onRemoveGeofenceSuccess(result: Any?) {
        removeLocation()
    }

    @SuppressLint("MissingPermission")
    open fun addGeofence(programInfo: HaDeviceProgram, location: LatLng) {
        // Without location permission the call returns silently, with no message to the view.
        if (!PermissionUtils.hasAnyLocationPermission(context)) {
            return
        }
        if (isDemoMode) {
            // Demo mode only records the location and leaves programPreferences unchanged.
            addLocation(location)
        } else {
            geofencingClient
                .addGeofences(buildRequest(programInfo, location), geofencePendingIntent).apply {
                    addOnSuccessListener { onAddGeofenceSuccess(location, it) }
                    addOnFailureListener { onAddGeofenceFailure(it) }
                }
        }
    }

    private fun onAddGeofenceSuccess(location: LatLng, result: Any?) {
        // If programPreferences is null it stays null, yet the location is still recorded and
        // shown.
        programPreferences = programPreferences?.copy(latitude = location.latitude, longitude = location.longitude)
        addLocation(location)
    }

    open fun removeGeofence(programInfo: HaDeviceProgram) {
        if (isDemoMode) {
            removeLocation()
        } else {
            // The request id matches the one set in buildGeofence, the program key as a string.
            geofencingClient
                .removeGeofences(listOf(programInfo.programKey.toString())).run {
                    addOnSuccessListener { onRemoveGeofenceSuccess(it) }
                    addOnFailureListener { onRemoveGeofenceFailure(it) }
                }
        }
    }

    open fun setProgramPreferenceList(programListPreferences: List<ProgramPreferences>) {
        val list = mutableListOf<ProgramPreferences>()
        programListPreferences.forEach {
            if (it.hasLocation()) list.add(it)
        }
        // Only preferences with a location are mapped, and requireNoNulls throws if the mapper
        // yields null for any of them; for example, three entries with one located give a one-item
        // list.
        geofenceLocations = list.map { AddLocationMapper.from(it) }.requireNoNulls().toMutableList()
    }

    companion object {
        @JvmStatic
        fun createPendingIntent(context: Context): PendingIntent {
            val geofenceIntent = Intent(context, GeofenceIntentService::class.java)
            val geofencePendingIntent =
                PendingIntent.getService(
                    context,
                    0,
                    geofenceIntent,
                    // Play services fills in the geofence event, so the intent must stay mutable.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

            return geofencePendingIntent
        }
    }

    init {
        programPreferenceDaoProvider.get()
    }
}

/** Removes the first element matching [predicate], if any. */
private fun <E> MutableList<E>.removeFirst(predicate: (E) -> Boolean) {
    // indexOfFirst gives -1 when nothing matches, which the filter turns into no removal.
    indexOfFirst(predicate).takeIf { it >= 0 }?.let { removeAt(it) }
}
