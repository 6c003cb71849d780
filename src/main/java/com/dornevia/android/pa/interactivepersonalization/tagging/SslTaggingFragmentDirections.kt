/*
 * Navigation directions from the SSL tagging screen: the companion factory wraps an IpTag in a
 * NavDirections object that names the navigation action id and packs the tag into an argument
 * Bundle. The tag goes under the key "ipTag" as Parcelable or Serializable, whichever IpTag is
 * found to implement. Equality and hash depend only on the tag, so two actions for equal tags
 * compare equal.
 */
package com.dornevia.android.pa.interactivepersonalization.tagging

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R
import java.io.Serializable

class SslTaggingFragmentDirections private constructor() {
  companion object {
    fun actionToFixMeCreating(ipTag: IpTag): NavDirections = ActionSslTaggingToFixMeCreating(ipTag)
  }

  private class ActionSslTaggingToFixMeCreating(
    private val ipTag: IpTag,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_sslTaggingFragment_to_fixMeCreatingFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both is written with putParcelable; if
        // neither matches, building the arguments throws instead of navigating without the tag.
        if (Parcelable::class.java.isAssignableFrom(IpTag::class.java)) {
          result.putParcelable("ipTag", this.ipTag as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IpTag::class.java)) {
          result.putSerializable("ipTag", this.ipTag as Serializable)
        } else {
          throw UnsupportedOperationException(IpTag::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionSslTaggingToFixMeCreating

      if (ipTag != other.ipTag) return false

      return true
    }

    override fun hashCode(): Int = ipTag.hashCode()

    override fun toString(): String =
        "ActionSslTaggingFragmentToFixMeCreatingFragment(ipTag=$ipTag)"
  }
}
