/*
 * Screen for placing or removing a geofenced location on a map for the program passed in the
 * navigation arguments. The fragment hands the map to its view model and observes the view model's
 * events to show dialogs, toasts and snackbars. Results from the permission and location-service
 * launchers feed back into checkIfLocationIsEnabled. Background-location permission decides the
 * flow: on view creation it either centers the map or opens the primer, and on resume it resets
 * the denial counter and sets up the editor. onPause clears any shown dialog or snackbar and
 * restores the add button.
 */
package com.dornevia.android.pa.ui.addlocation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.dornevia.android.pa.controls.dialogs.LocationUnavailableDialog
import com.dornevia.android.pa.controls.map.GeoFenceMap
import com.dornevia.android.pa.databinding.FragmentAddLocationBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.HelpOverlayCatalog
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.hasBackgroundLocation
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.openAppSettings
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.android.pa.util.setOnClickAction
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment

class AddLocationFragment : BaseFragment() {

    private val addLocationViewModel: AddLocationViewModel by viewModels { viewModelFactory }
    private val navArgs by navArgs<AddLocationFragmentArgs>()
    private lateinit var binding: FragmentAddLocationBinding
    private var locationSnackbar: Snackbar? = null
    /**
     * Makes onResume call checkIfLocationIsEnabled only on the first resume that has background
     * permission; it is a plain field, so it is not kept across fragment recreation.
     */
    private var requestedOnce: Boolean = false

    override fun onConnectionIntentReceived(intent: Intent) {
        addLocationViewModel.handleIntent(intent)
    }

