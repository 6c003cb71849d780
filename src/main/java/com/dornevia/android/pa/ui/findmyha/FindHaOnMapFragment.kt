package com.dornevia.android.pa.ui.findmyha

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.dornevia.android.pa.controls.dialogs.MapInfoWindowAdapter
import com.dornevia.android.pa.controls.map.FindMyHaMapFragment
import com.dornevia.android.pa.controls.map.listener.MapListener
import com.dornevia.android.pa.databinding.FindHaOnMapBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.getThemeColor
import com.dornevia.android.pa.util.hasFineLocation
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.android.pa.util.showAppSettings
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.storage.models.HaLastLocation
import com.dornevia.pa.R
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs

/**
 * Map screen for the last known left and right hearing aid locations. Each location gets a 200 m
 * circle, and a marker once the connection state is known.
 */
class FindHaOnMapFragment : BaseFragment(), MapListener {

    private lateinit var binding: FindHaOnMapBinding

    private val viewModel by activityViewModels<FindMyHaViewModel> { viewModelFactory }

    @Inject
    lateinit var locationClient: SettingsClient

    private var googleMap: GoogleMap? = null
    private var connectionState: BinauralConnection? = null
    private var rightMarker: Marker? = null
    private var leftMarker: Marker? = null
    private var leftLatLng: LatLng? = null
    private var rightLatLng: LatLng? = null
    private var locationDialog: MapInfoWindowAdapter? = null
    private var dialogShown: Boolean = false
    private var locationSnackbar: Snackbar? = null


