/*
 * Inflates the beacon-mode layout and binds it to a view model held in the activity's
 * ViewModelStore. The search timer and reset request switch between the status overlay and the
 * content layout, while left and right status updates move the beacon view's signal level.
 * Resuming asks the view model to refresh the search state, and pausing hides the overlay again. A
 * location-permission launcher is registered when the view is created, and a granted request
 * starts LocationService.
 */
package com.dornevia.android.pa.ui.findmyha

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.BindingAdapter
import androidx.fragment.app.createViewModelLazy
import com.dornevia.android.pa.databinding.FindMyHaViewBinding
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.startServiceOf
import com.dornevia.android.sdk.device.battery.ProximityLevel
import com.dornevia.pa.R

/**
 * Find My HA fragment
 *
 * Shows the search for the hearing aid and updates the proximity view from the view model's data.
 */
class SearchHaFragment : BaseFragment() {
    private lateinit var binding: FindMyHaViewBinding
    /**
     * Scoped to the activity's store rather than the fragment's, so the view model outlives this
     * fragment's view.
     */
    private val viewModelLazy = createViewModelLazy(FindMyHaViewModel::class, { requireActivity().viewModelStore }, { viewModelFactory })
    private val viewModel: FindMyHaViewModel get() = viewModelLazy.value

    /**
     * Starts at 0, so a first update whose startIndex is 0 never redraws the beacon view.
     */
    private var lastProximityLevel: Int = 0

    private fun showDelayedSearchHaView(show: Boolean) {
        // Always restores the content layout first, so a false value leaves the status overlay
        // hidden.
        getConnectionReceiversDelegate()
        if (show) {
            showSearchingDialog()
        }
    }

    private fun getConnectionReceiversDelegate() {
        with(binding.statusBinding.root) {
            // Swaps only while the overlay is visible, which makes repeated calls harmless.
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun showSearchingDialog() {
        binding.statusBinding.root.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(inflater, R.layout.fragment_beacon_mode, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        getConnectionReceiversDelegate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the search state is refreshed after returning from the
        // background.
        viewModel.updateSearchState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        with(viewModel) {
            // Both left and right status feed the same beacon view, so the most recent change from
            // either side is what is shown.
            getSearchTimer().observeLiveData(viewLifecycleOwner) { showDelayedSearchHaView(it) }
            getLeftStatusData().observeLiveData(viewLifecycleOwner) { updateProximityLevel(it) }
            getRightStatusData().observeLiveData(viewLifecycleOwner) { updateProximityLevel(it) }

            getResetRequest().observeLiveData(viewLifecycleOwner) { showDelayedSearchHaView(it) }

           val enableAccessFineLocationActivityLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    requireContext().startServiceOf(LocationService::class.java)
                }
            }
            // Qualified because inside with(viewModel) an unqualified name would resolve against
            // the view model first.
            this@SearchHaFragment.enableAccessFineLocationActivityLauncher = enableAccessFineLocationActivityLauncher
        }
    }

    private fun updateProximityLevel(levelRange: ProximityLevel) {
        val start = levelRange.start
        // Redraws only when the start index changes, which skips repeated identical levels.
        if (lastProximityLevel != levelRange.startIndex) {
            lastProximityLevel = levelRange.startIndex
            // The start value is scaled as a share of 6 into a percentage, so a start of 3 gives
            // 50 before conversion.
            val angle = binding.beaconView.percentToRssi(start * 100f / 6)
            binding.beaconView.setRssi(angle)
        }
    }

    override fun refresh() {
        observeViewModel(viewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    @BindingAdapter("searchHa:proximityText")
    fun setProximityText(statusView: TextView, resIds: IntArray) {
        val sb = StringBuilder()
        // The strings are joined with no separator, and an empty array gives empty text.
        resIds.asIterable().map { stringRes -> getString(stringRes) }
            .map { s -> sb.append(s) }
        sb.toString().apply {
            statusView.text = this
        }
    }
}
