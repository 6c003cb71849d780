/*
 * Supplies the navigation actions that lead from the More screen to each of its sub-screens. Every
 * function in the companion wraps one action id from R in an ActionOnlyNavDirections, so the
 * result holds only that action id and an empty argument set.
 */
package com.dornevia.android.pa.ui.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.pa.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class MoreFragmentDirections private constructor() {
  companion object {
    fun toAboutFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_aboutFragment)

    fun toAppearanceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_appearanceFragment)

    fun toConnectionGuideFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_connectionGuideFragment)

    fun toDevOptionsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_devOptionsFragment)

    fun toFaqFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_faqFragment)

    fun toFindMyHaFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_findMyHaFragment)

    fun toMyDataFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_myDataFragment)

    fun toVideoGuideFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_videoGuideFragment)
  }
}
