/*
 * Supplies the NavDirections for the action_nav_detail_self action, which opens the
 * troubleshooting detail again with another FcgScreen and its fcgScreenResourceId. It writes the
 * argument keys screen and fcgScreenResourceId, which TroubleshootingFragmentArgs.fromBundle reads
 * back.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.pa.R
import java.io.Serializable

/**
 * The private constructor leaves actionNavDetailSelf as the only way to obtain these directions.
 */
public class TroubleshootNavGraph private constructor() {
  private data class ActionNavDetailSelf(
    public val screen: FcgScreen,
    public val fcgScreenResourceId: Int
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch depends on FcgScreen's class at runtime: Parcelable is tried before
      // Serializable, and a class implementing neither makes getArguments throw.
      if (Parcelable::class.java.isAssignableFrom(FcgScreen::class.java)) {
        result.putParcelable("screen", this.screen as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FcgScreen::class.java)) {
        result.putSerializable("screen", this.screen as Serializable)
      } else {
        throw UnsupportedOperationException(FcgScreen::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("fcgScreenResourceId", this.fcgScreenResourceId)
      return result
    }

    public override fun getActionId(): Int = R.id.action_nav_detail_self
  }

  public companion object {
    public fun actionNavDetailSelf(screen: FcgScreen, fcgScreenResourceId: Int): NavDirections =
        ActionNavDetailSelf(screen, fcgScreenResourceId)
  }
}
