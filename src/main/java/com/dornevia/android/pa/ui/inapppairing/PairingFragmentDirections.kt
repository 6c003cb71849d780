/*
 * Builds the navigation request from the pairing destination to the location primer and passes
 * isFromLocationFeatureScreen as a Boolean under that key. Both the action class and the factory
 * default it to false, so toLocationPrimerFragment() sends false.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class PairingFragmentDirections private constructor() {
  private data class ActionPairingFragmentToLocationPrimerFragment(
    public val isFromLocationFeatureScreen: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_pairingFragment_to_locationPrimerFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromLocationFeatureScreen", this.isFromLocationFeatureScreen)
        return result
      }
  }

  public companion object {
    public fun toLocationPrimerFragment(isFromLocationFeatureScreen: Boolean = false):
        NavDirections = ActionPairingFragmentToLocationPrimerFragment(isFromLocationFeatureScreen)
  }
}
