/*
 * Carries the program name and type for the change-icon screen, rebuilt from a navigation Bundle
 * by fromBundle. A missing key throws IllegalArgumentException with the message for that argument,
 * so the screen never gets a partial set of arguments.
 */
package com.dornevia.android.pa.ui.save_program.change_icon

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType

/**
 * Reads the keys SaveProgramDirections.actionChangeName writes: "name" and "type".
 */
data class ChangeIconFragmentArgs(val programName: String, val programType: PersonalProgramType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeIconFragmentArgs {
            // The class loader is set before any read, so the serialized type can be resolved to
            // this app's classes when the bundle unparcels.
            bundle.setClassLoader(ChangeIconFragmentArgs::class.java.classLoader)
            val name = requireNotNull(bundle.getString("name")) { "Argument \"name\" is missing and does not have an android:defaultValue" }
            // A stored value of some other Serializable type makes the cast throw
            // ClassCastException before requireNotNull runs.
            val type = requireNotNull(bundle.getSerializable("type") as PersonalProgramType?) { "Argument \"type\" is missing and does not have an android:defaultValue" }
            return ChangeIconFragmentArgs(name, type)
        }
    }
}
