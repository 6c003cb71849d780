/*
 * Shows the about screen: it inflates a data-bound layout wired to AboutViewModel, titles the
 * toolbar and hands connection intents and refreshes to the view model. The view model is added as
 * an observer of the fragment lifecycle in onAttach, with ON_DESTROY passed to the helper. After
 * the view exists, the fragment watches the view model's dismissEvent, which navigateTo posts
 * after every link click, and briefly disables the three legal links each time it fires.
 */
package com.dornevia.android.pa.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.livedata.ObserverWrapper
import com.dornevia.android.pa.databinding.FragmentAboutBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.disableViewsForDelay
import com.dornevia.pa.R

class AboutFragment : BaseFragment() {
    /**
     * The viewModels delegate is lazy: the first access creates the instance from BaseFragment's
     * viewModelFactory, scoped to this fragment.
     */
    private val viewModel
            by viewModels<AboutViewModel>(
                    factoryProducer = { viewModelFactory }
            )

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAboutBinding

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(inflater)
        // Gives the layout's binding expressions access to the view model.
        binding.also { it.setViewModel(viewModel) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy is what the observer lambda captures, so it keeps pointing at this view's
        // binding even if the field is reassigned later.
        val binding = binding
        val toolbar = binding.toolbarView.toolbarView
        setupToolbarViewWithResId(toolbar, R.string.general_about)

        val dismissEvent = viewModel.dismissEvent
        // Each dismissEvent signal disables the terms, privacy and licence links for 500 ms.
        dismissEvent.observe(viewLifecycleOwner,
                ObserverWrapper(dismissEvent, Observer<Unit> {
                    // The observer is tied to viewLifecycleOwner, so it stops receiving signals
                    // once this view is destroyed.
                    disableViewsForDelay(binding.termsOfUseTextView, binding.privacyNotice, binding.openSourceLicences)
                }).observer
        )
    }
}
