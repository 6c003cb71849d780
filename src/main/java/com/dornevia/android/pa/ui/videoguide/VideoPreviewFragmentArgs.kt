/*
 * Holds the typed arguments of the video preview screen and converts them to and from a Bundle.
 * toBundle mirrors the directions class's getArguments. fromBundle requires a non-null
 * videoPreview and falls back to 0 for fcgScreenResourceId.
 */
package com.dornevia.android.pa.ui.videoguide

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class VideoPreviewFragmentArgs(val videoPreview: VideoPreview, val fcgScreenResourceId: Int) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPreviewFragmentArgs {
            // The class loader is set so the parcelled VideoPreview can be unmarshalled using the
            // app's classes.
            bundle.setClassLoader(VideoPreviewFragmentArgs::class.java.classLoader)
            val __videoPreview : VideoPreview?
            if (bundle.containsKey("videoPreview")) {
                if (Parcelable::class.java.isAssignableFrom(VideoPreview::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoPreview::class.java)) {
                    // The cast is to a nullable type, so a stored null gets through here and is
                    // rejected by the check that follows.
                    __videoPreview = bundle.get("videoPreview") as VideoPreview?
                } else {
                    throw UnsupportedOperationException(VideoPreview::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__videoPreview == null) {
                    throw IllegalArgumentException("Argument \"videoPreview\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only videoPreview is mandatory, so a Bundle without it fails instead of yielding
                // a default.
                throw IllegalArgumentException("Required argument \"videoPreview\" is missing and does not have an android:defaultValue")
            }
            val __fcgScreenResourceId : Int
            if (bundle.containsKey("fcgScreenResourceId")) {
                __fcgScreenResourceId = bundle.getInt("fcgScreenResourceId")
            } else {
                // For example, a Bundle holding only videoPreview produces fcgScreenResourceId 0,
                // the same as the factory default in the directions class.
                __fcgScreenResourceId = 0
            }
            return VideoPreviewFragmentArgs(__videoPreview, __fcgScreenResourceId)
        }
    }
}
