/*
 * Builds the navigation action from the video guide screen to the video preview screen. Callers go
 * through actionVideoPreview in the companion object. The private data class holds the
 * VideoPreview and the integer, and produces the action id and a Bundle on demand. The Bundle uses
 * the same "videoPreview" and "fcgScreenResourceId" keys that VideoPreviewFragmentArgs.fromBundle
 * reads back.
 */
package com.dornevia.android.pa.ui.videoguide

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.pa.R
import java.io.Serializable

class VideoGuideFragmentDirections private constructor() {
    private data class ActionVideoGuideFragmentToVideoPreviewFragment(
        private val videoPreview: VideoPreview,
        private val fcgScreenResourceId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_videoGuideFragment_to_videoPreviewFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // VideoPreview is declared Parcelable, so this first branch is the one taken. The
            // Serializable branch and the exception only matter if that type stops implementing
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(VideoPreview::class.java)) {
                result.putParcelable("videoPreview", this.videoPreview as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoPreview::class.java)) {
                result.putSerializable("videoPreview", this.videoPreview as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${VideoPreview::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Written unconditionally, so the receiving side always finds this key, holding 0 when
            // the caller relied on the default.
            result.putInt("fcgScreenResourceId", this.fcgScreenResourceId)
            return result
        }
    }

    companion object {
        /**
         * The default 0 matches the fallback fromBundle uses when the key is absent, so omitting
         * it or passing it explicitly yields the same argument.
         */
        fun actionVideoPreview(videoPreview: VideoPreview, fcgScreenResourceId: Int = 0):
            NavDirections = ActionVideoGuideFragmentToVideoPreviewFragment(videoPreview , fcgScreenResourceId)
    }
}
