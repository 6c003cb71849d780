/*
 * Shows one troubleshooting screen passed in through navigation arguments. onCreateView inflates
 * the binding and has the injected LayoutRenderer draw the screen's items into the container,
 * routing item actions to the view model. onViewCreated then sets the toolbar, hands the screen
 * and its argument bundle to the view model, and wires the close button to viewModel.onBack.
 * Because onCreateView dereferences the lateinit layoutRenderer, injection must be done before the
 * view is created.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dornevia.android.pa.databinding.FragmentTroubleshootingBinding
import com.dornevia.android.pa.layoutengine.LayoutRenderer
import com.dornevia.android.pa.layoutengine.TroubleshootingViewModel
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.setOnClickAction
import com.dornevia.android.pa.util.viewBindingDelegate
import javax.inject.Inject

class TroubleshootingFragment : BaseFragment() {
    @Inject
    lateinit var layoutRenderer: LayoutRenderer

    private val viewModel: TroubleshootingViewModel by viewModels { viewModelFactory }
    private var binding by viewBindingDelegate<FragmentTroubleshootingBinding>()
    private val args by navArgs<TroubleshootingFragmentArgs>()
    /**
     * Lazy, so the arguments are read on first use, and the same FcgScreen instance is reused for
     * the rest of this fragment instance's life.
     */
    private val screen by lazy { args.screen }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTroubleshootingBinding.inflate(inflater, container, false)
        // Passes enableWasItHelpful through to the renderer and gives it
        // viewModel::onActionPerformed as the callback for item actions.
        layoutRenderer.render(
            screen.screenItems,
            binding.troubleshootContainer,
            screen.enableWasItHelpful, viewModel::onActionPerformed
        )
        // Stores the page's analytics key as the scroll view's tag.
        binding.scrollView.tag = screen.pageId.analyticsKey

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarViewWithResId(binding.toolbarView, screen.title, true)
        // Set on each view creation, so the view model holds the screen being shown and its
        // arguments as a Bundle from toBundle.
        viewModel.activeScreen = screen
        viewModel.savedState = args.toBundle()
        binding.closeFcgImageView.apply {
            // Shown only when the parent back stack has more than one entry and the screen enables
            // it; with a single entry it stays hidden.
            isVisible = parentFragmentManager.backStackEntryCount > 1 && screen.enableCloseButton
            setOnClickAction {
                viewModel.onBack()
            }
        }
    }

    /**
     * Routing is observed from whatever viewModel.provide() returns, through BaseFragment's
     * startObservingRouting.
     */
    override fun refresh() {
        startObservingRouting(viewModel.provide())
    }

    /**
     * Intents received by the fragment are forwarded to the view model unchanged.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
