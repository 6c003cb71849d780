/*
 * Drives the location-permission and location-service flow for the screens that extend it, backed
 * by a location view model shared with the activity. The two result launchers are registered in
 * onAttach and must exist before any request method runs. Their callbacks, along with the
 * airplane-mode and connection-intent hooks, report back into the view model. Subclasses start the
 * flow through the two protected request methods, which either launch a permission dialog, run
 * checkAndStartLocationService, or open the app settings.
 */
package com.dornevia.android.pa.ui.locationprimer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.hasBackgroundLocation
import com.dornevia.android.pa.util.hasFineLocation
import com.dornevia.android.pa.util.needsLocationRationale
import com.dornevia.android.pa.util.showAppSettings

open class LocationPrimerBaseFragment : BaseFragment() {

    // Shared with the hosting activity so that all location screens use the same view model
    private val locationViewModelLazy = activityViewModels<LocationViewModel> { viewModelFactory }
    val locationViewModel: LocationViewModel
        get() = locationViewModelLazy.value

    override fun onAirplaneModeToggled() {
        locationViewModel.checkLocationSettings()
    }

    /**
     * Returns true whenever it has launched a request or opened the settings. On versions below Q
     * with fine location held it also returns true, even though nothing is launched.
     */
    private fun requestLocationPermissions(): Boolean {
        val hasFineLocation = hasFineLocation
        // When fine location is already held and no location rationale is due, no dialog is
        // launched; returning false makes the caller open the app settings instead.
        if (!needsLocationRationale(this) && hasFineLocation) {
            return false
        }

        if (hasFineLocation) {
            // Background location is a separate runtime permission only from Q onward, so older
            // versions do not ask for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestBackgroundLocation()
            }
        } else {
            // On Q and later, missing foreground permission opens the app settings rather than
            // launching a request; only older versions ask for fine location here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showAppSettings(this)
            } else {
                requestFineLocationPermission()
            }
        }

        return true
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun requestBackgroundLocation() {
        // Reuses the fine-location launcher, so a background grant or denial reaches the same
        // onPermissionGranted or onPermissionDenied callback.
        enableAccessFineLocationActivityLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    private fun requestFineLocationPermission() {
        enableAccessFineLocationActivityLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        locationViewModel.handleIntent(intent)
    }

    /**
     * Passing true for bleOrNfc makes the call do nothing when permission or the stored
     * location-services flag is missing.
     */
    protected fun requestLocationPermissionOrSystemDialog(bleOrNfc: Boolean = false) {
        if (hasFineLocation && appSharedPreferences.isLocationServicesGranted) {
            // Defers the service check until the fragment is resumed, so the resolution launcher
            // only fires while the screen is in front.
            lifecycleScope.launchWhenResumed {
                checkAndStartLocationService(
                        { locationViewModel.onPermissionGranted() },
                        { locationServiceRequestLauncher.launch(it) }
                )
            }
        } else {
            if (!bleOrNfc) {
                requestFineLocationPermission()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Launchers have to be registered before the fragment reaches STARTED, and onAttach meets
        // that requirement.
        enableAccessFineLocationActivityLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                    if (isGranted) {
                        locationViewModel.onPermissionGranted()
                    } else {
                        locationViewModel.onPermissionDenied()
                    }
                }
        locationServiceRequestLauncher =
                registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                    if (result.resultCode == Activity.RESULT_OK && hasBackgroundLocation) {
                        lifecycleScope.launchWhenResumed {
                            checkAndStartLocationService { intentSender ->
                                locationServiceRequestLauncher.launch(intentSender)
                            }
                        }
                    }
                    // Runs for every result, including a cancelled resolution.
                    locationViewModel.onPermissionGranted()
                }
    }

    override fun refresh() {
        observeViewModel(locationViewModel)
        startObservingRouting(locationViewModel.connectionRouter)
    }

    /**
     * With forceKeyRemove true, the method does nothing when the permission or the flag is
     * missing.
     */
    protected fun requestBackgroundPermissionOrSystemDialog(forceKeyRemove: Boolean = false) {
        if (hasBackgroundLocation && appSharedPreferences.isLocationServicesGranted) {
            // background permission already granted
            locationViewModel.onPermissionGranted()
        } else {
            if (!forceKeyRemove) {
                // A false result means no dialog was due, so the user is sent to the app settings
                // instead.
                if (!requestLocationPermissions()) {
                    showAppSettings(this)
                }
            }
        }
    }

}
