/*
 * Picks the program filter on each get() call: DemoModeProgramFilter while the SDK's demo
 * specification is enabled, otherwise AcceptAllModelPredicate. A mode change therefore applies on
 * the next call.
 */
package com.dornevia.android.pa.ui.home

import androidx.core.util.Predicate
import androidx.core.util.Supplier
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

open class ProgramFilterProvider(
    private val dorneviaSdk: DorneviaSdk,
    private val missionModeProgramFilter: AcceptAllModelPredicate,
    private val demoModeProgramListFilter: DemoModeProgramFilter
) : Supplier<Predicate<HaDeviceProgram>> {

    override fun get(): Predicate<HaDeviceProgram> =
        if (dorneviaSdk.demoSpecification.isEnabled) demoModeProgramListFilter else missionModeProgramFilter

}
