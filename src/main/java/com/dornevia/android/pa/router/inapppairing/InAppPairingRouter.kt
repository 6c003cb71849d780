/*
 * Declares the navigation steps of the in-app pairing flow on top of BaseRouter, which
 * implementations carry out. It also holds the request codes and bundle keys shared with the
 * screens, plus a helper that logs pairing success.
 */
package com.dornevia.android.pa.router.inapppairing

import androidx.annotation.StringRes
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.pa.R

interface InAppPairingRouter : BaseRouter {

    fun navigateToPairingHelpDialog()

    fun navigateToTurnHaOffOnHelpDialog(videoId: Int)

    fun navigateToChooseHaTypeScreen()

    fun navigateToChooseHaTypeScreenWithoutAnimation()

    fun navigateToTurnHaOffOnScreen(haType: Int)

    fun navigateToNoHAScreen()

    fun navigateToTurnHaOffOnScreenFromNoHaScreen()

    fun navigateToPairingScreen()

    fun navigateToHomeScreen()

    fun navigateToLocationPrimer()

    companion object {

        const val REQUEST_CODE_HOME = 1007

        const val REQUEST_ENABLE_BLUETOOTH = 1100
        // One bundle key serves two uses: the video id for the turn-off/on help dialog and the HA
        // type passed to the turn-off/on screen.
        const val HA_VIDEO = "ha_video"
        const val NEW_PAIRING_KEY = "new_pairing"
        const val PAIRING_STATUS = "pairing_status"

        // The second resource depends on isNewPairing: true logs the all-successful string and
        // false logs the one-successful string.
        @JvmStatic
        fun trackInAppPairingSuccess(
            trackerManager: AppAnalyticsTracker,
            @StringRes screenAnalyticRes: Int,
            isNewPairing: Boolean
        ) {
            trackerManager.logScreenChangeResources(screenAnalyticRes,
                if (isNewPairing) {
                    R.string.inapp_pairing_all_successful_analytic
                } else {
                    R.string.inapp_pairing_one_successful_analytic
                }
            )
        }
    }
}
