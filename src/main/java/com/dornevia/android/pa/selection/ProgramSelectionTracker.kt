package com.dornevia.android.pa.selection

import app.livedata.SingleLiveEvent
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * Shared by the home screen's view models: the program the home sheets were opened for and the
 * option picked on them, so that the view model that acts on an option sees the same program.
 */
class ProgramSelectionTracker {
    var program: HaDeviceProgram? = null

    val option = SingleLiveEvent<Int>()
}
