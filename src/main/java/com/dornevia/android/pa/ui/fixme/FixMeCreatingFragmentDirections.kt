package com.dornevia.android.pa.ui.fixme

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.pa.R
import java.io.Serializable

class FixMeCreatingFragmentDirections {
  private data class ActionFixMeCreatingFragmentToFixMeRecommendationFragment(
    val fixMe: FixMe?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fixMeCreatingFragment_to_fixMeRecommendationFragment

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FixMe::class.java)) {
          result.putParcelable("fixMe", this.fixMe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FixMe::class.java)) {
          result.putSerializable("fixMe", this.fixMe as Serializable?)
        } else {
          // This fails only when the arguments are read, not when the action is created.
          throw UnsupportedOperationException(FixMe::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToRecommendation(fixMe: FixMe?): NavDirections =
        ActionFixMeCreatingFragmentToFixMeRecommendationFragment(fixMe)
  }
}
