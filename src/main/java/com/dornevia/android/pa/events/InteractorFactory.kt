/*
 * Builds program tasks from collaborators held as constructor properties, so every task gets the
 * same consent manager, uploader and event factory. Each create call constructs a new instance and
 * nothing is cached.
 */
package com.dornevia.android.pa.events

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.program.tasks.DeletedProgramTask
import com.dornevia.android.pa.program.tasks.NewOrUpdatedProgramTask
import com.dornevia.android.pa.program.tasks.UsedProgramTask

open class InteractorFactory constructor(
    val consentInteractor: ConsentManagerImpl,
    val dataCollectionInteractor: TrackingUploader,
    val eventCollector: ProgramEventFactory,
    val personalEventCollector: com.dornevia.android.pa.event.model.ProgramEventFactory
) {

    fun createEventSender(): DeletedProgramTask = DeletedProgramTask(
        consentInteractor,
        dataCollectionInteractor,
        eventCollector
    )

    /**
     * Only this task also receives the event factory from the event.model package, alongside the
     * three shared collaborators.
     */
    fun createPersonalEventSender(): NewOrUpdatedProgramTask = NewOrUpdatedProgramTask(
        consentInteractor,
        dataCollectionInteractor,
        eventCollector,
        personalEventCollector
    )

    /**
     * Gets the same three arguments as createEventSender but returns a UsedProgramTask.
     */
    fun createPrivacyEventSender(): UsedProgramTask = UsedProgramTask(
        consentInteractor,
        dataCollectionInteractor,
        eventCollector
    )

}
