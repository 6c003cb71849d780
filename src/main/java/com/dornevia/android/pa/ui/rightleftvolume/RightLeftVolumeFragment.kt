/*
 * Hosts the screen for the left and right hearing aid volumes and hands its work to
 * RightLeftVolumeViewModel. The fragment registers the view model as an observer of its own
 * lifecycle from attach to detach, binds it to the layout, forwards connection intents to it and
 * asks the base class to watch its routing on refresh. Help requests show an overlay anchored on
 * the guideline view and log the help use through the view model.
 */
package com.dornevia.android.pa.ui.rightleftvolume

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dornevia.android.pa.animation.ViewAnimations
import com.dornevia.android.pa.databinding.RightLeftVolumeBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.HelpOverlayCatalog
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.pa.R

/**
 * Shows volume control for left and right side
 */
class RightLeftVolumeFragment : BaseFragment() {

    private lateinit var binding: RightLeftVolumeBinding

    private val connectionReceiversDelegate by viewModels<RightLeftVolumeViewModel> { viewModelFactory }

    override fun onConnectionIntentReceived(intent: Intent) {
        connectionReceiversDelegate.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingWithoutNavController(connectionReceiversDelegate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here, and removing in onDetach, lets the view model's ON_PAUSE handler run
        // each time this fragment pauses.
        lifecycle.addObserver(connectionReceiversDelegate)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RightLeftVolumeBinding.inflate(inflater).apply {
            setViewModel(connectionReceiversDelegate)
            // Using the view lifecycle stops the binding's LiveData observers when the view is
            // destroyed, even while the fragment itself stays.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(connectionReceiversDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty observer keeps the program live data active
        connectionReceiversDelegate.programLiveData.observeLiveData(viewLifecycleOwner) {}
        ViewAnimations.fadeIn(binding.contentView)
    }

    override fun onHelpRequested() {
        val helpItems = HelpOverlayCatalog.getRlVolumeHelp(mapOf(
                R.id.leftRightGuidelineView to binding.guidelineView
        ))
        showHelpOverlay(helpItems)
        connectionReceiversDelegate.trackScreen()
    }

}
