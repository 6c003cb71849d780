/*
 * Shows the splash image, fades it out and then asks the view model where to go next. The fade
 * starts in onStart, and again in onResume if a pause stopped it. Pause and destroy cancel it, and
 * a cancelled ViewPropertyAnimator skips its end action, so navigation follows only an
 * uninterrupted fade. The view model observes the lifecycle only between resume and pause.
 */
package com.dornevia.android.pa.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.dornevia.android.pa.databinding.SplashScreenBinding
import com.dornevia.android.pa.ui.base.BaseFragment

/**
 * The Fragment which represents the UI part of the Splash screen.
 * On delay it goes to the next screen
 */
class SplashFragment : BaseFragment() {

    private lateinit var binding: SplashScreenBinding
    /**
     * Set from the start of a fade until stopAnimation runs, so onResume does not restart a fade
     * that onStart already began.
     */
    private var animating = false

    private val viewModel by viewModels<SplashViewModel> { viewModelFactory }

    private fun startAnimation() {
        animating = true
        with(binding.splashImage) { clearAnimation() }
        with(binding.splashImage.animate()) {
            cancel()
            alpha(0f)
            // The image stays visible for 1000 ms, then fades to transparent over 500 ms, which
            // takes about 1.5 s in all.
            startDelay = 1000
            duration = 500L
            // The end action is attached only if the fragment is added at the moment the fade
            // starts.
            if (isAdded)
                withEndAction(viewModel::navigateAfterSplash)
            start()
        }
    }

    private fun stopAnimation() {
        animating = false
        // Checked because stopAnimation can run from onDestroy before onCreateView has set the
        // binding.
        if (::binding.isInitialized)
            with(binding.splashImage) {
                clearAnimation()
                animate().cancel()
            }
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SplashScreenBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroy() {
        stopAnimation()
        super.onDestroy()
    }

    override fun onPause() {
        stopAnimation()
        super.onPause()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        lifecycle.addObserver(viewModel)
        if (!animating) {
            startAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        startAnimation()
    }
}
