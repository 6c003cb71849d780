/*
 * Declares the navigation the home area can request: more-menu screens, video guides, location
 * primer entries and exits, in-app pairing, save-program and add-location flows, plus TV screens.
 * The pairing status is limited by annotation to -1..1, and the program name defaults to empty.
 */
package com.dornevia.android.pa.router.home

import android.os.Bundle
import androidx.annotation.IntRange
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.ui.locationprimer.LocationPrimerOrigin
import com.dornevia.android.pa.ui.videoguide.VideoPreview

interface HomeRouter : BaseRouter {
    fun navigateToFaq()
    fun navigateToVideoGuide()
    fun closeVideoScreen()
    fun navigateToVideoPreview(videoPreview: VideoPreview)
    fun navigateToConnectionGuide()
    fun navigateToMyData(alertForConsentNeedToBeShown: Boolean)
    fun navigateToAbout()
    fun navigateToDevOptions()
    fun navigateToFindMyHA()
    fun navigateToSoundScreen()
    fun navigateToAppearance()
    fun navigateToLocationPrimerFromFindMyHa()
    fun navigateBackFromLocationPrimer(navigateTo: LocationPrimerOrigin)
    fun navigateToLocationPrimerFromAddLocation()
    fun navigateToSslLearnMore()
    fun navigateToInAppPairingFromMoreMenu()
    /**
     * The annotation limits pairingStatus to -1, 0 or 1. The implementation forwards it unchanged
     * as the "pairing_status" extra.
     */
    fun navigateToInAppPairingFromConnectionDialog(@IntRange(from = -1, to = 1) pairingStatus: Int)
    fun navigateToAddLocation(programKey: Int)
    /**
     * When callers omit programName, the empty default is passed on as the save-program action's
     * argument.
     */
    fun navigateToSaveProgram(programName: String = "")
    fun navigateToTvDetails()
    fun navigateToTvUpdate(bundle: Bundle)
}
