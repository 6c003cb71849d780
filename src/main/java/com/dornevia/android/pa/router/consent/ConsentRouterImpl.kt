/*
 * Consent-flow router that takes all navigation from BaseRouterImpl and only adds an analytics
 * call when pairing succeeds.
 */
package com.dornevia.android.pa.router.consent

import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.pa.R

class ConsentRouterImpl(
    private val trackerManager: AppAnalyticsTracker
) : BaseRouterImpl(), ConsentRouter {

    /**
     * Logs success under the consent flow screen name, then defers to the inherited
     * implementation.
     */
    override fun startSuccessPairingScreen(isNewPairing: Boolean) {
        InAppPairingRouter.trackInAppPairingSuccess(trackerManager, R.string.consent_flow_screen_analytic, isNewPairing)
        super.startSuccessPairingScreen(isNewPairing)
    }

}
