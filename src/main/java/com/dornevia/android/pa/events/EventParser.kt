/*
 * Turns a JSON event payload into a typed event: the event type string picks a Gson TypeToken,
 * whose captured type tells Gson which concrete class to build. Two model families are handled,
 * each with its own mapping and fallback.
 */
package com.dornevia.android.pa.events

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornevia.android.pa.events.analytics.BaseEvent
import com.dornevia.android.pa.analytics.FailedRequestsEvent
import com.dornevia.android.pa.analytics.PersonalProgramChangeEvent
import com.dornevia.android.pa.events.analytics.ProgramEvent
import com.dornevia.android.pa.analytics.ProgramListEvent
import com.dornevia.android.pa.analytics.UsedProgramEvent
import com.dornevia.android.pa.event.model.ProgramEvent as NewOrUpdatedPersonalProgramEvent
import com.dornevia.android.pa.event.model.BaseEvent as PersonalEvent
import com.dornevia.android.pa.event.model.ProgramsEvent

open class EventParser(
    val gson: Gson
) {

    /**
     * Only the new and updated personal program types get the program model; any other string
     * falls back to ProgramsEvent, so "deleted_personal_program" yields a ProgramsEvent here.
     */
    fun parsePersonalProgramEvent(eventType: String, json: String): PersonalEvent = gson.fromJson<PersonalEvent>(
        json, when (eventType) {
            "new_personal_program",
            "updated_personal_program" -> NewPersonalProgramToken()
            else -> DefaultPersonalEventToken()
        }.type
    )

    /**
     * Matching is on exact strings, and an unrecognised type parses as ProgramListEvent instead of
     * failing.
     */
    fun parseEvent(eventType: String, json: String): BaseEvent = gson.fromJson<BaseEvent>(
        json, when (eventType) {
            "used_program" -> UsedProgramEventToken()
            "deleted_personal_program" -> DeletedProgramEventToken()
            "updated_personal_program",
            "new_personal_program" -> ProgramUpdateEventToken()
            "previous_session_failed_to_send" -> FailedSessionEventToken()
            else -> DefaultEventToken()
        }.type
    )

    /**
     * Each token subclass fixes its generic argument, so Gson can read the concrete class from
     * .type despite erasure.
     */
    private class ProgramUpdateEventToken : TypeToken<PersonalProgramChangeEvent>()

    private class DeletedProgramEventToken : TypeToken<ProgramEvent>()

    private class UsedProgramEventToken : TypeToken<UsedProgramEvent>()

    private class FailedSessionEventToken : TypeToken<FailedRequestsEvent>()

    private class DefaultEventToken : TypeToken<ProgramListEvent>()

    class NewPersonalProgramToken : TypeToken<NewOrUpdatedPersonalProgramEvent>()

    class DefaultPersonalEventToken : TypeToken<ProgramsEvent>()

}
