/*
 * Shows the error screen of the firmware update flow for one FirmwareStatus.Error, which it takes
 * from the fragment arguments. The error code and the shared view model are bound into the layout.
 * A button reports the error's code, firmware type and stage through the view model. The base
 * class hooks are passed to the same view model: refresh starts observing it, and connection
 * intents go to onNewIntent.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.dornevia.android.pa.databinding.FragmentSomethingWentWrongBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.setOnClickAction
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.CustomSnackBar

class SomethingWentWrongFragment : BaseFragment() {
    // Shared with the hosting activity so the whole update flow uses one view model.
    private val viewModel: FirmwareUpdateViewModel by createViewModelLazy(
        FirmwareUpdateViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    private var binding by viewBindingDelegate<FragmentSomethingWentWrongBinding>()

    /**
     * Read on first use, in onCreateView, so a missing or null "errorDeadEnd" argument fails view
     * creation with IllegalArgumentException.
     */
    private val error by lazy {
        requireArguments().getParcelable<FirmwareStatus.Error>("errorDeadEnd")
            ?: throw IllegalArgumentException("Firmware error must be supplied! ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding must be set here, because onViewCreated reads sendErrorCodeButton from it.
        binding = FragmentSomethingWentWrongBinding.inflate(inflater).apply {
            viewModel = this@SomethingWentWrongFragment.viewModel
            errorMessage = error.error.code.toString()
        }
        return binding.root
    }

    override fun refresh() {
        observeViewModel(viewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.onNewIntent(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap sends the same code, type and stage again, and the snackbar is shown right
        // after trackFirmwareError returns.
        binding.sendErrorCodeButton.setOnClickAction {
            viewModel.trackFirmwareError(
                error.error.code.toString(),
                error.firmwareType,
                error.firmwareStage
            )
            CustomSnackBar.make(view, R.string.report_sent).show()
        }
    }
}
