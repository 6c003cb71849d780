/*
 * Drives a map screen where the user attaches a geofence location to one device program, or
 * removes the one it already has. The program is chosen by setting targetProgramKey, and
 * setupGeofenceEditor then hands that program's stored preferences and the full preference list to
 * the geofence manager. When the map is ready, initMapLocation centers the camera on the last
 * known or a live location and draws circles for stored geofences and for the current spot. The
 * add/remove button first checks the device location settings, then saves or removes the geofence
 * and pops back. currentLocation, map and geofenceOverlay are shared between the asynchronous
 * location callbacks and the drawing steps.
 */
package com.dornevia.android.pa.ui.addlocation

import android.annotation.SuppressLint
import android.location.Location
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.pa.controls.map.GeoFenceMap
import com.dornevia.android.pa.controls.map.listener.MapListener
import com.dornevia.android.pa.controls.map.listener.createGrayCircle
import com.dornevia.android.pa.controls.map.listener.createPatternedPrimaryCircle
import com.dornevia.android.pa.controls.map.listener.createPatternedRedCircle
import com.dornevia.android.pa.controls.map.listener.createPrimaryCircle
import com.dornevia.android.pa.location.GeofenceManager
import com.dornevia.android.pa.location.LocationMapper
import com.dornevia.android.pa.location.LocationView
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.ProgramCategory
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import com.dornevia.pa.R
import kotlin.properties.Delegates

/**
 * AddLocationViewModel
 * Contains UI logic for adding a location to a program on the add location screen
 */
