/*
 * Runs a location permission primer screen: it binds the inherited location view model, and it
 * re-prompts for location permission or location services whenever three of the model's LiveData
 * streams emit. It also tells the model which origin a back navigation came from. onAttach creates
 * the result launcher, and onViewCreated then hands that launcher to the model. onCreateView adds
 * the observers and the lifecycle link, and onDestroyView removes them again. Every onResume
 * prompts afresh, and the isFromLocationFeatureScreen argument picks between the background and
 * foreground prompt.
 */
package com.dornevia.android.pa.ui.locationprimer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.dornevia.android.pa.databinding.FragmentLocationPrimerBinding
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.getBackStackEntrySafely
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.inapppairing.InAppPairingActivity
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.pa.util.getStatusBarHeight
import com.dornevia.android.pa.util.observeLiveData

class LocationPrimerFragment : LocationPrimerBaseFragment() {
    private lateinit var binding: FragmentLocationPrimerBinding
    private lateinit var successActivityLaunch: ActivityResultLauncher<Bundle?>
    /**
     * Reads arguments lazily on first access to args, and throws IllegalStateException if the
     * fragment has no arguments by then.
     */
    private val navArgs = NavArgsLazy(LocationPrimerFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Set only by the isOnBoarding observer, so the toolbar is not configured until that LiveData
     * first emits.
     */
    private var isOnboarding = false

    companion object

    private fun observeLocationViewModel(): LocationViewModel {
        val viewModel = locationViewModel

        // The emitted value is ignored; each emission starts a coroutine in the fragment's scope
        // that waits until the fragment is resumed.
        viewModel.locationServiceEnabled.observeLiveData(viewLifecycleOwner) {
            lifecycleScope.launchWhenResumed {
                checkAndStartLocationService { intentSender ->
                    locationServiceRequestLauncher.launch(intentSender)
                }
            }
        }

        // Ignores the emitted value and branches on the flag that onViewCreated copies from
        // isFromLocationFeatureScreen.
        viewModel.backgroundLocationState.observeLiveData(viewLifecycleOwner) {
            if (viewModel.isBackgroundPermissionGranted) {
                requestBackgroundPermissionOrSystemDialog()
            } else {
                requestLocationPermissionOrSystemDialog()
            }
        }

        viewModel.isOnBoarding.observeLiveData(viewLifecycleOwner, ::initIsOnboarding)

        return viewModel
    }

    /**
     * Only detaches this view's observers from four LiveData fields; the returned view model is
     * unused by its caller.
     */
    private fun requestFineLocationPermission(): LocationViewModel {
        val viewModel = locationViewModel

        // Undoes the observers registered by requestBackgroundLocationPermission, plus the
        // onboardingFinished observer added by shouldFinishActivityOnBack.
        viewModel.backgroundLocationState.removeObservers(viewLifecycleOwner)
        viewModel.locationServiceEnabled.removeObservers(viewLifecycleOwner)
        viewModel.onboardingFinished.removeObservers(viewLifecycleOwner)
        viewModel.isOnBoarding.removeObservers(viewLifecycleOwner)

        return viewModel
    }

    /**
     * Chooses the origin within HomeActivity: HOME_ACTIVITY when no FIND_MY_HA_HOME entry is on
     * the back stack, otherwise the FIND_MY_HA_HOME variant.
     */
    private fun requestLocationPermissions(): LocationPrimerOrigin {
        val locationOrigin = if (findNavController().getBackStackEntrySafely(RouterDestination.FIND_MY_HA_HOME.destinationId) == null) {
            LocationPrimerOrigin.HOME_ACTIVITY
        } else {
            LocationPrimerOrigin.HOME_ACTIVITY_FIND_MY_HA_HOME
        }

        return locationOrigin
    }

    private val args
        get() = navArgs.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because result launchers must be registered before the fragment
        // is created.
        successActivityLaunch =
            registerForActivityResult(successActivityContract, locationViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentLocationPrimerBinding.inflate(inflater).apply {
                viewModel = locationViewModel
                lifecycleOwner = viewLifecycleOwner
            }

        // Tied to the fragment's lifecycle rather than the view's; onDestroyView removes it.
        lifecycle.addObserver(locationViewModel)

        observeLocationViewModel()

        // Bound to viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the observers so a recreated view does not add duplicates.
        requestFineLocationPermission()
        lifecycle.removeObserver(locationViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from system settings checks again; the current
        // background-location state is stored before the prompt.
        if (args.isFromLocationFeatureScreen) {
            appSharedPreferences.lastBackgroundLocation = PermissionUtils.hasBackgroundLocation(this)
            requestBackgroundPermissionOrSystemDialog(true)
        } else {
            requestLocationPermissionOrSystemDialog(true)
        }
    }

    private fun setupToolbar() {
        // The up icon appears only while onboarding or inside InAppPairingActivity.
        setupToolbarViewWithResId(binding.includedBinding.toolbarView, upNavIconEnabled = isOnboarding || (activity is InAppPairingActivity))
        binding.includedBinding.toolbarView.setNavigationOnClickListener { shouldFinishActivityOnBack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationViewModel.isBackgroundPermissionGranted = args.isFromLocationFeatureScreen
        locationViewModel.isLocationPermissionGranted = args.isFromFindMyHaScreen
        // Passes on the launcher registered in onAttach, which must already exist here.
        locationViewModel.registerLauncher(locationViewModel, successActivityLaunch)

        if (requireActivity() is ConnectionActivity) {
            // Negative top padding equal to the status bar height pulls the content up under it.
            view.setPadding(0, -requireContext().getStatusBarHeight(), 0, 0)
        }
    }

    private fun initIsOnboarding(onboardingFlow: Boolean) {
        isOnboarding = onboardingFlow
        setupToolbar()
    }

    override fun shouldFinishActivityOnBack(): Boolean {
        // Removing first keeps repeated back presses from stacking observers.
        locationViewModel.onboardingFinished.removeObservers(viewLifecycleOwner)
        locationViewModel.onboardingFinished.observeLiveData(viewLifecycleOwner) { dispatchBackPressed ->
            if (dispatchBackPressed) {
                // Past this screen's own callback, which would bring the press back here (a loop).
                backPressedCallback.isEnabled = false
                requireActivity().onBackPressed()
            }
        }

        // For example, in HomeActivity with isOnboarding false this gives ONBOARDING_FLOW, while
        // with isOnboarding true it falls to requestLocationPermissions.
        val locationOrigin = if (!isOnboarding && activity !is InAppPairingActivity) {
            LocationPrimerOrigin.ONBOARDING_FLOW
        } else {
            when (activity) {
                is InAppPairingActivity -> LocationPrimerOrigin.IN_APP_PAIRING_ACTIVITY
                is HomeActivity -> requestLocationPermissions()
                is ConnectionActivity -> LocationPrimerOrigin.CONNECTION_ACTIVITY
                else -> LocationPrimerOrigin.INVALID
            }
        }

        locationViewModel.handleNavigateBackFrom(locationOrigin)

        // Returns true only in the ONBOARDING_FLOW case.
        return locationOrigin == LocationPrimerOrigin.ONBOARDING_FLOW
    }
}
