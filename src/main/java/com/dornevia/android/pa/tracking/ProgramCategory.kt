/*
 * Classifies a device program into one of four fixed category strings and exposes each string
 * through a read-only getter.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

object ProgramCategory {
    private var DEX_TYPE = "dex"
    private var TVPLAY_TYPE = "tvplay"
    private var ASHA_TYPE = "asha"
    private var NORMAL_TYPE = "normal"

    val dexType
        get() = DEX_TYPE

    val tvplayType
        get() = TVPLAY_TYPE

    val ashaType
        get() = ASHA_TYPE

    val normalType
        get() = NORMAL_TYPE

    fun classify(program: HaDeviceProgram): String = program.classify

    val HaDeviceProgram.classify: String
        get() {
            // The first matching check wins, so a program that is both Ts3 and odd-keyed is
            // classed as "tvplay".
            return when {
                this.isTs3Program -> tvplayType
                this.isOddProgramKey -> dexType
                this.isAshaOrSpecialProgram -> ashaType
                else -> normalType
            }
        }
}
