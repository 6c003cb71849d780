/*
 * Declares save-program navigation: finishing with result extras, and moving to the icon step with
 * a program's name and type.
 */
package com.dornevia.android.pa.router.save_program

import android.os.Bundle
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType

interface SaveProgramRouter : BaseRouter {
    fun finishSaveProgramActivity(extras: Bundle)
    fun navigateToIconFragment(programName: String, programType: PersonalProgramType)
}
