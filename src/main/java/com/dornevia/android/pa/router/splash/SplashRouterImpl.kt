/*
 * Carries out splash navigation through NavEvents posted to navEventLiveData. Terms of use moves
 * within the navigation graph, while the connection screen is started as a new activity.
 */
package com.dornevia.android.pa.router.splash

import android.content.Intent
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.splash.SplashDirections
import com.dornevia.pa.R

class SplashRouterImpl : BaseRouterImpl(), SplashRouter {

    override fun navigateToTermsOfUseScreen() {
        val directions = SplashDirections.toTermsOfUse()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    override fun startConnectionScreenWithFade() {
        // The extras request finishing with affinity, mark the start as coming from splash, ask
        // not to copy the parent intent's action and set the default nav enter/exit animations.
        // The CLEAR_TOP and CLEAR_TASK flags are added alongside them.
        val intent = Intent().apply {
            putExtra(
                EXTRA_FINISH_WITH_AFFINITY, true
            )
            putExtra(
                "activity_class", ConnectionActivity::class.java
            )
            putExtra("isFromSplash", true)
            putExtra("copy_parent_intent_action", false)
            putExtra("override_animation_enter", R.anim.nav_default_enter_anim)
            putExtra("override_animation_exit", R.anim.nav_default_exit_anim)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // This event also passes ConnectionActivity explicitly, besides the activity_class extra,
        // unlike the home-screen event in the pairing router.
        navEventLiveData.postValue(
            NavEvent.NewIntentActivityNavEvent(
                intent,
                ConnectionActivity::class
            )
        )
    }
}
