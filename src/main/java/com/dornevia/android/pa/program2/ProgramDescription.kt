/*
 * Returns a program's display name, taken from the localized resource that the factory finds in
 * its cache or builds.
 */
package com.dornevia.android.pa.program2

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

fun HaDeviceProgram.getProgramDescription(factory: ProgramResourceFactory): String {
    return factory.getOrCreateProgramResource(this).localizedName
}
