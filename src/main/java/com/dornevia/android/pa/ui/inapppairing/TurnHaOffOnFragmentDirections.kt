/*
 * Offers the single navigation action, with no arguments, from the turn-HA-off-on destination to
 * the pairing destination.
 */
package com.dornevia.android.pa.ui.inapppairing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class TurnHaOffOnFragmentDirections private constructor() {
  public companion object {
    public fun toPairingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_turnHaOffOnFragment_to_pairingFragment)
  }
}
