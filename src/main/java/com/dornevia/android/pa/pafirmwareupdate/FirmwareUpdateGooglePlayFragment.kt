/*
 * Shows the Google Play screen of the firmware flow, bound to the activity's
 * FirmwareUpdateViewModel, and forwards connection intents to it.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.dornevia.android.pa.databinding.GooglePlayBinding
import com.dornevia.android.pa.ui.base.BaseFragment

/**
 * Fragment sharing the activity's [FirmwareUpdateViewModel]
 */
class FirmwareUpdateGooglePlayFragment : BaseFragment() {
    lateinit var binding: GooglePlayBinding

    /**
     * Requested from the activity's store, so this is the activity's instance, not a
     * fragment-scoped one.
     */
    private val viewModel: FirmwareUpdateViewModel by createViewModelLazy(
        FirmwareUpdateViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory })

    override fun setupViewModels() = startObservingRoutingFromOwner(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GooglePlayBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Passes each received connection intent to the shared view model.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.onNewIntent(intent)
    }
}