class AddLocationViewModel internal constructor(
    private val programDataInteractor: ProgramDataInteractor,
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val geofenceHelper: GeofenceManager,
    private val resourceResolver: ResourceResolver,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationSettingsClient: SettingsClient,
    private val appSharedPreferences: AppPreferences,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver, MapListener, LocationView {

    /**
     * Runs at construction, so the manager has the demo flag before any method of this view model
     * uses it.
     */
    init {
        geofenceHelper.isDemoMode = dorneviaSdkInteractor.isDemoMode
    }

    /**
     * Assigned from outside; each map step goes through ?., so it is skipped while this is null,
     * including after onCleared.
     */
    var map: GeoFenceMap? = null

    /**
     * Set only by the targetProgramKey observer when the lookup finds a program; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var targetProgramInfo: HaDeviceProgram
    /**
     * Holds the latest device position; saveCurrentGeofence checks isInitialized so a click before
     * any position arrives saves nothing.
     */
    private lateinit var currentLocation: LatLng
    /**
     * The circle last drawn for the current spot, removed before the next one is drawn so only one
     * is on the map at a time.
     */
    private var geofenceOverlay: Circle? = null

    /**
     * Starts as the add label and switches to the remove label in setupGeofenceEditor;
     * onGeofenceButtonClicked picks its branch from this value.
     */
    val geofenceButtonText = NonNullMediatorLiveData(R.string.geofence_add_button)
    val permissionGrantedEvent = SingleLiveEvent<Boolean>()
    val rationaleEvent = SingleLiveEvent<Boolean>()
    val noGeofenceEvent = SingleLiveEvent<Unit>()
    val removeLocationEvent = SingleLiveEvent<Unit>()
    val alreadyAddedEvent = SingleLiveEvent<Unit>()
    val permissionDeniedEvent = SingleLiveEvent<Unit>()
    /**
     * Because it is an ActivationEvent, it posts itself each time it gains an active observer,
     * without anyone calling it.
     */
    val primerEvent: SingleLiveEvent<Unit> = ActivationEvent()
    val locationSavedEvent = SingleLiveEvent<Unit>()
    val locationRemovedEvent = SingleLiveEvent<Unit>()

    /**
     * The callback fires only on assignment, not for the initial 0; an id that findProgramById
     * does not resolve leaves targetProgramInfo as it was.
     */
    var targetProgramKey: Int by Delegates.observable(0) { _, _, newValue ->
        dorneviaSdkInteractor.findProgramById(newValue)?.let { targetProgramInfo = it }
    }

    /**
     * Computed once on first read and cached, null included, so targetProgramKey must resolve a
     * program before the first read, and later key changes do not refresh it.
     */
    private val currentGeofence: ProgramPreferences? by lazy {
        programDataInteractor.getPreferencesForProgram(targetProgramInfo)
    }

    /**
     * Snapshot taken at construction; later saves through programDataInteractor do not change this
     * list.
     */
    private val geofences: MutableList<ProgramPreferences> = programDataInteractor.allPreferences.toMutableList()
    /**
     * Cleared by setupGeofenceEditor when the program already has a location, so
     * setConnectionFlowState draws only that program's circle instead of gray circles for every
     * stored geofence.
     */
    private var showAllGeofences = true

    class ActivationEvent : SingleLiveEvent<Unit>() {
        override fun onActive() {
            super.onActive()
            this.postSignal()
        }
    }

    /**
     * The settings check answers asynchronously; disabled location wins over the label, so with
     * location off permissionDeniedEvent is posted even in remove mode.
     */
    fun onGeofenceButtonClicked() {
        checkLocationSettings { isLocationEnabled ->
            when {
                !isLocationEnabled -> permissionDeniedEvent.postSignal()
                geofenceButtonText.value == R.string.geofence_remove -> {
                    locationRemovedEvent.postSignal()
                    geofenceHelper.removeGeofence(targetProgramInfo)
                    trackerManager.launchProgramRefresh(targetProgramInfo)
                    // Pops back only while the router is still on the add-location screen, so a
                    // result arriving after the user has left does not pop some other screen.
                    if (provide().currentDestination == RouterDestination.ADD_LOCATION) {
                        provide().navigateBack()
                    }
                }
                else -> saveCurrentGeofence()
            }
        }
    }

    private fun saveCurrentGeofence() {
        if (!::currentLocation.isInitialized) return
        // A point near an existing location is rejected with alreadyAddedEvent and nothing is
        // stored.
        if (!geofenceHelper.isNearAnyLocation(currentLocation)) {
            geofenceHelper.addGeofence(targetProgramInfo, currentLocation)
            locationSavedEvent.postSignal()

            if (provide().currentDestination == RouterDestination.ADD_LOCATION) {
                provide().navigateBack()
            }
        } else {
            alreadyAddedEvent.postSignal()
        }
    }

    /**
     * False when the program has no stored preferences or they hold no location.
     */
    private fun hasExistingGeofence(): Boolean {
        return currentGeofence?.hasLocation() == true
    }

    private fun resetMap() {
        map?.run {
            setMyLocationEnabled(false)
            setMyLocationButtonEnabled(false)
            removeBeyondMapCallback()
            clearMap()
        }
    }

    fun trackAddLocation() {
        trackerManager.logHelpUsed("add_location", ProgramCategory.classify(targetProgramInfo))
    }

    /**
     * Must run after targetProgramKey has resolved a program, since reading currentGeofence needs
     * targetProgramInfo; it also registers this view model as the manager's storing callback.
     */
    fun setupGeofenceEditor() {
        geofenceHelper.apply {
            programPreferences = currentGeofence
            setProgramPreferenceList(geofences)
            geofenceStoringCallback = this@AddLocationViewModel
            updateProgramPreferences(currentGeofence)

            if (hasExistingGeofence()) {
                showAllGeofences = false
                geofenceButtonText.value = R.string.geofence_remove
            }
        }
    }

    fun navigateToLocationPrimer() {
        provide().navigateToLocationPrimerFromAddLocation()
    }

    /**
     * Lint's permission check is suppressed, so the caller must already hold location permission;
     * without a stored geofence, live updates arrive in locationCallback, otherwise the camera
     * just moves to the stored point.
     */
    @SuppressLint("MissingPermission")
    fun centerOnCurrentLocation() {
        if (!hasExistingGeofence()) {
            fusedLocationProviderClient.requestLocationUpdates(getLocationRequest(), locationCallback, null)
        } else {
            map?.setCameraToLocation(currentGeofence?.run { toLatLng() })
        }
    }

    override fun onCleared() {
        resetMap()
        map = null
        geofenceOverlay = null
    }

    /**
     * The my-location layer is turned on only when the program has no stored location; the
     * my-location button stays hidden either way.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (!hasExistingGeofence()) {
            map?.run {
                setMyLocationButtonEnabled(false)
                setMyLocationEnabled(true)
            }
        }
        initMapLocation(googleMap)
    }

    /**
     * Clears the map and stops updates so locationCallback stops moving the camera while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopLocationUpdates() {
        resetMap()
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Ignores results while the map is null or no last location is present; otherwise it centers
     * the camera, records the position and redraws the current-spot circle.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            map?.also {
                result?.lastLocation?.run {
                    val latLngLocation = LocationMapper.toLatLng(this)
                    it.setCameraToLocation(latLngLocation)
                    it.setCameraChangeListener()
                    currentLocation = latLngLocation
                    onLocationReceived(result.lastLocation)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun initMapLocation(googleMap: GoogleMap) {
        //if are denied at least 2 times
        if (appSharedPreferences.locationPermissionDenies > 1) {
            rationaleEvent.postValue(true)
            return
        }
        map?.run {
            // Any zoom other than -1 means the camera was already placed; this return leaves
            // initMapLocation entirely, skipping the location request and setConnectionFlowState.
            if (getCurrentZoom() != -1f) return

            val requestLocationTask = fusedLocationProviderClient.lastLocation
            // A stored geofence point takes the camera over the device position; a null last
            // location falls back to live updates.
            requestLocationTask.addOnSuccessListener {
                if (it != null) {
                    val lastLocation = LocationMapper.toLatLng(it)
                    currentLocation = lastLocation
                    val cameraLocation = currentLocation?.run {
                        when (hasExistingGeofence()) {
                            true -> currentGeofence?.run { toLatLng() }
                            else -> lastLocation
                        }
                    }

                    setCameraToLocation(cameraLocation)
                    setCameraChangeListener()
                    handleConnectionFlowState(googleMap)
                } else {
                    fusedLocationProviderClient.requestLocationUpdates(getLocationRequest(), locationCallback, null)
                }
            }


            // A failed last-location lookup also falls back to live updates.
            requestLocationTask.addOnFailureListener { e ->
                e.printStackTrace()
                fusedLocationProviderClient.requestLocationUpdates(getLocationRequest(), locationCallback, null)
            }
        }
        // Runs right after the listeners are attached, before they complete, and also when map is
        // null.
        setConnectionFlowState(googleMap)
    }

    override fun provide(): HomeRouter {
        return router
    }

    /**
     * Existing preferences receive latLng even when it is null; new preferences are created only
     * for a non-null point, and a refresh is launched only then, so null with no stored
     * preferences stores nothing.
     */
    private fun saveGeofenceAt(latLng: LatLng?) {
        currentGeofence?.run {
            programDataInteractor.saveLocation(this, latLng)
        }
        if (currentGeofence == null && latLng != null) {
            val program = ProgramPreferences(
                derivedKey = targetProgramInfo.derivedKey,
                latitude = latLng.latitude,
                longitude = latLng.longitude
            )
            programDataInteractor.savePreferences(program)
        }
        if(latLng != null) {
            trackerManager.launchProgramDataRefresh(targetProgramInfo)
        }
    }

    /**
     * Three cases: every stored geofence in gray, only this program's circle in the primary style,
     * or noGeofenceEvent when neither applies.
     */
    private fun setConnectionFlowState(googleMap: GoogleMap) {
        geofenceHelper.setProgramPreferenceList(this.geofences)
        if (showAllGeofences) {
            this.geofences.forEach { geofence ->
                googleMap.addCircle(geofence.toLatLng()?.let { it.createGrayCircle(resourceResolver) })
            }
        } else if (hasExistingGeofence()) {
            googleMap.addCircle(currentGeofence?.run { toLatLng() }?.let { it.createPrimaryCircle(resourceResolver) })
        } else {
            noGeofenceEvent.postSignal()
        }
    }

    override fun setMapEnabled(checkPermission: Boolean) {
        permissionGrantedEvent.postValue(checkPermission)
    }

    override fun showLocation(location: LatLng) {
        saveGeofenceAt(location)
    }

    override fun showPlaceholder() {
        saveGeofenceAt(null)
    }

    override fun showMessage(@StringRes error: Int) {
        "onError() called with: error = $error"
    }

    /**
     * A stored location always wins and snapLocation is ignored; otherwise a point near any stored
     * location is drawn patterned red, a free point patterned primary.
     */
    private fun drawGeofenceMarker(snapLocation: LatLng, googleMap: GoogleMap) {
        val circle = when  {
            hasExistingGeofence() -> currentGeofence?.run { toLatLng() }?.let { it.createPrimaryCircle(resourceResolver) }
            else -> when (!geofenceHelper.isNearAnyLocation(snapLocation)) {
                true -> snapLocation.createPatternedPrimaryCircle(resourceResolver)
                else -> snapLocation.createPatternedRedCircle(resourceResolver)
            }
        }
        geofenceOverlay = googleMap.addCircle(circle)
    }

    /**
     * Removes the previous circle first so repeated location updates do not stack circles.
     */
    private fun handleConnectionFlowState(googleMap: GoogleMap) {
        geofenceOverlay?.remove()
        drawGeofenceMarker(currentLocation, googleMap)
    }

    /**
     * Redraws on every update; the camera follows the position when the zoom is still -1 or while
     * the user has not touched the map.
     */
    private fun onLocationReceived(location: Location) {
        map?.run {
            currentLocation = LocationMapper.toLatLng(location)
            googleMap?.run {
                handleConnectionFlowState(this)
            }
            if (getCurrentZoom() == -1f) {
                setCameraToLocation(currentLocation)
                setCameraChangeListener()
            }
            if (!hasUserInteractedWithMap()) {
                setCameraToLocation(currentLocation)
            }
        }
    }

    /**
     * Location counts as enabled if any of the three flags is usable; a failed settings task
     * reports false.
     */
    private fun checkLocationSettings(result: (Boolean) -> Unit) {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(getLocationRequest())

        val task = locationSettingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            it.locationSettingsStates.let { states: LocationSettingsStates ->
                result.invoke(states.isLocationUsable || states.isGpsUsable || states.isNetworkLocationUsable)
            }
        }
        task.addOnFailureListener {
            result.invoke(false)
        }
    }
}
