/*
 * Shows the connection guide screen, bound to a ConnectionGuideViewModel built by
 * viewModelFactory. The view model is first touched in onAttach, where it is passed to the
 * lifecycle with ON_DESTROY. onCreateView then inflates the binding, gives the view model to it
 * and copies the host activity's intent extras into savedState, all before onViewCreated sets up
 * the bars and toolbar. Incoming connection intents and refresh calls are handed on to the view
 * model.
 */
package com.dornevia.android.pa.ui.connectionguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.databinding.FragmentConnectionGuideBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.util.revealSystemBars
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.pa.R

class ConnectionGuideFragment : BaseFragment() {
    private lateinit var binding: FragmentConnectionGuideBinding

    private val viewModel by viewModels<ConnectionGuideViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectionGuideBinding.inflate(inflater).apply {
            setViewModel(this@ConnectionGuideFragment.viewModel)
        }
        passActivityExtras()
        requireActivity().revealSystemBars()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarTheme()
        applyNavigationBarTheme()
        val toolbarView = binding.toolbarBinding.toolbarView
        setupToolbarViewWithResId(toolbarView)
        // The close icon replaces the navigation icon only when the host is a ConnectionActivity;
        // other hosts keep the toolbar as setupToolbarViewWithResId left it.
        if (activity is ConnectionActivity) {
            toolbarView.setNavigationIcon(R.drawable.ic_close)
        }
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    private fun passActivityExtras() {
        // This runs on every onCreateView, so savedState is overwritten each time; if the activity
        // has no extras, the earlier value stays.
        requireActivity().intent.extras?.let { viewModel.savedState = it }
    }
}
