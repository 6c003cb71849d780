package com.dornevia.android.pa.program.tasks

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.events.TrackingUploader
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.storage.models.ProgramPreferences

/**
 *  Describes used program task action
 */
open class UsedProgramTask(
    private val consentInteractor: ConsentManagerImpl,
    private val dataCollectionInteractor: TrackingUploader,
    private val eventCollector: ProgramEventFactory
) : Runnable {

    /**
     * programInfo must be assigned before run(). programPreferences may stay null and is passed
     * as-is to createUsedProgramEvent.
     */
    lateinit var programInfo: HaDeviceProgram
    var programPreferences: ProgramPreferences? = null

    override fun run() {
        // In demo mode no event is built or stored.
        if (consentInteractor.dorneviaSdkInteractor.isDemoMode) return
        val trackingInfo = eventCollector.createUsedProgramEvent(programInfo, programPreferences)
        val jsonObject = trackingInfo.toString()

        // The personal payload is always the empty JSON object, and the entity is stored with
        // processed false.
        val eventEntity = EventEntity(
            eventType = "used_program",
            anonymous = jsonObject,
            personal = "{}",
            processed = false
        )

        dataCollectionInteractor.saveEventAsync(eventEntity)
    }
}
