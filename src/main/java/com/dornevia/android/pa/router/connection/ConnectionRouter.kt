/*
 * Declares the navigation requests the connection flow can make, adding screens, dialogs and
 * in-app pairing to the shared BaseRouter contract.
 */
package com.dornevia.android.pa.router.connection

import com.dornevia.android.pa.router.BaseRouter

interface ConnectionRouter : BaseRouter {
    @Deprecated("Remove When Developer Option is Removed from Connection Screen")
    fun navigateToDeveloperOptions()
    fun navigateToInAppPairing(clearPairedDevices: Boolean)
    fun navigateToFindMyHa()
    fun navigateBackFromLocationPrimer()
    fun navigateToLocationScreen()
    fun navigateToConnectionGuide()
    fun navigateToConnectionMoreHelpDialog()
}
