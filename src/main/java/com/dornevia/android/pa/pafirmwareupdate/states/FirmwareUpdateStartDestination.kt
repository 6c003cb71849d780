/*
 * Lists the screens the firmware update flow can open first.
 */
package com.dornevia.android.pa.pafirmwareupdate.states

import androidx.annotation.Keep

@Keep
enum class FirmwareUpdateStartDestination {
    FIRMWARE_UPDATE,
    WRONG_APP,
    APP_UPDATE_NEEDED
}
