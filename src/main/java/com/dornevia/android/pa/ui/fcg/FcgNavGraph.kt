/*
 * Builds the NavDirections that lead from the FCG main fragment to its courses, notifications,
 * troubleshooting and videos-and-instructions destinations. The companion factory creates all of
 * them. Courses and notifications need no arguments and use ActionOnlyNavDirections.
 * Troubleshooting and videos wrap a screen and a resource id in private classes. Those classes
 * pack both values into a Bundle under the keys "screen" and "fcgScreenResourceId", so the
 * receiving destinations must read the same keys.
 */
package com.dornevia.android.pa.ui.fcg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.pa.R

class FcgNavGraph {
    companion object ActionFactory {
        /**
         * Troubleshooting goes through FcgNavActions, which carries the troubleshooting action id.
         * The screen and id are only packed into a Bundle when getArguments runs.
         */
        fun actionToTroubleShooting(screen: FcgScreen, fcgScreenResourceId: Int): NavDirections = FcgNavActions(
            screen,
            fcgScreenResourceId
        )

        fun actionToCourses(): NavDirections = ActionOnlyNavDirections(R.id.action_fcgMainFragment_to_courses_fragment)

        fun actionToNotifications(): NavDirections = ActionOnlyNavDirections(R.id.action_fcgMainFragment_to_notifications_fragment)

        fun actionToVideosAndInstructions(screen: FcgScreen, fcgScreenResourceId: Int): NavDirections = ActionToVideosAndInstructions(
            screen,
            fcgScreenResourceId
        )

    }

    /**
     * Value-like directions: equality and hash depend only on screen and fcgScreenResourceId,
     * while the action id is fixed.
     */
    private class ActionToVideosAndInstructions(
        private val screen: FcgScreen,
        private val fcgScreenResourceId: Int
    ) : NavDirections {
        override fun getActionId(): Int {
            return R.id.action_fcgMainFragment_to_videos_and_instruction_fragment
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends only on FcgScreen's declared type, not on the instance, so every
            // call takes the same path. An enum passes as Serializable, and a type that is neither
            // Parcelable nor Serializable makes every call throw.
            if (Parcelable::class.java.isAssignableFrom(FcgScreen::class.java)) {
                result.putParcelable("screen", this.screen as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(FcgScreen::class.java)) {
                result.putSerializable("screen", this.screen as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(FcgScreen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("fcgScreenResourceId", this.fcgScreenResourceId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != ActionToVideosAndInstructions::class) return false

            other as ActionToVideosAndInstructions

            if (screen != other.screen) return false
            if (fcgScreenResourceId != other.fcgScreenResourceId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screen.hashCode()
            // Standard 31-multiplier hash: with a screen hash of 7 and an id of 3, the result is
            // 31 * 7 + 3 = 220.
            result = 31 * result + fcgScreenResourceId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionFcgMainFragmentToVideosAndInstructionFragment(screen=$screen, fcgScreenResourceId=$fcgScreenResourceId)"
        }
    }

    /**
     * Uses the same argument packing, equality and hashing as ActionToVideosAndInstructions, but
     * under the troubleshooting action id.
     */
    private class FcgNavActions(
        private val screen: FcgScreen,
        private val fcgScreenResourceId: Int
    ) : NavDirections {
        override fun getActionId(): Int {
            return R.id.action_fcgMainFragment_to_fcgTroubleShooting
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FcgScreen::class.java)) {
                result.putParcelable("screen", this.screen as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(FcgScreen::class.java)) {
                result.putSerializable("screen", this.screen as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(FcgScreen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("fcgScreenResourceId", this.fcgScreenResourceId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires an exact class match, so an ActionToVideosAndInstructions holding the same
            // values is never equal to this one.
            if (other == null || other::class != FcgNavActions::class) return false

            other as FcgNavActions

            if (screen != other.screen) return false
            if (fcgScreenResourceId != other.fcgScreenResourceId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screen.hashCode()
            result = 31 * result + fcgScreenResourceId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionFcgMainFragmentToFcgTroubleShooting(screen=$screen, fcgScreenResourceId=$fcgScreenResourceId)"
        }
    }
}