    /**
     * The visible region changes on every camera move, so the common-dialog decision is recomputed
     * here. Open info windows are then redrawn with it.
     */
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        locationDialog?.let {
            it.setBothSidesConnected(shouldShowCommonDialog())
            updateMarker(rightMarker)
            updateMarker(leftMarker)
        }
    }

    /* Function that handles the marker clicks, it first tries to identify the correct hearing aid side for which
    the dialog should be shown and then calls the method that handles the marker dialog functionality */
    private val markerClickListener = GoogleMap.OnMarkerClickListener {
        // Returning true consumes the click, so the map's default marker handling is skipped.
        // Returning false for other markers keeps that default handling.
        when {
            it.id == rightMarker?.id -> {
                showMarkerDialog(Side.RIGHT, rightMarker)
                true
            }
            it.id == leftMarker?.id -> {
                showMarkerDialog(Side.LEFT, leftMarker)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Calls updateDialogForMarker() if the locationDialog exists
     *
     * @param side that will be shown upon map click event
     * @param marker from the map on which user has clicked to call the method
     * */
    private fun showMarkerDialog(side: Side, marker: Marker?) {
        locationDialog?.let { updateDialogForMarker(it, side, marker) }
    }

    /**
     * Updates the given [MapInfoWindowAdapter] dialog with the specified parameters.
     *
     * @param dialog that is shown on the map
     * @param side for that should be shown for the clicked marker (left || right)
     * @param marker marker which we want to show
     * */
    private fun updateDialogForMarker(dialog: MapInfoWindowAdapter, side: Side, marker: Marker?) {
        dialog.setBothSidesConnected(shouldShowCommonDialog())
        dialog.setSide(side)
        marker?.showInfoWindow()
    }

    /**
     * Method that updates markers on the map, based on the right and left last location info
     * It draws the markers only once a connection state is known, for left and right side
     * */
    private fun updateMarkers() {
        connectionState?.let {
            rightLatLng?.let {
                // The right marker sits at zIndex 20 and the left at -20, so the right one is
                // drawn on top when they overlap.
                rightMarker = googleMap?.addMarker(
                        MarkerOptions()
                                .position(it)
                                .zIndex(20F)
                )
                // Hue 0 gives a red pin, while the left marker uses hue 210 (azure).
                rightMarker?.setIcon(BitmapDescriptorFactory.defaultMarker(0F))
            }
            leftLatLng?.let {
                leftMarker = googleMap?.addMarker(
                        MarkerOptions()
                                .position(it)
                                .zIndex(-20F)
                )
                leftMarker?.setIcon(BitmapDescriptorFactory.defaultMarker(210F))
            }
        }
    }

    /**
     * Decides whether a common dialog is shown for the Left && Right side markers, based on the
     * distance between the markers and the size of the visible region of the map
     * */
    private fun shouldShowCommonDialog(): Boolean {
        // Defaults to true while the map is not ready yet.
        var showCommonDialog = true
        googleMap?.let { map ->
            val projection = map.projection.visibleRegion
            val latLngBounds = projection.latLngBounds
            // These are spans of the visible region in degrees: radiusWidth is the latitude span
            // and radiusHeight the longitude span.
            val radiusWidth = latLngBounds.northeast.latitude distance latLngBounds.southwest.latitude
            val radiusHeight = latLngBounds.northeast.longitude distance latLngBounds.southwest.longitude

            val leftRightMarkerLatDistance: Double
            val leftRightMarkerLngDistance: Double

            val leftRight = rightLatLng
            val left = leftLatLng
            if (leftRight != null && left != null) {
                leftRightMarkerLatDistance = leftRight.latitude distance left.latitude
                leftRightMarkerLngDistance = leftRight.longitude distance left.longitude
            } else {
                // With either location missing, both differences are 0. The span checks below then
                // hold for any non-empty visible region.
                leftRightMarkerLatDistance = 0.0
                leftRightMarkerLngDistance = 0.0
            }

            // The span comparison is only reached when at least one difference is not 0. Example:
            // latitude difference 0, longitude difference 0.002 and longitude span 0.01 give 6 *
            // 0.002 = 0.012, which is not less than 0.01, so the result is false.
            if (leftRightMarkerLatDistance == 0.0 && leftRightMarkerLngDistance == 0.0) {
                return true
            }

            showCommonDialog = (radiusWidth > 10 * leftRightMarkerLatDistance) &&
                    (radiusHeight > 6 * leftRightMarkerLngDistance)
        }
        return showCommonDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_PAUSE)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FindHaOnMapBinding.inflate(inflater)
        return binding.root
    }

    override fun onMapReady(map: GoogleMap) {
        // Without fine location, googleMap stays null, so every googleMap?. call in this class
        // does nothing and no location observers are registered.
        if (!hasFineLocation) {
            return
        }

        googleMap = map
        // Clears the map and the stored locations before the observers below start delivering new
        // ones.
        resetMap(false)

        viewModel.getTargetLocationData().observeNonNull(viewLifecycleOwner, {
            updateRightLatLng(it)
        })

        viewModel.getLocationData().observeNonNull(viewLifecycleOwner, {
            updateLeftLatLng(it)
        })
    }

    /**
     * Hides the location snackbar, if it is shown, when the fragment is paused
     * */
    override fun onPause() {
        super.onPause()
        locationSnackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The layout must hold a FindMyHaMapFragment under find_ha_map, otherwise this cast
        // throws.
        val mapFragment: Fragment? = childFragmentManager.findFragmentById(R.id.find_ha_map)
        (mapFragment as FindMyHaMapFragment).setBeyondMapCallbacks(this)

        if (hasFineLocation) {
            viewModel.requestLocationUpdates()
            // The location service start is attempted only once per fragment instance, not on
            // every resume.
            if (!dialogShown) {
                attemptToStartLocationService(true)
                dialogShown = true
            }
        } else if (appSharedPreferences.locationPermissionDenies > 1) {
            showLocationRequiredSnackbar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.connectionState.observe(viewLifecycleOwner, {
            initScreenForConnectionState(it)
        })

        viewModel.getLastLocationData().observeLiveData(viewLifecycleOwner, {
            setupInfoWindowDialog(it)
        })
    }

    /**
     * Stores the last known location for the right ha and draws it on the map
     *
     * @param position last known location for the right ha
     * */
    private fun updateRightLatLng(position: LatLng) {
        rightLatLng = position
        drawLastLocation(position)
    }

    /**
     * Stores the last known location for the left ha and draws it on the map
     *
     * @param position last known location for the left ha
     * */
    private fun updateLeftLatLng(position: LatLng) {
        leftLatLng = position
        drawLastLocation(position)
    }


    /**
     * Clears the map unless [disableLocationTracking] is set, clears the stored locations and
     * sets the info window click, camera idle and marker click listeners of the map.
     */
    private fun resetMap(disableLocationTracking: Boolean) {
        googleMap?.let {
            // With true, the drawn circles and markers stay on the map. The view model locations
            // are still cleared and the listeners are set again.
            if (!disableLocationTracking) {
                it.clear()
            }
            viewModel.clearLocations()
            it.setOnInfoWindowClickListener { marker -> marker.hideInfoWindow() }
            it.setOnCameraIdleListener(cameraIdleListener)
            it.setOnMarkerClickListener(markerClickListener)
        }
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    override fun setMapEnabled(enabled: Boolean) {
        val view = view
        if (view != null && !enabled) {
            Snackbar.make(view, R.string.programs_nogooglemaps, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setupInfoWindowDialog(lastLocation: HaLastLocation?) {
        when (lastLocation) {
            null -> {
                // With no stored location, the dialog uses the current time for both sides and
                // assumes both are connected.
                createDialog(Date(), Date(), BinauralConnection.TWO_OF_TWO)
            }
            else -> {
                // Passes the field value, which is null until the first connection state has been
                // observed.
                createDialog(lastLocation.leftLastDate, lastLocation.rightLastDate, connectionState)
            }
        }

        // Markers appear only if a connection state was already received (see updateMarkers).
        updateMarkers()
    }


    /**
     * Creates a [MapInfoWindowAdapter] dialog that is shown on the top of every marker and sets it
     * as the info window adapter of the map
     *
     * @param leftLastDate date that indicates when left ha was used
     * @param rightLastDate date that indicates when right ha was used
     * @param connectionState reflects the connection state of the ha
     * */
    private fun createDialog(leftLastDate: Date, rightLastDate: Date, connectionState: BinauralConnection?) {
        locationDialog = MapInfoWindowAdapter(this.activity, leftLastDate, rightLastDate, connectionState)
        googleMap?.setInfoWindowAdapter(locationDialog)
    }

    /**
     * Calculates the distance between 2 values
     * @receiver double that represents distance coordinate
     * @param other double that represents distance coordinate
     * */
    private infix fun Double.distance(other: Double) = abs(this - other)


    /**
     * Draws hearing aid location circle marker on google map
     *
     * @param position hearing aid last saved location
     */
    private fun drawLastLocation(position: LatLng) {
        val strokeColor = context?.getThemeColor(R.color.skinnableColorPrimary)
        val fillColor = context?.getThemeColor(R.color.skinnableColorPrimaryOpacity50)

        // Zoom 17 centres closely on the position. Each drawn location moves the camera, so the
        // last one drawn stays in view.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 17f)

        googleMap?.let { googleMap ->
            val circleOptions = CircleOptions()
            circleOptions.center(position)
            // The CircleOptions radius is in metres.
            circleOptions.radius(200.0)
            circleOptions.strokeColor(strokeColor!!)
            circleOptions.fillColor(fillColor!!)
            googleMap.addCircle(circleOptions)
            googleMap.moveCamera(cameraUpdate)
        }
    }

    private fun initScreenForConnectionState(connectionState: BinauralConnection) {
        this.connectionState = connectionState
        locationDialog?.let {
            it.setConnectionState(connectionState)
            updateMarker(rightMarker)
            updateMarker(leftMarker)
        }
        // A connection state change clears the stored locations in the view model but keeps what
        // is already drawn.
        if (googleMap != null)
            resetMap(true)
    }

    /**
     * If the marker's info window is shown, hides it and shows it again
     * @param marker that is currently shown on the map
     */
    private fun updateMarker(marker: Marker?) = marker?.takeIf { it.isInfoWindowShown }?.let {
        // The info window is rendered once from the adapter, so it has to be shown again to
        // reflect the changed side or connection state.
        it.hideInfoWindow()
        it.showInfoWindow()
    }

    /**
     * Handles the displaying of the snackbar if the user did not accept the location permission request
     */
    private fun showLocationRequiredSnackbar() {
        // Built once and reused, so repeated resumes show the same snackbar instead of stacking
        // new ones.
        if (locationSnackbar == null)
            locationSnackbar = Snackbar
                    .make(binding.rootLayout, R.string.location_required_title, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.allow_general) {
                        showAppSettings()
                    }

        locationSnackbar?.show()
    }

}
