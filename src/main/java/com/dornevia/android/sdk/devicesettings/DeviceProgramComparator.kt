/*
 * Comparator ordering programs by ascending programKey (keys 3 and 7 give -1), except that a
 * program keyed 12 to 15 compares equal to any program whose hasPersonalProgramKey is true.
 */
package com.dornevia.android.sdk.devicesettings

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import java.util.Comparator

internal object DeviceProgramComparator : Comparator<HaDeviceProgram> {
    override fun compare(lhs: HaDeviceProgram, rhs: HaDeviceProgram): Int {
        val lhsProgramId = lhs.programKey
        val rhsProgramId = rhs.programKey
        return if ((lhs.isSpecialProgram() && rhs.hasPersonalProgramKey()) ||
            (rhs.isSpecialProgram() && lhs.hasPersonalProgramKey())
        ) {
            0
        } else if (lhsProgramId < rhsProgramId) {
            -1
        } else if (lhsProgramId > rhsProgramId) {
            1
        } else {
            0
        }
    }

    private fun HaDeviceProgram.isSpecialProgram(): Boolean {
        val itemPersonalProgramId = this.programKey
        // The range is inclusive, so both 12 and 15 count.
        return itemPersonalProgramId in 12..15
    }
}
