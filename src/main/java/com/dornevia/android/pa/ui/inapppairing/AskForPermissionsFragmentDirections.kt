/*
 * Builds the navigation requests from the ask-for-permissions destination to the choose-HA-type
 * destination. Both private action classes carry the same haType integer under the key "haType"
 * and differ only in their action id. Callers reach them only through the companion factories,
 * which return them as plain NavDirections.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class AskForPermissionsFragmentDirections private constructor() {
  private data class ActionAskForPermissionsFragmentToChooseHATypeFragment(
    public val haType: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_askForPermissionsFragment_to_chooseHATypeFragment

    /**
     * Each call builds a new Bundle, and the receiving destination must read the argument under
     * exactly this key.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("haType", this.haType)
        return result
      }
  }

  private data class ActionAskForPermissionsFragmentToChooseHATypeFragmentWithoutAnimation(
    public val haType: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_askForPermissionsFragment_to_chooseHATypeFragmentWithoutAnimation

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("haType", this.haType)
        return result
      }
  }

  public companion object {
    public fun toChooseHATypeFragmentWithoutAnimation(haType: Int): NavDirections =
        ActionAskForPermissionsFragmentToChooseHATypeFragmentWithoutAnimation(haType)

    public fun toChooseHATypeFragment(haType: Int): NavDirections =
        ActionAskForPermissionsFragmentToChooseHATypeFragment(haType)
  }
}
