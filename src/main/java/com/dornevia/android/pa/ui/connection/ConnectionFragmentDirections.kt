/*
 * Builds the navigation actions that leave the connection screen. Three of them carry no arguments
 * and are plain ActionOnlyNavDirections. The location primer action is a private NavDirections
 * class that packs two Boolean flags into its argument Bundle and compares by those flags, so two
 * instances with equal flags are equal and hash alike. The private constructor leaves the
 * companion factories as the only entry point.
 */
package com.dornevia.android.pa.ui.connection

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dornevia.pa.R

class ConnectionFragmentDirections private constructor() {
    companion object {
        fun actionToConnectionGuide(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connectionFragment_to_connectionGuideFragment)

        fun actionToDevOptions(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connectionFragment_to_devOptionsFragment2)

        fun actionToFindMyHa(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connectionFragment_to_findMyHaFragment)

        /**
         * Both flags default to false, so a plain call still sends two false arguments rather than
         * leaving them out.
         */
        fun actionToLocationPrimer(
            isFromLocationFeatureScreen: Boolean = false,
            isFromFindMyHaScreen: Boolean = false,
        ): NavDirections = ActionToLocationPrimerFragment(
            isFromLocationFeatureScreen,
            isFromFindMyHaScreen
        )
    }

    private class ActionToLocationPrimerFragment(
        private val isFromLocationFeatureScreen: Boolean = false
        , private val isFromFindMyHaScreen: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_connectionFragment_to_locationPrimerFragment

        /**
         * A new Bundle is built on every call, and the receiving destination has to read these
         * exact keys.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isFromLocationFeatureScreen", isFromLocationFeatureScreen)
            putBoolean("isFromFindMyHaScreen", isFromFindMyHaScreen)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLocationPrimerFragment) return false

            return this.isFromLocationFeatureScreen == other.isFromLocationFeatureScreen &&
                    this.isFromFindMyHaScreen == other.isFromFindMyHaScreen
        }

        /**
         * Combines the flags as 31 times the first plus the second, which keeps it consistent with
         * equals: (false,false)=0, (false,true)=1, (true,false)=31 and (true,true)=32.
         */
        override fun hashCode(): Int {
            var result = if (isFromLocationFeatureScreen) 1 else 0
            result = 31 * result + if (isFromFindMyHaScreen) 1 else 0
            return result
        }

        override fun toString(): String =
            "ActionConnectionFragmentToLocationPrimerFragment" +
                    "(isFromLocationFeatureScreen=$isFromLocationFeatureScreen, isFromFindMyHaScreen=$isFromFindMyHaScreen" +
                    ")"
    }
}
