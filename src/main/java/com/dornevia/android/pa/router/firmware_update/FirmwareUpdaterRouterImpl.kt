/*
 * Turns firmware update navigation requests into NavEvent values posted on the inherited
 * navEventLiveData. The three forward moves use generated FirmwareUpdateDirections actions with no
 * bundle. The error path works differently: it packs the error under KEY_ERROR, records
 * SOMETHING_WENT_WRONG as the current destination and posts an action id. Pairing success is
 * logged with the firmware update progress screen name before the base behaviour runs.
 */
package com.dornevia.android.pa.router.firmware_update

import androidx.core.os.bundleOf
import com.dornevia.android.pa.FirmwareUpdateDirections
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.pa.R

class FirmwareUpdaterRouterImpl(
    private val trackerManager: AppAnalyticsTracker
) : BaseRouterImpl(), FirmwareUpdaterRouter {

    companion object {
        /**
         * Bundle key under which navigateToSomethingWentWrong passes the error. The receiving
         * screen must read the same key.
         */
        const val KEY_ERROR = "errorDeadEnd"
    }

    override fun navigateToFirmwareUpdateGooglePlay() {
        val action = FirmwareUpdateDirections.actionToFirmwareUpdateGooglePlay()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToFirmwareUpdaterInProgressScreen() {
        val action = FirmwareUpdateDirections.actionToFirmwareUpdate()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToLocationScreen() {
        val action = FirmwareUpdateDirections.actionToFirmwareUpdateLocationPrimer()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable, and
     * throws IllegalArgumentException otherwise. FirmwareStatus.Error must therefore be one of
     * those types.
     */
    override fun navigateToSomethingWentWrong(error: FirmwareStatus.Error) {
        val args = bundleOf(KEY_ERROR to error)
        // The destination field is updated before the event is posted, so the router's state
        // already reads SOMETHING_WENT_WRONG when the observer handles the navigation.
        currentDestination = RouterDestination.SOMETHING_WENT_WRONG
        navEventLiveData.postValue(
                NavEvent.ActionIdNavEvent(
                        actionId = R.id.action_firmwareUpdateFragment_to_somethingWentWrongFragment,
                        bundle = args
                )
        )
    }

    /**
     * Logs success under the firmware update progress screen name, then defers to the inherited
     * implementation.
     */
    override fun startSuccessPairingScreen(isNewPairing: Boolean) {
        InAppPairingRouter.trackInAppPairingSuccess(
            trackerManager,
            R.string.firmware_update_progress_screen_analytic,
            isNewPairing
        )
        super.startSuccessPairingScreen(isNewPairing)
    }
}
