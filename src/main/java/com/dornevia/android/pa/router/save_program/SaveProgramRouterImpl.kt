package com.dornevia.android.pa.router.save_program

import android.app.Activity
import android.os.Bundle
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.ui.save_program.SaveProgramDirections
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType

class SaveProgramRouterImpl : BaseRouterImpl(), SaveProgramRouter {

    override fun finishSaveProgramActivity(extras: Bundle) {
        // RESULT_OK, the code the save contracts (Home's and Sound Sense's) read the name and icon under.
        navEventLiveData.postValue(NavEvent.FinishWithResult(Activity.RESULT_OK, extras))
    }

    override fun navigateToIconFragment(programName: String, programType: PersonalProgramType) {
        // Both values go through the generated directions, so no extra bundle is posted.
        val directions = SaveProgramDirections.actionChangeName(programName, programType)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }
}
