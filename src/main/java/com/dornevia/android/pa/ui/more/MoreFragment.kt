/*
 * Hosts the More menu: a RecyclerView fed by a view model scoped to the activity, so the list and
 * its flags outlive any one fragment view. The view model posts the item list and one-shot events.
 * The fragment observes them with its view lifecycle and turns them into adapter updates, the
 * new-pairing and Bluetooth-off dialogs, the consent activity launch, or the host's demo-exit
 * check. Row taps go back to the view model by raw position. The consent launcher is registered in
 * onAttach, and its Boolean result is handled by the view model's callback.
 */
package com.dornevia.android.pa.ui.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dornevia.android.pa.controls.dialogs.buildBluetoothOffDialog
import com.dornevia.android.pa.controls.dialogs.buildNewPairingDialog
import com.dornevia.android.pa.databinding.MoreFragmentBinding
import com.dornevia.android.pa.router.consent.ConsentActivityContract
import com.dornevia.android.pa.router.home.MoreScreenItem
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.applyNavigationBarColor
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import javax.inject.Inject

class MoreFragment : BaseFragment() {

    private var binding: MoreFragmentBinding by viewBindingDelegate(this)

    /**
     * Owned by the activity and built by viewModelFactory, so fragments in the same activity share
     * one instance and its state.
     */
    private val viewModel: MoreViewModel by viewModels({ requireActivity() }, { viewModelFactory })

    @Inject
    lateinit var moreAdapter: MoreAdapter

    @Inject
    lateinit var consentResultContract: ConsentActivityContract
    /**
     * Assigned in onAttach. Because it is lateinit, using it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentActivityResultLauncher: ActivityResultLauncher<Bundle>

    private fun showNewPairingDialog() {
        buildNewPairingDialog(
            { viewModel.onNewPairingAccepted() },
            { viewModel.onNewPairingCancelled() }
        ).show(parentFragmentManager, "newPairing")
    }

    private fun showBluetoothOffDialog() {
        buildBluetoothOffDialog(
            viewModel::turnOffBluetooth
        ).show(parentFragmentManager, "bluetoothOff")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult must be called before the fragment is created, so it is done
        // here and not in onViewCreated. A true result makes the view model refresh consent and
        // rebuild the list.
        consentActivityResultLauncher = registerForActivityResult(consentResultContract, viewModel.activityResultCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MoreFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Added to the fragment's lifecycle, not the view's, so the view model's ON_RESUME handler
        // rebuilds the list each time the fragment resumes.
        lifecycle.addObserver(viewModel)

        with(binding.recyclerView) {
            adapter = this@MoreFragment.moreAdapter
            // The raw position goes to the view model, which resolves it against the list it last
            // posted.
            addOnItemTouchListener(RecyclerItemTouchListener { _, _, pos -> viewModel.onItemClicked(pos) })
        }

        requireActivity().applyNavigationBarColor(R.color.bg_2)

        viewModel.exitDemoModeEvent.observe(viewLifecycleOwner) {
            // As Home's exit button: the host asks to confirm, then leaves demo mode.
            (requireActivity() as BaseDaggerActivity).demoViewModel.checkConnectionAllowed()
        }
        viewModel.bluetoothOffEvent.observe(viewLifecycleOwner) {
            showBluetoothOffDialog()
        }
        viewModel.newPairingEvent.observe(viewLifecycleOwner) {
            showNewPairingDialog()
        }
        // Each posted list goes to the adapter through its plusAssign operator. Because the
        // observer is bound to viewLifecycleOwner, it stops when the view is destroyed.
        viewModel.moreItems.observeNonNull(viewLifecycleOwner, ::addItems)
        viewModel.consentEvent.observe(viewLifecycleOwner) {
            viewModel.trackMoreScreenView()
            // The consent activity's Boolean result comes back to activityResultCallback, which
            // was registered in onAttach.
            consentActivityResultLauncher.launch(bundleOf("is_from_home" to true))
        }
    }

    /**
     * Location service handling runs first, on every back press through this hook, whether or not
     * the activity is then finished.
     */
    override fun shouldFinishActivityOnBack(): Boolean {
        stopLocationServiceWithoutBackgroundLocation()
        return finishActivityIfNotRoot()
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    /**
     * Finishes the hosting activity unless it is the root of its task; true when it did.
     */
    private fun finishActivityIfNotRoot(): Boolean =
        requireActivity().run { (!isTaskRoot).also { if (it) finish() } }

    private fun addItems(items: List<MoreScreenItem>) {
        moreAdapter += items
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
