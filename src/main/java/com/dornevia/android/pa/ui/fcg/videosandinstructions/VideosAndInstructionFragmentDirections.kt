/*
 * Builds the navigation action R.id.action_nav_detail_self. The action carries a screen and a
 * resource id under the same keys that VideosAndInstructionFragmentArgs.fromBundle reads. The data
 * class is private, so callers only get a NavDirections from actionNavDetailSelf.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.pa.R
import java.io.Serializable

class VideosAndInstructionFragmentDirections {
  private data class ActionNavDetailSelf(
    val screen: FcgScreen,
    val fcgScreenResourceId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_detail_self

    /**
     * Writes the arguments in the same way as VideosAndInstructionFragmentArgs.toBundle, and
     * throws in the same case.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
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
  }

  companion object {
    fun actionNavDetailSelf(screen: FcgScreen, fcgScreenResourceId: Int): NavDirections =
        ActionNavDetailSelf(screen, fcgScreenResourceId)
  }
}
