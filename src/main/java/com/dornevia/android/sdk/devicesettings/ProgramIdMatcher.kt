/*
 * Function object that matches a program whose programKey equals programId, so it can be passed to
 * filter or find.
 */
package com.dornevia.android.sdk.devicesettings

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

internal class ProgramIdMatcher(private val programId: Int) : (HaDeviceProgram) -> Boolean {
    override fun invoke(haDeviceProgram: HaDeviceProgram) = haDeviceProgram.programKey == programId
}
