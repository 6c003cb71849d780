/*
 * Drives the pairing step that needs location permission, location services and Bluetooth to be
 * ready. On resume it checks all three without prompting. While started, it observes view-model
 * LiveData whose values decide whether to open the permission dialog, the location-settings flow
 * or the Bluetooth enable request. Each requirement found met is reported to the view model
 * through onButtonClicked. Three other LiveData states mark their buttons with a checkmark and
 * disable them. Observers and the view model's lifecycle registration are added in onStart and
 * removed in onStop, so they exist only while the fragment is started.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.SettingsClient
import com.google.android.material.button.MaterialButton
import com.dornevia.android.pa.databinding.AskForPermissionsBinding
import com.dornevia.android.pa.util.LocationRequester
import com.dornevia.android.pa.util.cacheFineLocationGranted
import com.dornevia.android.pa.util.hasFineLocation
import com.dornevia.android.pa.util.hasFineLocationCached
import com.dornevia.android.pa.util.needsFineLocationRationale
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.openLocationSettingsOrApp
import com.dornevia.pa.R
import javax.inject.Inject

/**
 * Fragment asking the user to grant location access and to enable Bluetooth and Location services.
 */
class AskForPermissionsFragment : BaseInAppPairingFragment() {

    @Inject
    lateinit var settingsClient: SettingsClient

    private lateinit var binding: AskForPermissionsBinding

    /**
     * Passed to attemptToResolveFailure by the first callback of launchPermissionFlow and then set
     * to false, so only the first such callback in the fragment's life sees true.
     */
    private var locationPermissionGranted = true

    /**
     * Registered during construction, before the fragment starts, as the Activity Result API
     * requires; a grant reports the location-access button and a denial does nothing.
     */
    private val fineLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionGranted(isGranted)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This launcher is registered on the host activity, and its result is handled by the view
        // model's enableBluetoothCallback, not by this fragment.
        enableBluetoothActivityLauncher =
            requireActivity().registerForActivityResult(
                enableBluetoothContract,
                viewModel.enableBluetoothCallback
            )

        // Launched by checkOrGrantLocationPermission; every answer goes through
        // onLocationPermissionResult.
        enableAccessFineLocationActivityLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                onLocationPermissionResult(isGranted)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AskForPermissionsBinding.inflate(inflater).apply {
            // Hands the shared view model to the layout's binding variable so layout expressions
            // can read it.
            viewModel = this@AskForPermissionsFragment.viewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // All three checks get flags that forbid prompting, so resuming only reports requirements
        // already met: with permission granted and Bluetooth off, proceedToNextScreen is called
        // and no Bluetooth request opens.
        checkOrGrantLocationPermission(shouldNotAskToEnableServices = true)
        checkBluetoothState(shouldNotAskToEnableBluetooth = true)
        launchPermissionFlow(deactivatedSettings = true)
    }

