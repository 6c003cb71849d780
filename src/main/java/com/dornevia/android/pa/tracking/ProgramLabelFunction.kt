/*
 * Wraps program naming as a java.util.function.Function, so callers can map a program to the same
 * display name the tracking events use.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

import java.util.function.Function

open class ProgramLabelFunction(private val programResourceFactory: ProgramResourceFactory) : Function<HaDeviceProgram, CharSequence>{
    override fun apply(item: HaDeviceProgram): CharSequence {
        val programResource = programResourceFactory.getOrCreateProgramResource(item, -1)
        return BasicAnalyticsEvent.getProgramName(programResourceFactory, item, programResource)
    }
}
