/*
 * Builds and queues one program event, named "updated_personal_program" or "new_personal_program"
 * depending on updated. programInfo must be assigned before run is called. Each stored entity
 * always has an anonymous payload. Its personal payload is filled only when consent is given by
 * either party, and is the empty JSON object otherwise.
 */
package com.dornevia.android.pa.program.tasks

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.isAgreedByEither
import com.dornevia.android.pa.events.TrackingUploader
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.pa.event.model.ProgramEventFactory as PersonalProgramEventFactory
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 *  Describes new or updated program task action
 */
open class NewOrUpdatedProgramTask(
    private val consentInteractor: ConsentManagerImpl,
    private val dataCollectionInteractor: TrackingUploader,
    val eventCollector: ProgramEventFactory,
    val personalEventCollector: PersonalProgramEventFactory
) : Runnable {

    /**
     * Must be set before run, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var programInfo: HaDeviceProgram
    /**
     * Stays false unless the caller sets it, so by default the event is named
     * "new_personal_program".
     */
    var updated: Boolean = false

    override fun run() {
        // In demo mode no event is built or stored.
        if (consentInteractor.dorneviaSdkInteractor.isDemoMode) return

        // Consent is read once per run, so a change made later takes effect only on the next run.
        val isUserAgreed = consentInteractor.isAgreedByEither()
        val eventName = if (updated) {
            "updated_personal_program"
        } else {
            "new_personal_program"
        }
        val trackingInfo = eventCollector.createProgramEvent(programInfo, eventName)
        val jsonObject = trackingInfo.toString()

        // The personal payload is built only with consent. The empty JSON object "{}" is used
        // otherwise, and both branches are turned into a string.
        val personalTrackingInfo = if (isUserAgreed) {
            personalEventCollector.buildProgramEvent(programInfo, eventName)
        } else {
            "{}"
        }.toString()

        val eventEntity = EventEntity(
            eventType = eventName,
            anonymous = jsonObject,
            personal = personalTrackingInfo,
            processed = false
        )

        // The entity is handed to the uploader with processed false, and run returns without
        // waiting for the save.
        dataCollectionInteractor.saveEventAsync(eventEntity)
    }
}
