/*
 * Builds the navigation action from the fcg screen to the video preview, packing a VideoPreview
 * and a screen resource id into the destination's argument Bundle. Callers get the action only
 * through actionFcgToVideoPreview, which wraps a private data class. getArguments builds a new
 * Bundle on each call.
 */
package com.dornevia.android.pa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import com.dornevia.pa.R
import java.io.Serializable

class FcgFragmentDirections {
  private data class ActionFcgToVideoPreview(
    val videoPreview: VideoPreview,
    val fcgScreenResourceId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fcg_to_video_preview

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch is chosen by VideoPreview's type at run time, trying Parcelable first and then
      // Serializable. Any other type throws only when the arguments are requested, not when the
      // action is created.
      if (Parcelable::class.java.isAssignableFrom(VideoPreview::class.java)) {
        result.putParcelable("videoPreview", this.videoPreview as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VideoPreview::class.java)) {
        result.putSerializable("videoPreview", this.videoPreview as Serializable)
      } else {
        throw UnsupportedOperationException(VideoPreview::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("fcgScreenResourceId", this.fcgScreenResourceId)
      return result
    }
  }

  companion object {
    /**
     * The screenResourceId parameter is stored under the key fcgScreenResourceId.
     */
    fun actionFcgToVideoPreview(videoPreview: VideoPreview, screenResourceId: Int): NavDirections =
        ActionFcgToVideoPreview(videoPreview, screenResourceId)
  }
}
