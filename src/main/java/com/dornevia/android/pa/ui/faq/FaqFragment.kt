/*
 * Hosts the FAQ screen: it inflates the layout, sets up the toolbar, and fills the list with a
 * FaqListFactory adapter built from the items source. The adapter's expand callback scrolls the
 * list to the newly shown answer after a short delay. The view model receives connection intents
 * and routing, and its lifecycle registration is set up in onAttach.
 */
package com.dornevia.android.pa.ui.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.databinding.FaqFragmentBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.pa.R

class FaqFragment : BaseFragment() {

    /**
     * These lateinit fields must be assigned before onViewCreated, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var faqAdapterFactory: FaqListFactory
    lateinit var itemsFactory: FaqItemsSource
    lateinit var resourceResolver: ResourceResolver

    private lateinit var binding: FaqFragmentBinding
    /**
     * Built lazily with the viewModelFactory from the base fragment, on first access.
     */
    private val viewModel by viewModels<FaqViewModel>(factoryProducer = { viewModelFactory })

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the view model on this fragment's lifecycle through addSelfRemovingObserver,
        // passing ON_DESTROY.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FaqFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            setupToolbarViewWithResId(toolbarBinding.toolbarView, R.string.general_faq)
        }
        binding.faqList.run {
            // The scroll is posted ADAPTER_ANIMATION_DELAY ms later, so it runs after the adapter
            // has notified the inserted rows rather than inside the click handling.
            adapter = faqAdapterFactory.createFaqView(
                itemsFactory.getItems()
            ) { position ->
                postDelayed({ smoothScrollToPosition(position) }, ADAPTER_ANIMATION_DELAY)
            }
        }
    }

    companion object {
        private const val ADAPTER_ANIMATION_DELAY = 200L
    }
}
