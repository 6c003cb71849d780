/*
 * Declares the navigation a firmware update flow can request, including an error screen that
 * receives the SDK's FirmwareStatus.Error.
 */
package com.dornevia.android.pa.router.firmware_update

import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus

interface FirmwareUpdaterRouter : BaseRouter {
    fun navigateToFirmwareUpdateGooglePlay()
    fun navigateToFirmwareUpdaterInProgressScreen()
    fun navigateToLocationScreen()
    fun navigateToSomethingWentWrong(error: FirmwareStatus.Error)
}
