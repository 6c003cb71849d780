/*
 * Declares the navigation contract shared by the app's routers, covering starting screens, moving
 * back, opening dialogs and finishing with results. The routers shown here do not navigate
 * themselves. They post NavEvent values on navEventLiveData, and the screen observing it performs
 * the move.
 */
package com.dornevia.android.pa.router

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination

interface BaseRouter {

    /**
     * Routers post their NavEvent values here. IpTagRouterImpl posts directions events and
     * ResultRouterImpl posts result-finish events.
     */
    val navEventLiveData: SingleLiveEvent<NavEvent>

    var currentDestination: RouterDestination

    fun startConnectionScreen()

    fun finishMySound(bundle: Bundle)

    fun startConsentScreen()

    fun startHomeScreen(isFromConnection: Boolean = false)

    fun startSuccessPairingScreen(isNewPairing: Boolean)

    fun finishWithPositiveResult()

    fun finishWithNegativeResult(intent: Intent?)

    fun onBackPressed()

    fun navigateBack()

    fun navigateBack(@IdRes destination: Int, inclusive: Boolean)

    fun navigateUp()

    fun notImplementedYet()

    /**
     * Both animation resources default to 0.
     */
    fun finishCurrentActivity(enterAnimation: Int = 0, exitAnimation: Int = 0)

    fun navigateToLicencesDialog(currentScreenName: Int)

    fun navigateToTermsOfUseDialog(currentScreenName: Int)

    fun navigateToPrivacyPolicy(currentScreenName: Int)

    fun navigateToProperHomeNavigationFlow(isInAppPairingStarted: Boolean)

    /**
     * Provide an intent that a share screen will open
     */
    fun navigateToChooserIntent(intent: Intent)

    fun finishDemoModeWithResult()

    fun startFirmwareUpdaterScreen(startDestination: FirmwareUpdateStartDestination)

    fun navigateToAppStore(url: String)

    fun recreate()

    /**
     * The extras lambda runs with an Intent receiver, so callers fill in the result intent
     * directly inside it.
     */
    fun finishActivityWithResult(
        enterAnimation: Int = 0,
        exitAnimation: Int = 0,
        extras: Intent.() -> Unit
    )

    /**
     * This overload of finishWithPositiveResult takes an optional intent.
     */
    fun finishWithPositiveResult(intent: Intent?)
}
