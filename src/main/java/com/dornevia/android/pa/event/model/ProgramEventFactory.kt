/*
 * Builds program events for serialization. Program data comes from the SDK interactor, and the
 * stored program id comes from the preferences interactor. Each program becomes a ProgramPersonal
 * with its key, its stored id or "" when no preferences exist, and its description. Both builders
 * finish through setEventFields, which stamps the event type and the SDK user id as client id.
 */
package com.dornevia.android.pa.event.model

import android.annotation.SuppressLint
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.program2.getProgramDescription
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

class ProgramEventFactory internal constructor(
        private val programDataInteractor: ProgramDataInteractor,
        val dorneviaSdkInteractor: DorneviaSdkInteractor,
        val programResourcesFactory: ProgramResourceFactory
) {

    /**
     * Read lazily on the first event and then kept, so a later change of user id does not show in
     * events.
     */
    val sdkLabel by lazy { dorneviaSdkInteractor.userId.id }

    @SuppressLint("DefaultLocale")
    fun buildProgramsEvent(): ProgramsEvent {
        // Only programs with a personal program key are listed.
        val programsPersonal: List<ProgramPersonal> =
                dorneviaSdkInteractor.programList
                        .filter { it.hasPersonalProgramKey() }
                        .map {
                            val programPreferences = programDataInteractor.getPreferencesForProgram(it)
                            ProgramPersonal(it.programKey,
                                    programPreferences?.programId.orEmpty(),
                                    it.getProgramDescription(programResourcesFactory))
                        }

        val event = ProgramsEvent(programsPersonal)
        // The full-list event always has the type "initial".
        setEventFields(event, "initial")
        return event
    }

    /**
     * Unlike the list builder, this one does not filter on the personal program key. The caller
     * chooses the event type.
     */
    fun buildProgramEvent(programInfo: HaDeviceProgram, eventType: String): ProgramEvent {
        val programPreferences = programDataInteractor.getPreferencesForProgram(programInfo)
        val programPersonal = ProgramPersonal(
                programInfo.programKey,
                programPreferences?.programId.orEmpty(),
                programInfo.getProgramDescription(programResourcesFactory))

        val event = ProgramEvent(programPersonal)
        setEventFields(event, eventType)
        return event
    }

    private fun setEventFields(event: BaseEvent, eventType: String) {
        event.eventType = eventType
        event.clientId = sdkLabel
    }
}
