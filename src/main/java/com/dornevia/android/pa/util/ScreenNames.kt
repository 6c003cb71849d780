package com.dornevia.android.pa.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * Analytics name of the screen a nav controller shows: its current destination's label ("null"
 * when it has none, as the screens log it elsewhere).
 */
fun currentScreenName(navController: NavController): String =
    navController.currentDestination?.label.toString()

/** Analytics name of the screen that holds [fragment]. */
fun screenNameOf(fragment: Fragment): String = currentScreenName(fragment.findNavController())
