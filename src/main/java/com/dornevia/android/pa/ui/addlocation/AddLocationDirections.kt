/*
 * Builds the navigation directions from the add-location screen to the location primer screen,
 * carrying two boolean flags. Callers get a plain NavDirections from the companion factory, while
 * the private class behind it supplies the action id and packs both flags into a Bundle. Equality
 * and hashing use both flags, so two directions with the same flags compare equal.
 */
package com.dornevia.android.pa.ui.addlocation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class AddLocationDirections {
  private class ActionAddLocationToPrimer(private val isFromLocationFeatureScreen: Boolean = false,
      private val isFromFindMyHaScreen: Boolean = false) : NavDirections {
    override fun getActionId(): Int = R.id.action_addLocationFragment_to_locationPrimerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The Bundle keys match the property names, so the destination must read its arguments under
      // these exact strings.
      result.putBoolean("isFromLocationFeatureScreen", this.isFromLocationFeatureScreen)
      result.putBoolean("isFromFindMyHaScreen", this.isFromFindMyHaScreen)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionAddLocationToPrimer) return false
      if (this.isFromLocationFeatureScreen != other.isFromLocationFeatureScreen) return false
      if (this.isFromFindMyHaScreen != other.isFromFindMyHaScreen) return false
      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // Each true flag adds 1 after multiplying by 31: (true, false) gives 31, (false, true) gives
      // 1, and (true, true) gives 32.
      result = 31 * result + if(this.isFromLocationFeatureScreen) 1 else 0
      result = 31 * result + if(this.isFromFindMyHaScreen) 1 else 0
      return result
    }

    override fun toString(): String =
        "ActionAddLocationFragmentToLocationPrimerFragment(isFromLocationFeatureScreen=${this.isFromLocationFeatureScreen}, isFromFindMyHaScreen=${this.isFromFindMyHaScreen})"
  }

  companion object {
    /**
     * Both flags default to false, so a bare call yields a Bundle with both keys set to false.
     */
    fun actionAddLocationToPrimer(isFromLocationFeatureScreen: Boolean = false,
        isFromFindMyHaScreen: Boolean = false): NavDirections = ActionAddLocationToPrimer(isFromLocationFeatureScreen, isFromFindMyHaScreen)
  }
}
