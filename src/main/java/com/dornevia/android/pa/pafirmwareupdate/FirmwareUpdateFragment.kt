/*
 * Shows firmware update progress for a left and a right device side by side, backed by a view
 * model scoped to the hosting activity. onCreateView inflates the data-bound layout and starts one
 * collector per view model flow, and each collector writes a single view: progress bars, status
 * and info texts, retry buttons and dimming. onResume starts an update check, and connection
 * intents are passed on to the view model. Battery warnings flow through showBatteryState into
 * updateSideStatus, which disables one side's title and bar, prefixes the side label and clears
 * its progress.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.databinding.FragmentFirmwareUpdateBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.android.pa.view.applyEnabledState
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.pa.R
import kotlinx.coroutines.flow.collect

class FirmwareUpdateFragment : BaseFragment() {

    private var binding: FragmentFirmwareUpdateBinding by viewBindingDelegate()

    /**
     * Scoped to the activity, so every fragment in that activity gets the same view model instance
     * and its state outlives this fragment's view.
     */
    private val viewModel by activityViewModels<FirmwareUpdateViewModel> { viewModelFactory }

    override fun refresh() {
        observeViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirmwareUpdateBinding.inflate(inflater, container, false)
        with(binding) {
            // Binding to the view lifecycle rather than the fragment stops layout expressions from
            // updating views after onDestroyView.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FirmwareUpdateFragment.viewModel
            val model = this@FirmwareUpdateFragment.viewModel
            with(model) {
                // Each collector suspends while the fragment's view is not resumed, so views are
                // only written while it is in the foreground.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // Each emission pairs a Side with an Int model value; for BOTH the same
                    // warning goes to both sides.
                    sideLevel.collect { pair -> this@FirmwareUpdateFragment.showBatteryState(pair) }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    leftDeviceInfo.collect { debugFirmwareProgressLeftTextView.text = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    rightDeviceInfo.collect { debugFirmwareProgressRightTextView.text = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    leftProgress.collect { firmwareUpdateBarLeft.progress = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    rightProgress.collect { firmwareUpdateBarRight.progress = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    leftStatusText.collect { textViewLeftProgress.text = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    rightStatusText.collect { textViewRightProgress.text = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // The retry button is shown only while the error flow emits true and hidden
                    // again on false.
                    leftErrorStatus.collect { retryButtonLeft.isVisible = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    rightErrorStatus.collect { retryButtonRight.isVisible = it }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // The emitted Boolean is used directly as the dimmed flag, so true drops the
                    // bar and its text to DIMMED_ALPHA.
                    leftConnectedFlow.collect {
                        binding.firmwareUpdateBarLeft.setDimmed(it)
                        binding.textViewLeftProgress.setDimmed(it)
                    }
                }
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    rightConnectedFlow.collect {
                        binding.firmwareUpdateBarRight.setDimmed(it)
                        binding.textViewRightProgress.setDimmed(it)
                    }
                }
                DebugFirmwareActionReceiver.register(this@FirmwareUpdateFragment, this)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the check repeats each time the screen
        // returns to the foreground.
        viewModel.launchUpdateCheck()
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies queued binding expressions at once, so the first drawn frame already shows view
        // model values instead of layout defaults.
        binding.executePendingBindings()
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.onNewIntent(intent)
    }

    private fun View.setDimmed(dimmed: Boolean) {
        // A dimmed view gets alpha 0.38, and an undimmed one is fully restored to 1.0, so repeated
        // emissions never compound.
        alpha = if (dimmed) DIMMED_ALPHA else 1.0f
    }

    private fun showBatteryState(pair: Pair<Side, Int>) {
        with(binding) {
            val (side, model) = pair
            when (side) {
                Side.BOTH -> {
                    // Both sides receive the same text, chosen from the model value by
                    // lowBatteryTitle.
                    updateSideStatus(Side.LEFT, false, getString(lowBatteryTitle(model)))
                    updateSideStatus(Side.RIGHT, false, getString(lowBatteryTitle(model)))
                }
                else -> updateSideStatus(side, false, getString(lowBatteryTitle(model)))
            }
        }
    }

    private fun lowBatteryTitle(model: Int) =
        when (model) {
            // A model value of 19 or 20 selects the recharge message. Any other value, including
            // negative ones, selects the change-battery message.
            19, 20 -> R.string.fwupdate_battery_low_recharge
            else -> R.string.fwupdate_battery_low_change_battery
        }

    // Picks the value for a single side; BOTH is not allowed here.
    private fun <T> chooseSide(side: Side, left: T, right: T): T {
        // Fails with IllegalArgumentException for BOTH, so callers must split BOTH into LEFT and
        // RIGHT first, as showBatteryState does.
        require(side != Side.BOTH) { "Cant use either(left, right, Side.BOTH)" }
        return if (side == Side.LEFT) left else right
    }

    private fun updateSideStatus(side: Side, active: Boolean, label: String) {
        val labelRes = chooseSide(side, R.string.fwupdate_left, R.string.fwupdate_right)
        val title = chooseSide(side, binding.textViewLeftProgress, binding.textViewRightProgress)
        title.applyEnabledState(active, true)
        // With a label, the text becomes the side name, a space and the label. An empty label
        // keeps whatever text the view already had.
        if (label.isNotEmpty()) title.text = "%s %s".format(getString(labelRes), label)
        val progressBar =
            chooseSide(side, binding.firmwareUpdateBarLeft, binding.firmwareUpdateBarRight)
        progressBar.applyEnabledState(active, true)
        // showBatteryState always passes false, so a side with a low-battery warning always ends
        // up disabled with its bar reset to 0.
        if (active.not()) {
            chooseSide(side,
                    binding.firmwareUpdateBarLeft,
                    binding.firmwareUpdateBarRight).progress = 0
        }
    }

    companion object {
        /**
         * Alpha applied by setDimmed when a side's connected flow emits true.
         */
        private const val DIMMED_ALPHA = 0.38f
    }
}
