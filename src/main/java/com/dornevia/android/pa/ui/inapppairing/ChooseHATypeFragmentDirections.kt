/*
 * Offers the single navigation action, with no arguments, from the choose-HA-type destination to
 * the turn-HA-off-on destination.
 */
package com.dornevia.android.pa.ui.inapppairing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class ChooseHATypeFragmentDirections private constructor() {
  public companion object {
    public fun toTurnHaOffOnFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseHATypeFragment_to_turnHaOffOnFragment)
  }
}
