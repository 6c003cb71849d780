/*
 * Carries out save-program navigation by posting NavEvents to the inherited navEventLiveData for
 * an observer to perform.
 */
package com.dornevia.android.pa.router.save_program

import android.app.Activity
import android.os.Bundle
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.ui.save_program.SaveProgramDirections
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType

class SaveProgramRouterImpl : BaseRouterImpl(), SaveProgramRouter {

    override fun finishSaveProgramActivity(extras: Bundle) {
        // Finishes with RESULT_FIRST_USER rather than RESULT_OK, so the caller has to check for
        // that code to read the extras.
        navEventLiveData.postValue(NavEvent.FinishWithResult(Activity.RESULT_FIRST_USER, extras))
    }

    override fun navigateToIconFragment(programName: String, programType: PersonalProgramType) {
        // The name and type go as arguments of actionChangeName, so no separate bundle is posted.
        val directions = SaveProgramDirections.actionChangeName(programName, programType)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }
}
