/*
 * Builds the navigation action that leads from the name screen to the icon screen and carries the
 * chosen name and program type as arguments. The companion factory hides the private NavDirections
 * implementation. That implementation packs both values into a Bundle on demand and compares by
 * value.
 */
package com.dornevia.android.pa.ui.save_program

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.pa.R
import java.io.Serializable

class SaveProgramDirections private constructor() {
  companion object {
    fun actionChangeName(name: String, type: PersonalProgramType): NavDirections = ChangeNameDirections(name, type)
  }

  private class ChangeNameDirections(private val name: String,
      private val type: PersonalProgramType) : NavDirections {
    override fun getActionId() = R.id.action_changeNameFragment_to_changeIconFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("name", this.name)
      // The check runs on the class, not on the instance, so every call takes the same branch. If
      // the type is neither Parcelable nor Serializable, getArguments throws instead of returning
      // a partial bundle.
      if (Parcelable::class.java.isAssignableFrom(PersonalProgramType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PersonalProgramType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(PersonalProgramType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Two directions are equal when both name and type match, so repeated navigation with the same
     * inputs compares equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChangeNameDirections) return false
      if (name != other.name) return false
      if (type != other.type) return false

      return true
    }

    /**
     * Mixes the name hash with the type hash using the multiplier 31, so objects that are equal
     * under equals also give equal hashes.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + type.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionChangeNameFragmentToChangeIconFragment(name=$name, type=$type)"
    }
  }
}
