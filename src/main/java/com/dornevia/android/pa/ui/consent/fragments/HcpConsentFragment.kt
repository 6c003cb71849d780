/*
 * Shows the HCP consent layout bound to a ConsentViewModel that the host activity keeps. Intents
 * given to onConnectionIntentReceived go straight to that view model's handleIntent. refresh()
 * hands it to startObservingRoutingWithoutNavController. The fragment keeps no other state of its
 * own.
 */
package com.dornevia.android.pa.ui.consent.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.databinding.FragmentHcpConsentBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.consent.ConsentViewModel

class HcpConsentFragment : BaseFragment() {

    /**
     * Other fragments in the same activity that request ConsentViewModel through
     * activityViewModels get this instance, so its state outlives this fragment's view.
     */
    private val connectionReceiversDelegate: ConsentViewModel by activityViewModels {
        viewModelFactory
    }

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
        // Inflated with no parent; the fragment manager attaches the returned root to container.
        val binding = FragmentHcpConsentBinding.inflate(inflater)
        binding.setViewModel(connectionReceiversDelegate)
        return binding.root
    }
}
