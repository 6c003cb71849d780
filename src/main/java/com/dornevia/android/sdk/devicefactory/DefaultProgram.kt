package com.dornevia.android.sdk.devicefactory

import com.dornevia.android.sdk.connection2.TemplateType
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * Placeholder program used where no real program applies; its ids and location are negative, and
 * it has a flat three-band equalizer and empty program data.
 */
object DefaultProgram {
    @JvmStatic
    val defaultProgram = HaDeviceProgram(
        programKey = -100,
        location = -100,
        programTemplate = -1,
        programType = TemplateType.Standard,
        finetuning = intArrayOf(0, 0, 0),
        wupsLearning = ByteArray(0),
    )
    
    /**
     * With no base, the program is returned unchanged. Otherwise the user's volume, mute and fine
     * tuning come from base, and unmute-on-volume-change is needsReset computed against base.
     */
    @JvmStatic
    fun mergeProgram(base: HaDeviceProgram?, program: HaDeviceProgram): HaDeviceProgram {
        return if (base == null) {
            program
        } else {
            program.copyChecked(volume = base.volume.copyOf(), mute = base.mute, finetuning = base.finetuning.copyOf(), isUnmuteOnVolumeChange = program.needsReset(base))
        }
    }
}
