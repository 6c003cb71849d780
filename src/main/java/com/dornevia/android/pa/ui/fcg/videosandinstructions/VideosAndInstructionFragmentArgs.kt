/*
 * Converts this screen's two arguments, the screen and its resource id, between a Bundle and typed
 * fields. toBundle and fromBundle use the same keys, "screen" and "fcgScreenResourceId". The view
 * model also reads the second key directly from the bundle that toBundle produces, so renaming a
 * key means changing all three places. A missing key or a null screen ends in an exception rather
 * than a default.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import java.io.Serializable

data class VideosAndInstructionFragmentArgs(
        val screen: FcgScreen,
        val fcgScreenResourceId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the FcgScreen class, not on the instance, so the branch is the same
        // for every call. Parcelable is tried before Serializable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideosAndInstructionFragmentArgs {
            // Sets the class loader so that a stored Parcelable screen can be rebuilt with this
            // app's classes.
            bundle.classLoader = VideosAndInstructionFragmentArgs::class.java.classLoader
            val __screen : FcgScreen?
            if (bundle.containsKey("screen")) {
                if (Parcelable::class.java.isAssignableFrom(FcgScreen::class.java) ||
                        Serializable::class.java.isAssignableFrom(FcgScreen::class.java)) {
                    // A single get handles both the Parcelable and the Serializable way of
                    // storing, and the result is cast back to FcgScreen.
                    __screen = bundle.get("screen") as FcgScreen?
                } else {
                    throw UnsupportedOperationException(FcgScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__screen == null) {
                    throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue")
            }
            // This check is needed because getInt would return 0 for a missing key and hide the
            // error.
            if (bundle.containsKey("fcgScreenResourceId")) {
                val fcgScreenResourceId : Int
                fcgScreenResourceId = bundle.getInt("fcgScreenResourceId")
                return VideosAndInstructionFragmentArgs(__screen, fcgScreenResourceId)
            } else {
                throw IllegalArgumentException("Required argument \"fcgScreenResourceId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
