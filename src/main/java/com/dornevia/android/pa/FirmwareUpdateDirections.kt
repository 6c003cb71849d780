/*
 * Supplies three navigation actions that carry no arguments, each pointing to a global action id
 * for a firmware update destination.
 */
package com.dornevia.android.pa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class FirmwareUpdateDirections {
  companion object {
    fun actionToFirmwareUpdate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_firmwareUpdateFragment)

    fun actionToFirmwareUpdateGooglePlay(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_firmwareUpdateGooglePlayFragment)

    fun actionToFirmwareUpdateLocationPrimer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_firmwareUpdateLocationPrimerFragment)
  }
}
