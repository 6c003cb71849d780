/*
 * Builds NavDirections for two navigation actions out of the home screen, each pairing a fixed
 * action id with one argument in a Bundle. The outer constructor and both action classes are
 * private, so the companion factories are the only way to get them. Equality and hashCode use only
 * that argument, so two directions carrying the same program name or key compare equal.
 */
package com.dornevia.android.pa.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToSaveProgramNavigation(programName: String): NavDirections =
        ActionHomeFragmentToSaveProgramNavigation(programName)

    fun actionHomeFragmentToAddLocationFragment(keyProgram: Int): NavDirections =
        ActionHomeFragmentToAddLocationFragment(keyProgram)
  }

  private class ActionHomeFragmentToSaveProgramNavigation(
    private val programName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_save_program_navigation

    /**
     * A new Bundle on each call, so callers can change it without affecting later calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "programName" must match the argument name the destination reads.
      result.putString("programName", this.programName)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is
          ActionHomeFragmentToSaveProgramNavigation) return false
      if (programName != other.programName) return false
      return true
    }

    override fun hashCode(): Int {
      return programName.hashCode()
    }

    override fun toString(): String {
      return "ActionHomeFragmentToSaveProgramNavigation(programName=$programName)"
    }
  }

  private class ActionHomeFragmentToAddLocationFragment(
    private val keyProgram: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_addLocationFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Stored under "key_program", which differs from the property name keyProgram.
      result.putInt("key_program", this.keyProgram)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionHomeFragmentToAddLocationFragment) return false
      if (keyProgram != other.keyProgram) return false
      return true
    }

    override fun hashCode(): Int {
      // The key itself is the hash, e.g. keyProgram 7 hashes to 7.
      return keyProgram
    }

    override fun toString(): String {
      return "ActionHomeFragmentToAddLocationFragment(keyProgram=$keyProgram)"
    }
  }
}
