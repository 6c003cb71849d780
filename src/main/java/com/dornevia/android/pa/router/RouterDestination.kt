/*
 * Maps each navigation graph destination id to a named constant so callers can compare screens by
 * enum instead of raw ids; toRouterDestination resolves a NavDestination against these ids and
 * falls back to UNKNOWN.
 */
package com.dornevia.android.pa.router

import androidx.annotation.IdRes
import com.dornevia.pa.R

/**
 * Contains navigation destinations, received from nav graph
 */
enum class RouterDestination(@IdRes val destinationId: Int) {
    /**
     * SPLASH is also the router's initial currentDestination.
     */
    SPLASH(R.id.splashFragment),
    TERMS_OF_USE(R.id.termsOfUseFragment),
    CONNECTION(R.id.connectionFragment),
    CONNECTION_GUIDE(R.id.connectionGuideFragment),
    CONNECTION_GUIDE_HOME(R.id.connectionGuideFragmentFromHome),
    FIND_MY_HA(R.id.findMyHaFragment),
    FIND_MY_HA_HOME(R.id.findMyHaFragmentFromHome),
    DEV_OPTIONS(R.id.devOptionsFragment),
    LOCATION_PRIMER(R.id.locationPrimerFragment),
    HOME(R.id.homeFragment),
    ADD_LOCATION(R.id.addLocationFragment),
    SSL(R.id.sslFragment),
    MORE(R.id.moreFragment),
    FAQ(R.id.faqFragment),
    VIDEO_GUIDE(R.id.videoGuideFragment),
    VIDEO_PREVIEW(R.id.videoPreviewFragment),
    ABOUT(R.id.aboutFragment),
    FIRMWARE_UPDATE(R.id.firmwareUpdateFragment),
    FIRMWARE_UPDATE_INFO(R.id.firmwareUpdateInfoFragment),
    SOMETHING_WENT_WRONG(R.id.somethingWentWrongFragment),
    FIRMWARE_UPDATE_GOOGLE_PLAY(R.id.firmwareUpdateGooglePlayFragment),
    CHANGE_NAME(R.id.changeNameFragment),
    CHANGE_ICON(R.id.changeIconFragment),
    MY_GUIDE(R.id.myGuideFragment),
    LAYOUT_GENERATOR(R.id.generator_fragment),
    FCG_VIDEOS_AND_INSTRUCTIONS(R.id.videosAndInstruction),
    /**
     * Id 0 is never a generated resource id, so no real destination resolves here; it is the
     * fallback for null or unlisted destinations.
     */
    UNKNOWN(0)
}
