/*
 * Shows the consent review layout from ConsentFragmentBinding, bound to the ConsentViewModel that
 * the host activity keeps. Incoming intents go to handleIntent, and refresh() passes the same view
 * model to startObservingRoutingWithoutNavController.
 */
package com.dornevia.android.pa.ui.consent.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.databinding.ConsentFragmentBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.consent.ConsentViewModel

class ReviewConsentFragment : BaseFragment() {

    /**
     * Resolved from the activity's store, not the fragment's, so re-creating this fragment reuses
     * the existing view model and whatever state it holds.
     */
    private val connectionReceiversDelegate: ConsentViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * The intent reaches the view model unchanged; the fragment adds no handling of its own.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        connectionReceiversDelegate.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingWithoutNavController(connectionReceiversDelegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays local; the view keeps its reference to the view model after this
        // method returns.
        val binding = ConsentFragmentBinding.inflate(inflater)
        binding.setViewModel(connectionReceiversDelegate)
        return binding.root
    }
}