    override fun onStart() {
        super.onStart()
        // Pairing flags are reset on each start, before the view model is registered as a
        // lifecycle observer and the LiveData observers attach.
        viewModel.resetPairingFlags()
        lifecycle.addObserver(viewModel)
        observeViewModel()
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(viewModel)
        removeViewModelObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarViewWithResId(binding.permissionsBinding.toolbarView)
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each LiveData value becomes the flag of the referenced check, so true forbids
            // prompting and false lets it open the permission dialog, the settings flow or the
            // Bluetooth request.
            scanInProgress.observeLiveData(
                viewLifecycleOwner,
                ::checkOrGrantLocationPermission
            )

            // bluetoothEnabled feeds the location-services check, while locationEnabled below
            // feeds the Bluetooth check.
            bluetoothEnabled.observeLiveData(
                viewLifecycleOwner,
                ::checkOrGrantLocationServices
            )

            locationEnabled.observeLiveData(
                viewLifecycleOwner,
                ::checkBluetoothState
            )

            // These three states only change button appearance, each tied to one fixed button.
            pairingActive.observeLiveData(
                viewLifecycleOwner,
            ) {
                updateButton(binding.locationServiceButton, it)
            }

            waitingForDevice.observeLiveData(
                viewLifecycleOwner,
            ) {
                updateButton(binding.locationAccessButton, it)
            }

            demoPromptVisible.observeLiveData(
                viewLifecycleOwner,
            ) {
                updateButton(binding.bluetoothServiceButton, it)
            }

            // A null result counts as a cancel; only RESULT_OK is logged as accept and reports the
            // Bluetooth button.
            pairingRequestEvents.observeLiveData(viewLifecycleOwner) { result ->
                if (result != null && result == Activity.RESULT_OK) {
                    trackerManager.logBluetoothPermission("accept")
                    onButtonClicked(binding.bluetoothServiceButton)
                } else {
                    trackerManager.logBluetoothPermission("cancel")
                }
            }
        }
    }

    /**
     * Must cover the same seven LiveData as observeViewModel, or an observer would stay attached
     * after onStop and a second one would be added on the next onStart.
     */
    private fun removeViewModelObservers() {
        viewModel.apply {
            scanInProgress.removeObservers(viewLifecycleOwner)
            bluetoothEnabled.removeObservers(viewLifecycleOwner)
            locationEnabled.removeObservers(viewLifecycleOwner)
            pairingActive.removeObservers(viewLifecycleOwner)
            waitingForDevice.removeObservers(viewLifecycleOwner)
            demoPromptVisible.removeObservers(viewLifecycleOwner)
            pairingRequestEvents.removeObservers(viewLifecycleOwner)
        }
    }

    private fun onLocationPermissionResult(granted: Boolean) {
        // The cache is updated on every answer, whether granted or denied.
        requireActivity().cacheFineLocationGranted()
        if (granted) {
            onButtonClicked(binding.locationAccessButton)
        }
    }

    private fun onLocationPermissionGranted(isGranted: Boolean) {
        if (isGranted) {
            onButtonClicked(binding.locationAccessButton)
        }
    }

    private fun checkOrGrantLocationPermission(shouldNotAskToEnableServices: Boolean) {
        // An existing grant is reported immediately, whatever the flag says.
        if (hasFineLocation) {
            onButtonClicked(binding.locationAccessButton)
        } else {
            if (!shouldNotAskToEnableServices) {
                // When no request is due, control moves on to location services with prompting
                // allowed, because the flag is false on this path.
                if (shouldRequestLocationPermission()) {
                    enableAccessFineLocationActivityLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    checkOrGrantLocationServices(shouldNotAskToEnableServices)
                }
            }
        }
    }

    private fun shouldRequestLocationPermission(): Boolean {
        // The result is false only when no rationale is due and the cached check says granted.
        val permissionGranted = hasFineLocationCached
        // The request goes ahead whenever a fine-location rationale is due, and also whenever the cached
        // permission check is negative.
        return needsFineLocationRationale() || !permissionGranted
    }

    private fun checkOrGrantLocationServices(shouldNotAskToEnableServices: Boolean) {
        // Passing false lets the second callback of launchPermissionFlow open location settings;
        // passing true makes it report the location-service button instead.
        launchPermissionFlow(deactivatedSettings = shouldNotAskToEnableServices)
    }

    private fun checkBluetoothState(shouldNotAskToEnableBluetooth: Boolean) {
        // Without a Bluetooth adapter the Bluetooth state is not checked and nothing is reported.
        val receiversDelegate = bluetoothAdapter ?: return
        // An enabled adapter is reported even when prompting is forbidden; a disabled one triggers
        // the enable request only when asking is allowed.
        if (receiversDelegate.isEnabled) onButtonClicked(binding.bluetoothServiceButton)
        else if (!shouldNotAskToEnableBluetooth) enableBluetoothActivityLauncher.launch(Unit)
    }

    private fun launchPermissionFlow(deactivatedSettings: Boolean) = with(binding) {
        // The body waits until the fragment is resumed, so a call made from an observer while the
        // fragment is paused runs only after the next resume.
        lifecycleScope.launchWhenResumed {
            LocationRequester.requestLocation(
                requireActivity(),
                {
                    // Receives the current locationPermissionGranted value before the next line
                    // clears it.
                    attemptToResolveFailure(
                        it,
                        deactivatedSettings,
                        locationPermissionGranted
                    )
                    locationPermissionGranted = false
                },
                { resolvable ->
                    if (deactivatedSettings) {
                        // With settings prompts off, this callback only counts the location
                        // service as on.
                        onButtonClicked(locationServiceButton)
                    } else {
                        // Otherwise, a non-null resolvable opens the location settings or app
                        // page, and a null one does nothing.
                        resolvable?.let {
                            it.openLocationSettingsOrApp(
                                requireActivity()
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Reports the requirement behind the given button as fulfilled to the view model
     */
    private fun onButtonClicked(button: MaterialButton) {
        // Buttons are matched by view id, so a button with any other id triggers nothing.
        when (button.id) {
            binding.locationAccessButton.id -> {
                viewModel.proceedToNextScreen()
            }
            binding.locationServiceButton.id -> {
                viewModel.onBluetoothConfirmed()
            }
            binding.bluetoothServiceButton.id -> {
                viewModel.confirmDemo()
            }
        }
    }

    private fun updateButton(button: MaterialButton, stateReached: Boolean) {
        // For example, waitingForDevice becoming true gives the location-access button a
        // checkmark, disables it and shows the granted text.
        if (stateReached) {
            button.apply {
                setIconResource(R.drawable.icon_checkmark)
                // This evaluates to false in this branch, so the button is disabled once its state
                // is reached.
                isEnabled = !stateReached

                text = when (id) {
                    binding.locationAccessButton.id -> getString(R.string.location_access_granted)
                    binding.locationServiceButton.id -> getString(R.string.location_service_on)
                    binding.bluetoothServiceButton.id -> getString(R.string.bluetooth_service_on)
                    else -> ""
                }
            }
        } else {
            button.apply {
                // Resource 0 leaves the button without an icon, and it becomes enabled again with
                // its ask text, so a state that drops back to false is fully reverted.
                setIconResource(0)
                isEnabled = !stateReached

                text = when (id) {
                    binding.locationAccessButton.id -> getString(R.string.location_access_ask)
                    binding.locationServiceButton.id -> getString(R.string.location_service_ask)
                    binding.bluetoothServiceButton.id -> getString(R.string.bluetooth_service_ask)
                    else -> ""
                }
            }
        }
    }
}
