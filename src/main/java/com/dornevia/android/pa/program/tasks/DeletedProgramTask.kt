package com.dornevia.android.pa.program.tasks

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.events.TrackingUploader
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.storage.models.ProgramPreferences

/**
 *  Describes deleted program task action
 */
open class DeletedProgramTask(
    val consentInteractor: ConsentManagerImpl,
    private val dataCollectionInteractor: TrackingUploader,
    val eventCollector: ProgramEventFactory
) : Runnable {

    /**
     * Both must be assigned before run(). Otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programInfo: HaDeviceProgram
    lateinit var programPreferences: ProgramPreferences

    override fun run() {
        // In demo mode nothing is built or stored.
        if (consentInteractor.dorneviaSdkInteractor.isDemoMode) return
        val trackingInfo = eventCollector.createDeletedProgramEvent(programInfo, programPreferences)
        val jsonObject = trackingInfo.toString()

        // Only the anonymous payload is filled. The personal payload is always the empty JSON
        // object, and the entity is stored with processed false.
        val eventEntity = EventEntity(
            eventType = "deleted_personal_program",
            anonymous = jsonObject,
            personal = "{}",
            processed = false
        )

        dataCollectionInteractor.saveEventAsync(eventEntity)
    }
}
