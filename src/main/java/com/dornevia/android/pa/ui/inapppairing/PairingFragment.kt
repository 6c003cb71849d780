/*
 * Runs an in-app pairing screen with two lists: devices found by scanning and devices already
 * paired. Taps in either list go to the pairing view model, and its LiveData streams flow back
 * into the adapters, an empty-list alert, a loading dialog and state dialogs. A second connection
 * view model takes incoming connection intents and reports its own dialogs and loading state.
 * Order matters: onAttach registers the pairing view model as a lifecycle observer and restarts
 * pairing, onResume checks location and Bluetooth again, and onPause closes any state dialog.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.dornevia.android.pa.controls.dialogs.createLoadingApiAlertDialog
import com.dornevia.android.pa.databinding.FragmentPairingBinding
import com.dornevia.android.pa.ui.inapppairing.PairingFailureReason.*
import com.dornevia.android.pa.ui.inapppairing.adapter.LoadingPositionAdapter
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter
import com.dornevia.android.pa.util.ActionItemLists
import com.dornevia.android.pa.util.LocationRequester
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.pa.util.dismissFragmentsByTag
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PairingFragment : BaseInAppPairingFragment() {

    private lateinit var binding: FragmentPairingBinding

    /**
     * Both adapters are never assigned here, so they must be set from outside before onViewCreated
     * runs setupRecyclerViews, or reading them throws.
     */
    lateinit var scanAdapter: LoadingPositionAdapter
    lateinit var pairedAdapter: PairedSideAdapter

    /**
     * Read through the delegate on every access, so it reflects the activity's current intent and
     * not a cached value.
     */
    private val newPairingExtra by ExtraBooleanProperty("new_pairing")
    /**
     * Lazy, so the activity is only needed the first time loading is shown or hidden.
     */
    private val loadingDialog by lazy { requireActivity().createLoadingApiAlertDialog()
    }

    private val connectionViewModel: InAppPairingConnectionViewModel by viewModels { viewModelFactory }

    /**
     * Re-subscribes both view models through the base class, connection view model first.
     */
    override fun refresh() {
        observeViewModel(connectionViewModel)
        observeViewModel(viewModel)
    }

    /**
     * The same intent goes to both view models, pairing view model first.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.onNewIntent(intent)
        connectionViewModel.handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The observer added here is removed in onDetach, so each attach leaves one registration, and
     * each attach restarts pairing from scratch.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(viewModel)
        viewModel.restartPairing()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPairingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()

        val context = requireActivity()

        // Missing fine location or a disabled Bluetooth adapter both send the user back to
        // permissions; a null adapter skips the Bluetooth check.
        if (!PermissionUtils.hasFineLocation(context)) {
            viewModel.navigateBackToPermissions()
        } else {
            bluetoothAdapter?.takeIf { !it.isEnabled }?.let {
                viewModel.navigateBackToPermissions()
            }
        }

        // A new request is launched on every resume and suspends while the fragment is not
        // resumed; any location error also routes back to permissions.
        lifecycleScope.launchWhenResumed {
            LocationRequester.requestLocation(requireActivity(), onError = {
                viewModel.navigateBackToPermissions()
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Closing the tagged dialog on pause means no state dialog outlives the visible screen.
        dismissPairDialog()
    }

    private fun dismissPairDialog() {
        (parentFragmentManager.findFragmentByTag(PAIR_DIALOG) as? DialogFragment)?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting lifecycleOwner lets LiveData bound in the layout update with the view's
        // lifecycle.
        binding.apply {
            viewModel = this@PairingFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        binding.toolbarBinding.toolbarView.apply {
            setupToolbarViewWithResId(this, navigationClickListener = null)
            setOnMenuItemClickListener {
                viewModel.showPairingHelp()
                true
            }
        }

        setupRecyclerViews()

        // Scanning starts before the observers attach, and every observer skips null values.
        with(viewModel) {
            startScan()
            scannedDevicesLiveData.observe(viewLifecycleOwner) { it?.let(::addAvailableDevices) }
            pairedDevicesLiveData.observe(viewLifecycleOwner) { it?.let(::addPairedDevices) }
            errorEvents.observe(viewLifecycleOwner) { it?.let(::showStateDialog) }
            restartVideoId.observeNonNull(viewLifecycleOwner, ::invalidateLoading)
            pairingCompleted.observe(viewLifecycleOwner) { it?.let(::setLoadingVisible) }
            // Any finish event, whatever its value, keeps the connection LiveData active and then
            // releases the connection.
            finishEvents.observe(viewLifecycleOwner) { observeConnection() }
        }

        connectionViewModel.apply {
            // For example, an intent with new_pairing=true marks pairing as complete on the
            // connection view model.
            pairingComplete = newPairingExtra
            inAppPairingDialogLiveData.observe(viewLifecycleOwner) { it?.let(::showStateDialog) }
            establishingConnectionLiveData.observe(viewLifecycleOwner) { it?.let(::setLoadingVisible) }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        // showWithLifecycle ties the dialog to the view lifecycle, so both loading streams share
        // one dialog instance.
        loadingDialog.run { if (visible) showWithLifecycle(viewLifecycleOwner) else dismiss() }
    }

    private fun setupRecyclerViews() {
        // One divider instance decorates both lists.
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        binding.recyclerView.run {
            adapter = scanAdapter
            addItemDecoration(divider)
            addOnItemTouchListener(RecyclerItemTouchListener(function = { _, _, position ->
                handler.postDelayed({
                    viewModel.onDeviceSelected(position)
                }, 200)
            }))
        }

        binding.secondRecyclerView.run {
            adapter = pairedAdapter
            addItemDecoration(divider)
            addOnItemTouchListener(RecyclerItemTouchListener(
                function = { _, _, position -> showDeviceOptions(position) }
            ))
        }
    }

    private fun showDeviceOptions(position: Int) =
        ItemListBottomSheet().apply {
            // The sheet title uses the paired device's name at that position, and a click on any
            // item unpairs that same position.
            listItems = ActionItemLists.buildUnpairList(pairedAdapter[position].name)
            titleVisible = true
            selectionEnabled = true
            setItemClickListener { _, _, _ -> viewModel.unpairDeviceAt(position) }
        }.show(parentFragmentManager, PAIR_BOTTOM_SHEET)

    private fun addPairedDevices(devices: List<InAppPairingDevice>) {
        // The empty-state alert is visible only when the emitted list has no devices.
        binding.pairedInAppPairingDevicesAlert.isVisible = devices.isEmpty()
        pairedAdapter += devices
    }

    private fun addAvailableDevices(devices: List<InAppPairingDevice>) {
        binding.availableInAppPairingAlert.isVisible = devices.isEmpty()
        scanAdapter += devices
    }

    /**
     * Any open state dialog is dismissed and the state logged before a new dialog is built; each
     * enum case maps to one dialog, shown under the PAIR_DIALOG tag. For example, ONLY_ONE_PAIRED
     * completes pairing on confirm and only dismisses on cancel.
     */
    private fun showStateDialog(pairingState: PairingFailureReason) {
        dismissPairDialog()
        trackerManager.logInAppPairingDialog(pairingState)
        pairingState.run {
            when (this) {
                APP_STORE_UPDATE -> showNotCompatibleDialog { connectionViewModel.navigateToAppStore(true) }
                APP_NOT_COMPATIBLE -> showNotCompatibleDialog { dismissPairDialog() }
                UNSUPPORTED_APP -> showNotCompatibleDialog { connectionViewModel.navigateToAppStore(false) }
                ALREADY_PAIRED -> showAlreadyPairedDialog { dismissPairDialog() }
                ONLY_ONE_PAIRED -> showOnlyOneHaPairedDialog(
                    positiveCallback = { viewModel.completePairing() },
                    negativeCallback = { dismissPairDialog() })
                ERROR -> showPairingFailedDialog { viewModel.resetScannedDevices() }
                CONNECTIVITY_LOST -> showPairingFailedDialog { connectionViewModel.openConnectionScreen() }
            }
        }.show(parentFragmentManager, PAIR_DIALOG)
    }

    private fun observeConnection() {
        // Observed only to keep the LiveData active
        connectionViewModel.connectionActions
            .observe(viewLifecycleOwner) { }
        // The observer is attached before release, so the LiveData is active when
        // releaseConnection runs.
        connectionViewModel.releaseConnection()
    }

    private fun invalidateLoading(position: Int) {
        // The index comes from restartVideoId and marks which scanned row the adapter shows as
        // loading.
        scanAdapter.loadingPosition = position
    }

    private class ExtraBooleanProperty(
        val key: String, val defaultValue: Boolean = false
    ) : ReadOnlyProperty<Fragment, Boolean> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
            val extras = thisRef.requireActivity().intent.extras
            // A missing extra, or one that is not a Boolean such as the string "true", yields
            // defaultValue.
            return (extras?.get(key) as? Boolean) ?: defaultValue
        }
    }

    companion object {
        /**
         * Fixed tags let dismissPairDialog find the dialog again through parentFragmentManager.
         */
        private const val PAIR_DIALOG = "pair_dialog"
        private const val PAIR_BOTTOM_SHEET = "bottom_dialog"
    }
}
