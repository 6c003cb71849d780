/*
 * Chooses where the app goes when the splash fade ends. If terms of use are accepted, it opens the
 * connection screen with a fade. Otherwise it opens the terms of use screen. Both paths use the
 * router that provide also returns.
 */
package com.dornevia.android.pa.ui.splash

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.splash.SplashRouter
import com.dornevia.android.pa.ui.base.ResultProvider

class SplashViewModel(
    private val appSharedPreferences: AppPreferences,
    private val router: SplashRouter
) : ViewModel(),
    LifecycleObserver,
    ResultProvider<SplashRouter> {

    override fun provide(): SplashRouter = router

    fun navigateAfterSplash() {
        with(provide()) {
            if (appSharedPreferences.hasTermsOfUseAccepted) {
                startConnectionScreenWithFade()
            } else {
                navigateToTermsOfUseScreen()
            }
        }
    }
}
