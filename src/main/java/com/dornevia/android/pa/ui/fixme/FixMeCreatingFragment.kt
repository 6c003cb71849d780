package com.dornevia.android.pa.ui.fixme

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.dornevia.android.pa.databinding.FragmentFixMeCreatingBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.pa.R

class FixMeCreatingFragment : BaseFragment() {
    private lateinit var binding: FragmentFixMeCreatingBinding

    /**
     * Activity scope means every fragment of the host activity that asks for this view model gets
     * the same instance and shares its state.
     */
    private val connectionReceiversDelegate: FixMeViewModel by activityViewModels { viewModelFactory }

    private val navArgs: FixMeCreatingFragmentArgs by navArgs()

    override fun onConnectionIntentReceived(intent: Intent) {
        super.onConnectionIntentReceived(intent)

        connectionReceiversDelegate.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(connectionReceiversDelegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before onViewCreated calls launchFixMeRefresh, so the view model already holds this
        // screen's ipTag when the refresh starts.
        connectionReceiversDelegate.ipTag = navArgs.ipTag
        binding = FragmentFixMeCreatingBinding.inflate(inflater)

        // Tying the callback to the view lifecycle removes it when the view is destroyed, so
        // recreated views do not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = connectionReceiversDelegate
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        connectionReceiversDelegate.launchFixMeRefresh()

        // Updates are observed but not acted upon here
        observeLiveData(connectionReceiversDelegate.programLiveData, viewLifecycleOwner) {
        }

        val toolbar = binding.toolbar.toolbarView
        setupToolbarViewWithResId(toolbar, R.string.default_value)
        binding.toolbar.toolbarView.setNavigationIcon(R.drawable.ic_close)
    }

    override fun shouldFinishActivityOnBack(): Boolean {
        return true
    }
}
