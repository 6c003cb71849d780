/*
 * Shows interactive personalization progress from a view model and, when that model signals
 * completion, reports a next-action code to the parent and removes itself. The view is inflated
 * first. Then onViewCreated wires the model to the binding and the lifecycle and observes its
 * finish event, which triggers the result-and-removal transaction.
 */
package com.dornevia.android.pa.interactivepersonalization.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.databinding.IpProgressFragmentBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R

class IpProgressFragment : BaseFragment() {
    private val viewModel: IpProgressViewModel by viewModels { viewModelFactory }
    private lateinit var binding: IpProgressFragmentBinding

    private val ipTag by ArgumentDelegate("ip_tag", IpTag())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IpProgressFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setIpTag(ipTag)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The fragment is already created here, so its lifecycle immediately replays ON_CREATE to
        // the newly added model, which runs its progress publishing.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)

        viewModel.progressFinished.observeLiveData(viewLifecycleOwner) { nextAction: Int -> setProgressFinished(nextAction) }

        setHasOptionsMenu(true)
    }

    private fun setProgressFinished(nextAction: Int) {
        // A listener registered for this request key receives next_action, which is 1 or 0.
        setFragmentResult("ip_progress_fragment", bundleOf("next_action" to nextAction))

        parentFragmentManager.beginTransaction().run {
            setCustomAnimations(0, R.anim.ip_progress_fade_out)
            remove(this@IpProgressFragment)
            // Runs synchronously and does not throw if state was already saved, so the removal is
            // not dropped.
            commitNowAllowingStateLoss()
        }
    }

    override fun refresh() {
    }
}
