/*
 * Hosts the TV volume screen and binds it to a TvVolumeViewModel. That view model observes the
 * fragment's lifecycle from attach to destroy and receives the connection intents passed to this
 * fragment. Help requests go through a fragment-scoped HelpOverlayViewModel. The fragment
 * subscribes to its sound mixer help items, asks it to load them for the volume view, and shows
 * them in an overlay when they arrive.
 */
package com.dornevia.android.pa.ui.tvvolume

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dornevia.android.pa.databinding.TvVolumeBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.home.HelpOverlayViewModel
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.observeNonNull

class TvVolumeFragment : BaseFragment() {
    private lateinit var binding: TvVolumeBinding

    private val viewModel: TvVolumeViewModel by viewModels { viewModelFactory }

    /**
     * viewModels scopes this instance to this fragment, so it is not the HelpOverlayViewModel held by an
     * activity or parent fragment.
     */
    private val homeViewModel: HelpOverlayViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        // This is paired with the removal in onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TvVolumeBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun refresh() = startObservingRoutingWithoutNavController(viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.programLiveData, viewLifecycleOwner) { program -> }
    }

    override fun onHelpRequested() {
        // Old observers are cleared first so that repeated help requests don't stack subscriptions
        // and show the overlay more than once per update.
        homeViewModel.soundMixerLiveData.removeObservers(viewLifecycleOwner)
        homeViewModel.soundMixerLiveData.observeNonNull(viewLifecycleOwner) { helpItems ->
            showHelpOverlay(helpItems)
        }
        // Loading starts only after the observer is in place. Its result reaches showHelpOverlay
        // through soundMixerLiveData.
        homeViewModel.loadTvVolume(binding.volumeView.id)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        // Every intent is handed to the view model unchanged.
        viewModel.handleIntent(intent)
    }
}
