/*
 * Shows the SSL screen inside a ViewSwitcher, swapping between an available and a not-available
 * layout whenever the SSL view model's selection mediator emits a Boolean. The launcher for the
 * SSL activity is registered in onAttach, the base layout is inflated in onCreateView, and
 * onViewCreated looks up the activity's bottom navigation view before subscribing to both view
 * models. View-model events open dialogs, change the selected bottom-navigation tab or launch the
 * SSL activity. That activity's results come back through the SSL view model's callback and are
 * forwarded to the programs view model.
 */
package com.dornevia.android.pa.ui.ssl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dornevia.android.pa.controls.dialogs.buildNoMoreProgramsDialog
import com.dornevia.android.pa.controls.dialogs.buildProgramOperationErrorDialog
import com.dornevia.android.pa.controls.dialogs.buildStreamingAlertDialog
import com.dornevia.android.pa.databinding.FragmentSslBaseBinding
import com.dornevia.android.pa.databinding.FragmentSslBinding
import com.dornevia.android.pa.databinding.FragmentSslNotAvailableBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.home.HomeProgramsViewModel
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.applyNavigationBarColor
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.pa.R

class SslFragment : BaseFragment() {
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; the programs
     * view model below belongs to this fragment only.
     */
    private val sslHomeViewModel by activityViewModels<SslHomeViewModel> { viewModelFactory }
    private val homeProgramsViewModel by viewModels<HomeProgramsViewModel> { viewModelFactory }
    lateinit var startSslActivityLauncher: ActivityResultLauncher<Unit>
    /**
     * Must be assigned before onAttach runs, because onAttach passes it to
     * registerForActivityResult.
     */
    lateinit var sslContract: SslActivityResultContract
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var binding: FragmentSslBaseBinding
    private lateinit var availableBinding: FragmentSslBinding
    private lateinit var notAvailableBinding: FragmentSslNotAvailableBinding
    /**
     * One instance is shared by both view factories, so every inflated root fills the switcher.
     */
    private val layoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * Runs from onViewCreated after bottomNavigationView is assigned, which the integerEvents
     * observers need; viewLifecycleOwner drops every observer when the view is destroyed.
     */
    private fun observeViewModels() {
        sslHomeViewModel.apply {
            // These three subscriptions have empty bodies, so the fragment does not react to their
            // values itself.
            programLiveData.observeLiveData(viewLifecycleOwner) { }

            programStatus.observeLiveData(viewLifecycleOwner) { }

            connectionState.observeLiveData(viewLifecycleOwner) { }

            // Each emitted Boolean rebuilds the switcher content; the View that
            // updateSSLAvailability returns is ignored here.
            selectionMediator.observe(viewLifecycleOwner, this@SslFragment::updateSSLAvailability)

            integerEvents.observeLiveData(viewLifecycleOwner) { bottomNavigationView.selectedItemId = it }

            unitEvents.observe(viewLifecycleOwner) { showMaxPpReachedDialog() }

            primaryEvent.observe(viewLifecycleOwner) { launchSslSession() }

            // The streaming dialog gets launchSslSession as its callback, so this path can also
            // end in a launch.
            secondaryEvent.observe(viewLifecycleOwner) { showSslInStreamingDialog() }

            // Delivers results from the callback registered in onAttach, passing on the result
            // code and intent.
            activityResult.observeLiveData(viewLifecycleOwner) {
                homeProgramsViewModel.handleActivityResult(it.resultCode, it.intent)
            }

            // Uses the same tag as showSslInStreamingDialog; if no such dialog exists, the cast
            // gives null and nothing is dismissed.
            closeEvent.observe(viewLifecycleOwner) {
                (parentFragmentManager.findFragmentByTag("sslInStreaming") as? DialogFragment)?.dismiss()
            }
        }

        homeProgramsViewModel.apply {
            integerEvents.observeLiveData(viewLifecycleOwner) { bottomNavigationView.selectedItemId = it }

            navigationEvents.observeNonNull(viewLifecycleOwner, this@SslFragment::showBothHaMustBeConnected)
        }
    }

    private fun showMaxPpReachedDialog() {
        buildNoMoreProgramsDialog().show(parentFragmentManager, "maxPpReachedDialogTag")
    }

    private fun showSslInStreamingDialog() {
        buildStreamingAlertDialog(::launchSslSession)
            .show(parentFragmentManager, "sslInStreaming")
    }

    private fun showBothHaMustBeConnected(operation: HomeChangeType) {
        buildProgramOperationErrorDialog(operation)
            .show(parentFragmentManager, "bothHaMustDialogTag")
    }

    /**
     * Stops the location service first, then leaves the activity only while the view model reports
     * an active session.
     */
    override fun shouldFinishActivityOnBack(): Boolean {
        stopLocationServiceWithoutBackgroundLocation()

        return isViewModelSessionActive
    }

    override fun setupViewModels() {
        observeViewModel(sslHomeViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The view model observes this fragment's lifecycle until ON_DESTROY.
        lifecycle.addSelfRemovingObserver(sslHomeViewModel, Lifecycle.Event.ON_DESTROY)

        // registerForActivityResult must be called before the fragment is created, which onAttach
        // satisfies.
        startSslActivityLauncher =
            registerForActivityResult(sslContract, sslHomeViewModel.activityResultCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSslBaseBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().applyNavigationBarColor(R.color.bg_2)

        // Looked up in the activity, not in this fragment's layout.
        bottomNavigationView = requireActivity().findViewById(R.id.navigationView)

        observeViewModels()
    }

    private fun launchSslSession() {
        // If there is no current destination, the label becomes the text "null".
        trackerManager.logScreenChangeFromResource(
            findNavController().currentDestination?.label.toString(),
            R.string.sound_sense_tagging_analytic
        )

        startSslActivityLauncher.launch(Unit)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        sslHomeViewModel.handleIntent(intent)
    }

    // Swaps the switcher content between the available and the not-available layout.
    private fun updateSSLAvailability(isAvailable: Boolean): View = with(binding) {
        // removeAllViews is required because ViewSwitcher accepts at most two children and
        // setFactory inflates two through the factory; for example, with true both children are
        // fragment_ssl views, and nextView returns the one not currently shown.
        trackerManager.logSslAvailability(isAvailable)

        viewSwitcher.removeAllViews()

        viewSwitcher.setFactory(
            if (isAvailable) availableViewFactory
            else notAvailableViewFactory
        )

        viewSwitcher.nextView
    }

    /**
     * Each call reassigns availableBinding, so after setFactory it holds the second inflated view;
     * requireContext means the body only works while the fragment is attached.
     */
    private val availableViewFactory: ViewSwitcher.ViewFactory = ViewSwitcher.ViewFactory {
        val layoutInflater = LayoutInflater.from(requireContext())

        availableBinding = inflateFragmentBinding(layoutInflater, R.layout.fragment_ssl, null)
        availableBinding.viewModel = sslHomeViewModel
        availableBinding.root.apply {
            layoutParams = this@SslFragment.layoutParams
        }
    }

    /**
     * Mirrors the available factory with the not-available layout; notAvailableBinding likewise
     * ends up pointing at the last inflated view.
     */
    private val notAvailableViewFactory: ViewSwitcher.ViewFactory = ViewSwitcher.ViewFactory {
        val layoutInflater = LayoutInflater.from(requireContext())

        notAvailableBinding = inflateFragmentBinding(layoutInflater, R.layout.fragment_ssl_not_available, null)
        notAvailableBinding.viewModel = sslHomeViewModel
        notAvailableBinding.root.apply {
            layoutParams = this@SslFragment.layoutParams
        }
    }
}
