package com.dornevia.android.pa.ui.home

import androidx.core.util.Predicate
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * Accepts every program when [demoMode] is set, otherwise rejects `PURE_SOUND` programs.
 */
open class DemoModeProgramFilter(val demoMode: Boolean) : Predicate<HaDeviceProgram> {

    /**
     * Programs are compared by index; any smartSpeakA value other than PURE_SOUND passes.
     */
    override fun test(program: HaDeviceProgram): Boolean =
        demoMode || program.smartSpeakA != AudioProgram.PURE_SOUND.index

}
