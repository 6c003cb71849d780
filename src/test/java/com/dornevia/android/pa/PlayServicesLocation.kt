package com.dornevia.android.pa

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.lang.reflect.Proxy

// Stand-in for Google Play services' location API in the tests (there is no Play services app here): the
// location-settings check answers from the phone's location providers, the fused provider gives the providers'
// last fix and passes their fixes to the callbacks it is handed, the geofencing client keeps the geofences it is
// given until they are removed. Tests that use it run with
// @Config(shadows = [PlayServicesSettings::class, PlayServicesFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
// (and PlayServicesGeofencing::class for geofences).

private val locationManager: LocationManager
    get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

@Implements(SettingsClient::class)
class PlayServicesSettings {
    @Implementation
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gps && !network) return Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
        return Tasks.forResult(LocationSettingsResponse().apply {
            setResult(LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(gps, network, false, gps, network, false)))
        })
    }
}

@Implements(FusedLocationProviderClient::class)
class PlayServicesFusedLocation {
    @Implementation
    fun getLastLocation(): Task<Location?> = Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))

    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, listener, looper ?: Looper.getMainLooper())
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private companion object {
        val listeners = HashMap<LocationCallback, LocationListener>()
    }
}

@Implements(GeofencingClient::class)
class PlayServicesGeofencing {
    @Implementation
    fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void?> {
        request.geofences.forEach { geofences[it.requestId] = it to intent }
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeGeofences(requestIds: List<String>): Task<Void?> {
        geofences.keys.removeAll(requestIds.toSet())
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeGeofences(intent: PendingIntent): Task<Void?> {
        geofences.values.removeAll { it.second == intent }
        return Tasks.forResult(null)
    }

    companion object {
        /** The geofences held, by request id, with the intent each reports to. */
        val geofences = LinkedHashMap<String, Pair<Geofence, PendingIntent>>()

        @Resetter
        @JvmStatic
        fun reset() = geofences.clear()
    }
}

/**
 * A map as Play services would hand it to the app's onMapReady, recording what the app asks of it into [calls]
 * (method name and arguments); the maps factories the app calls are set up as the maps SDK does when a map loads.
 */
fun handedInMap(calls: MutableList<Pair<String, List<Any?>>>): GoogleMap {
    fun fake(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList()))
        val r = method.returnType
        when {
            r.isInterface -> fake(r)
            r == java.lang.Boolean.TYPE -> false
            r == Integer.TYPE -> 0
            r == java.lang.Float.TYPE -> 0f
            else -> null
        }
    }
    for (factory in listOf(com.google.android.gms.maps.CameraUpdateFactory::class.java,
        com.google.android.gms.maps.model.BitmapDescriptorFactory::class.java)) {
        factory.methods.first { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 1 &&
            it.parameterTypes[0].isInterface && it.returnType == Void.TYPE }.let { it.invoke(null, fake(it.parameterTypes[0])) }
    }
    return GoogleMap(fake(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)
}
