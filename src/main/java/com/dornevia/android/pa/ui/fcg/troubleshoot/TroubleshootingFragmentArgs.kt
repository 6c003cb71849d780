/*
 * Holds the two navigation arguments of the troubleshooting fragment and converts them to and from
 * a Bundle under the keys screen and fcgScreenResourceId. toBundle stores the screen as Parcelable
 * or Serializable, depending on what FcgScreen implements. fromBundle reverses this and throws
 * IllegalArgumentException when either key is absent or the screen is null, so every instance it
 * returns has both values. The fragment reads this class through navArgs and passes toBundle's
 * result to its view model.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import java.io.Serializable

public data class TroubleshootingFragmentArgs(
  public val screen: FcgScreen,
  public val fcgScreenResourceId: Int
) : NavArgs {
  public fun toBundle(): Bundle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TroubleshootingFragmentArgs {
      // Sets the bundle's class loader to this app's so that the stored FcgScreen class can be
      // resolved when the bundle is unparceled.
      bundle.classLoader = TroubleshootingFragmentArgs::class.java.classLoader
      val __screen : FcgScreen?
      if (bundle.containsKey("screen")) {
        // Both storage forms are read back with the same untyped get and cast, so this works
        // whichever form toBundle wrote.
        if (Parcelable::class.java.isAssignableFrom(FcgScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(FcgScreen::class.java)) {
          __screen = bundle.get("screen") as FcgScreen?
        } else {
          throw UnsupportedOperationException(FcgScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null still fails, which keeps screen non-null.
      if (__screen == null) {
        throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
      }
      val __fcgScreenResourceId : Int
      if (bundle.containsKey("fcgScreenResourceId")) {
        // getInt runs only after containsKey succeeds, so its 0 fallback for a missing key never
        // applies here.
        __fcgScreenResourceId = bundle.getInt("fcgScreenResourceId")
      } else {
        throw IllegalArgumentException("Required argument \"fcgScreenResourceId\" is missing and does not have an android:defaultValue")
      }
      return TroubleshootingFragmentArgs(__screen, __fcgScreenResourceId)
    }
  }
}
