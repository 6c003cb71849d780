/*
 * Declares the splash screen's two exits: the terms-of-use destination or the connection screen.
 */
package com.dornevia.android.pa.router.splash

import com.dornevia.android.pa.router.BaseRouter

interface SplashRouter : BaseRouter {
    fun navigateToTermsOfUseScreen()
    fun startConnectionScreenWithFade()
}