    /**
     * The "location_tag" dialog is the too-close dialog; the button is made visible again because
     * the permission snackbar hides it.
     */
    override fun onPause() {
        (parentFragmentManager.findFragmentByTag("location_tag") as? DialogFragment)?.dismiss()
        locationSnackbar?.dismiss()
        binding.addButton.visibility = View.VISIBLE
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach so the view model knows its target program before any view or observer
        // work starts.
        addLocationViewModel.targetProgramKey = navArgs.keyProgram
        lifecycle.addSelfRemovingObserver(addLocationViewModel, Lifecycle.Event.ON_PAUSE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onCreateOptionsMenu to be called, which inflates the help menu.
        setHasOptionsMenu(true)
        binding = FragmentAddLocationBinding.inflate(inflater)
        // Lets the layout's data-binding expressions read from this view model.
        binding.viewModel = addLocationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addLocationViewModel.apply {
            // The cast throws if the map fragment is missing from the child manager or is of
            // another type.
            map = childFragmentManager.findFragmentById(R.id.map) as GeoFenceMap
            map?.setBeyondMapCallbacks(this)
            // Every text resource emitted also recolors the add button through buttonColor.
            geofenceButtonText.observe(viewLifecycleOwner, this@AddLocationFragment::buttonColor)
            permissionDeniedEvent.observe(viewLifecycleOwner) {
                checkIfLocationIsEnabled(requestFineLocation = true, showPermission = true)
            }
            alreadyAddedEvent.observe(viewLifecycleOwner) {
                showTooCloseDialog()
            }
            noGeofenceEvent.observe(viewLifecycleOwner) {
                showCreateErrorDialog()
            }
            // Removal failures reuse the same create-error dialog as noGeofenceEvent.
            removeLocationEvent.observe(viewLifecycleOwner) {
                showCreateErrorDialog()
            }
            // showNoConnectionSnackbar acts only when the emitted value is false.
            permissionGrantedEvent.observeLiveData(
                viewLifecycleOwner,
                this@AddLocationFragment::showNoConnectionSnackbar
            )
            // showLocationPermissionSnackbar acts only when the emitted value is true.
            rationaleEvent.observeLiveData(
                viewLifecycleOwner,
                this@AddLocationFragment::showLocationPermissionSnackbar
            )
            locationSavedEvent.observe(viewLifecycleOwner) {
                showAddedToast()
            }
            locationRemovedEvent.observe(viewLifecycleOwner) {
                showRemovedToast()
            }
            // Runs after every observer above is attached.
            checkLocationPermission()
        }
        // Only a grant is handled: the map is centered and location services are checked again; a
        // denial does nothing here.
        enableAccessFineLocationActivityLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    addLocationViewModel.centerOnCurrentLocation()
                    checkIfLocationIsEnabled(requestFineLocation = true, showPermission = true)
                }
            }
        locationServiceRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                when (result.resultCode) {
                    // The user turned location services on, so the check runs again to continue
                    // the flow.
                    Activity.RESULT_OK -> {
                        checkIfLocationIsEnabled(requestFineLocation = true, showPermission = true)
                    }
                    // Declining the location-service request leaves the screen; any other result
                    // code is ignored.
                    Activity.RESULT_CANCELED -> {
                        addLocationViewModel.provide().navigateBack()
                    }
                }
            }
        binding.contentBinding.toolbarView.apply {
            setupToolbarViewWithResId(this, R.string.general_location)
            setOnMenuItemClickListener { item ->
                addLocationViewModel.primerEvent.observe(this@AddLocationFragment) {
                    getConnectionReceiversDelegate()
                }
                true
            }
        }
        binding.addButton.setOnClickAction {
            addLocationViewModel.onGeofenceButtonClicked()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun getConnectionReceiversDelegate() {
        // Removing observers first stops later primer events from reopening the overlay.
        addLocationViewModel.primerEvent.removeObservers(this)
        addLocationViewModel.trackAddLocation()
        // Maps the help entry R.id.create to the add button so the overlay can point at it.
        val connectionOverlays = HelpOverlayCatalog.getGeofenceHelp(hashMapOf(R.id.create to binding.addButton))
        showHelpOverlay(connectionOverlays)
    }

    private fun showAddedToast() {
        Toast.makeText(requireContext(), R.string.overlay_location_added, Toast.LENGTH_SHORT).show()
    }

    private fun showRemovedToast() {
        Toast.makeText(requireContext(), R.string.overlay_location_removed, Toast.LENGTH_SHORT).show()
    }

    private fun showTooCloseDialog() {
        AlertDialogFragment.Builder().apply {
            setSubtitleRes(R.string.geofence_no_more_title)
            // This tag lets onPause find and dismiss the dialog.
            setTitleRes(R.string.geofence_too_close)
            setDismissOnClick(true)
            setMainDismissButton(R.string.general_ok)
        }
            .build()
            .show(parentFragmentManager, "location_tag")
    }

    private fun showCreateErrorDialog() {
        LocationUnavailableDialog.newInstance(
            R.string.geofence_create_error_title,
            R.string.geofence_create_error_text
        ).show(parentFragmentManager, "ludt")
    }

    /**
     * With background permission the map is centered; otherwise the primer opens only while the
     * denial count is 0 or 1, and from 2 on nothing happens.
     */
    private fun checkLocationPermission() {
        if (hasBackgroundLocation) {
            addLocationViewModel.centerOnCurrentLocation()
        } else if (appSharedPreferences.locationPermissionDenies < 2) {
            addLocationViewModel.navigateToLocationPrimer()
        }
    }

    /**
     * Delegates re-observation of the view model to the base fragment.
     */
    override fun refresh() {
        observeViewModel(addLocationViewModel)
    }

    override fun onResume() {
        super.onResume()
        val locationPermission = hasBackgroundLocation
        if (locationPermission) {
            // A granted permission resets the denial count, so the primer can be offered again
            // later.
            appSharedPreferences.locationPermissionDenies = 0
            addLocationViewModel.setupGeofenceEditor()
            if (requestedOnce.not()) {
                checkIfLocationIsEnabled(requestFineLocation = true)
                requestedOnce = true
            }
        }
        // Stored on every resume, whether the permission is true or false.
        appSharedPreferences.lastBackgroundLocation = locationPermission
    }

    private fun showLocationPermissionSnackbar(value: Boolean) {
        if (value.not()) return
        // An existing snackbar is reused; otherwise an indefinite one is built whose action opens
        // the app settings.
        locationSnackbar ?: Snackbar.make(
            requireView(),
            R.string.location_required_title,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.allow_general) {
                openAppSettings()
            }
        }.also {
            locationSnackbar = it
        }
        // Hidden so the snackbar does not cover it; onPause sets it back to visible.
        binding.addButton.visibility = View.INVISIBLE
        locationSnackbar?.show()
    }

    private fun showNoConnectionSnackbar(value: Boolean) {
        // Shown only for false, such as when permissionGrantedEvent emits false.
        if (value.not())
            Snackbar.make(
                binding.rootLayout,
                R.string.programs_nogooglemaps,
                Snackbar.LENGTH_SHORT
            ).show()
    }

    /**
     * For example, R.string.geofence_remove gives R.color.error, and every other text gives
     * skinnableColorPrimary.
     */
    private fun buttonColor(textRes: Int) {
        binding.addButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                when (textRes) {
                    R.string.geofence_remove -> R.color.error
                    else -> R.color.skinnableColorPrimary
                }
            )
        )
    }

    companion object

}
