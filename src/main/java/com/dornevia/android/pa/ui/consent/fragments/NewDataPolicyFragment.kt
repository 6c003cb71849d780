/*
 * Shows the new data policy layout bound to a ConsentViewModel kept by the host activity. It
 * forwards received intents to handleIntent and, on refresh(), starts routing observation on that
 * view model. Unlike the sibling consent fragments, it keeps the binding in a field rather than a
 * local.
 */
package com.dornevia.android.pa.ui.consent.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.databinding.FragmentNewDataPolicyBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.consent.ConsentViewModel

class NewDataPolicyFragment : BaseFragment() {

    private val connectionReceiversDelegate: ConsentViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Set in onCreateView and replaced each time the view is rebuilt; reading it before the first
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentNewDataPolicyBinding

    /**
     * Does no filtering here: every intent the base class delivers reaches the shared view model.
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
        // No parent is passed, so the root is returned unattached for the fragment manager to
        // place.
        binding = FragmentNewDataPolicyBinding.inflate(inflater)
        binding.setViewModel(connectionReceiversDelegate)
        return binding.root
    }
}
