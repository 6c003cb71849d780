/*
 * Hosts the video guide list screen, backed by a fragment-scoped VideoGuidesViewModel built from
 * the base fragment's factory. The view model is added as a lifecycle observer on attach so that
 * its start hook runs. Routing events from it are observed through setupViewModels, and connection
 * intents are forwarded to it. When the guide list arrives, the RecyclerView gets an adapter for
 * it and reports taps back by row position.
 */
package com.dornevia.android.pa.ui.videoguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.databinding.FragmentVideoGuideBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeNonNull
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener

class VideoGuideFragment : BaseFragment() {

    private lateinit var binding: FragmentVideoGuideBinding

    private val connectionReceiversDelegate: VideoGuidesViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering at attach, before any view exists, lets the view model's ON_START hook fire
        // for this fragment; ON_DESTROY is passed as the event tied to this registration.
        lifecycle.addSelfRemovingObserver(connectionReceiversDelegate, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoGuideBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            setupToolbarViewWithResId(toolbarView.toolbarView, R.string.general_videoguides)
            connectionReceiversDelegate.getVideoGuidesLiveData().observeNonNull(viewLifecycleOwner) {
                with(recyclerView) {
                    adapter = VideoGuideAdapter(context, it)
                    // Each emission installs a new adapter and touch listener. The tapped position
                    // indexes the same list that the view model holds, so the two stay in step.
                    addOnItemTouchListener(RecyclerItemTouchListener { _, _, position ->
                        connectionReceiversDelegate.onVideoSelected(position)
                    })
                }
            }
        }
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        connectionReceiversDelegate.handleIntent(intent)
    }

    override fun setupViewModels() {
        startObservingRoutingFromOwner(connectionReceiversDelegate)
    }
}
