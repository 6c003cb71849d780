/*
 * Shows one screen that arrives as a navigation argument, draws its items into a scrolling
 * container and sends each user action on them to the view model. In onCreateView the renderer
 * gets the screen's items, its "was it helpful" flag and viewModel::onActionPerformed as the
 * callback. In onViewCreated the view model receives the screen and the argument bundle. The view
 * model needs both before it can handle any action. Connection intents and routing also pass
 * through to the view model.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dornevia.android.pa.databinding.FragmentTroubleshootingBinding
import com.dornevia.android.pa.layoutengine.LayoutRenderer
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.viewBindingDelegate
import javax.inject.Inject

class VideosAndInstructionFragment : BaseFragment() {

    @Inject
    lateinit var layoutRenderer: LayoutRenderer

    private val viewModel: VideosAndInstructionViewModel by viewModels { viewModelFactory }
    private var binding: FragmentTroubleshootingBinding by viewBindingDelegate()
    private val navArgs: VideosAndInstructionFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use, and every later read returns
     * that same screen.
     */
    private val fcgScreen: FcgScreen by lazy { navArgs.screen }

    override fun refresh() {
        // Observes the router that the view model returns from provide(), so the router's
        // navigation is followed by this fragment.
        startObservingRouting(viewModel.provide())
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTroubleshootingBinding.inflate(inflater, container, false)
        layoutRenderer.render(fcgScreen.screenItems, binding.troubleshootContainer,
                fcgScreen.enableWasItHelpful, viewModel::onActionPerformed)
        // The tag holds the page's analytics key, the same key the view model logs with "was it
        // helpful" feedback.
        binding.scrollView.tag = fcgScreen.pageId.analyticsKey
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarViewWithResId(binding.toolbarView, fcgScreen.title)
        binding.closeFcgImageView.visibility = View.GONE
        viewModel.apply {
            activeScreen = fcgScreen
            // The view model reads "fcgScreenResourceId" from this bundle on first use, so it must
            // be set before any action that needs that id.
            savedState = navArgs.toBundle()
        }
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
