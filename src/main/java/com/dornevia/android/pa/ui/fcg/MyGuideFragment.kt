/*
 * Shows the FCG cards in a RecyclerView and hands taps to FcgViewModel, which decides where to go.
 * The view model comes from the base fragment's factory, its router is observed in
 * setupViewModels, and connection intents are forwarded to it. Each emission of the cards LiveData
 * reattaches the adapter, passes the list to it and adds another click listener.
 */
package com.dornevia.android.pa.ui.fcg

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dornevia.android.pa.databinding.FragmentMyGuideBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.fcg.adapter.ArticleAdapter
import com.dornevia.android.pa.ui.fcg.model.FcgCardData
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.ui.catalog.components.delegates.RecyclerViewItemClickListener

class MyGuideFragment : BaseFragment() {
    private val fcgViewModel: FcgViewModel by viewModels { viewModelFactory }
    private var binding by viewBindingDelegate<FragmentMyGuideBinding>()
    /**
     * Must be assigned before the first cards emission, since setupCardsAdapter reads it;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var fcgMainAdapter: ArticleAdapter

    /**
     * Calls stopLocationServiceWithoutBackgroundLocation on every back check. Returns true, meaning finish the activity,
     * only while the view-model session is active.
     */
    override fun shouldFinishActivityOnBack(): Boolean {
        stopLocationServiceWithoutBackgroundLocation()
        return isViewModelSessionActive
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fcgViewModel.cards.observe(viewLifecycleOwner) { setupCardsAdapter(it) }
        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun setupViewModels() {
        startObservingRouting(fcgViewModel.provide())
    }

    override fun onConnectionIntentReceived(intent: Intent) = fcgViewModel.handleIntent(intent)

    private fun setupCardsAdapter(fcgData: List<FcgCardData>) = binding.fcgCardsView.apply {
        adapter = fcgMainAdapter
        fcgMainAdapter += fcgData
        addOnItemTouchListener(RecyclerViewItemClickListener { _, _, position ->
            run {
                // The adapter position is used as an index into the view model's cardData.
                fcgViewModel.onItemClicked(position)
            }
        })
    }
}
