/*
 * Inflates the playground layout and binds it to a PlaygroundApiViewModel held at activity scope;
 * refresh() gives that same view model to the base class's observeViewModel.
 */
package com.dornevia.android.pa.ui.consent.apiplayground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.databinding.FragmentPlaygroundApiBinding
import com.dornevia.android.pa.ui.base.BaseFragment

class PlaygroundApiFragment : BaseFragment() {

    /**
     * Built lazily through viewModelFactory on first access and kept by the host activity, so any
     * fragment in that activity asking for it through activityViewModels gets this instance.
     */
    private val connectionReceiversDelegate: PlaygroundApiViewModel by activityViewModels {
        viewModelFactory
    }

    override fun refresh() {
        observeViewModel(connectionReceiversDelegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPlaygroundApiBinding.inflate(inflater)
        binding.setViewModel(connectionReceiversDelegate)
        return binding.root
    }
}
