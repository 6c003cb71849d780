/*
 * Rebuilds this screen's navigation arguments from a Bundle; "key_program" is required, so a
 * bundle without it makes fromBundle throw IllegalArgumentException instead of yielding a default.
 */
package com.dornevia.android.pa.ui.addlocation

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddLocationFragmentArgs(
    val keyProgram: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLocationFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = AddLocationFragmentArgs::class.java.classLoader
            val __keyProgram : Int
            if (bundle.containsKey("key_program")) {
                __keyProgram = bundle.getInt("key_program")
            } else {
                throw IllegalArgumentException("Required argument \"key_program\" is missing and does not have an android:defaultValue")
            }
            return AddLocationFragmentArgs(__keyProgram)
        }
    }
}
