/*
 * Shows firmware update information bound to the activity's FirmwareUpdateViewModel and forwards
 * connection intents to that same instance.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.dornevia.android.pa.databinding.FragmentFirmwareUpdateInfoBinding
import com.dornevia.android.pa.ui.base.BaseFragment

/**
 * Fragment sharing the activity's [FirmwareUpdateViewModel]
 */
class FirmwareUpdateInfoFragment : BaseFragment() {
    lateinit var binding: FragmentFirmwareUpdateInfoBinding

    /**
     * Using requireActivity().viewModelStore makes state shared with the activity and the other
     * firmware fragments.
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
        binding = FragmentFirmwareUpdateInfoBinding.inflate(inflater)
        // Lets the binding observe LiveData only while this fragment's view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.layout
    }

    /**
     * Each connection intent goes straight to the shared view model.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.onNewIntent(intent)
    }
}
