/*
 * Shows the share data layout bound to a ConsentViewModel kept by the host activity. The view
 * model receives every intent handed to onConnectionIntentReceived, and on refresh() it is passed
 * to startObservingRoutingWithoutNavController, which is given no NavController from this
 * fragment.
 */
package com.dornevia.android.pa.ui.consent.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.databinding.FragmentShareDataBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.consent.ConsentViewModel

class ShareDataFragment : BaseFragment() {

    /**
     * Created lazily through viewModelFactory, so it must first be read once the fragment is
     * attached to its activity.
     */
    private val connectionReceiversDelegate: ConsentViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * This is handled the same way as in the other consent fragments, which all feed one
     * activity-scoped view model.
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
        // Inflated with no parent; the fragment manager attaches the returned root.
        val binding = FragmentShareDataBinding.inflate(inflater)
        binding.setViewModel(connectionReceiversDelegate)
        return binding.root
    }
}
