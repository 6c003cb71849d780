/*
 * Gathers stored tracking events, combines them with the user's current consent state, and hands
 * up to two upload payloads to the uploader: one built from getAllEvents and one from
 * loadEventsSinceHcpAcceptance. run launches the work on the provided coroutine scope.
 * loadConsentState fills the country, user and consent fields that buildUploadPayload and
 * buildPayload later read, so it must run before any payload is built. Each payload carries
 * anonymous events and personal events parsed from non-empty JSON. It gets a Service description
 * only when either consent flag allows sharing.
 */
package com.dornevia.android.pa.events

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.isHcpAgreed
import com.dornevia.android.pa.consent.manager.isDorneviaAgreed
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.JsonFile
import com.dornevia.android.pa.consent.model.NoneDatasharingType as OtherConsentType
import com.dornevia.android.pa.consent.model.Service
import com.dornevia.android.pa.consent.model.UploadPayload
import com.dornevia.android.pa.consent.model.UploadRequest
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.pa.event.model.BaseEvent as PersonalEvent
import com.dornevia.android.pa.events.analytics.BaseEvent
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.util.formatDate
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Each call to run starts a fresh coroutine. The consent fields below are instance state that
 * every run rewrites and that the payload builders of that run read.
 */
internal open class DataSharingTask(
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val appSharedPreferences: AppPreferences,
    private val dataCollectionInteractor: TrackingUploader,
    private val consentInteractor: ConsentManagerImpl,
    private val eventSerializer: EventParser,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) : Runnable {

    companion object {
        /**
         * Files named in upload requests: the anonymous file is listed in every request, the
         * personal file only when sharing is allowed, as decided in buildPayload.
         */
        val anonymousFile = JsonFile("anonymous.json")
        private val personalFile = JsonFile("personal.json")
    }

    /**
     * Set by loadConsentState; reading them before it has run throws
     * UninitializedPropertyAccessException, which run catches and logs.
     */
    private lateinit var countryCode: String
    private lateinit var userId: String
    /**
     * Both start false and are overwritten on every loadConsentState; either one being true gives
     * a payload a Service and the personal file.
     */
    private var marketingConsent: Boolean = false
    private var dataCollectionAllowed: Boolean = false
    /**
     * Maps a consent type to the consent text version stored in preferences, or to an empty string
     * for the other type; it is open so a subclass can supply its own mapping, and buildPayload
     * calls it only when a Service is created.
     */
    open val consentTypeLabeler: (DatasharingType) -> String = { consentType ->
        when (consentType) {
            is HcpDatasharingType -> appSharedPreferences.hcpConsentTextVersion
            is DorneviaDatasharingType -> appSharedPreferences.consentTextVersion
            is OtherConsentType -> ""
        }
    }
    private val scope = coroutineProvider.scope

    /**
     * Returns at once. The coroutine captures initial events, reads consent (a second time unless
     * disconnected), loads both event sets, builds the payloads and sends them.
     */
    override fun run() {
        scope.launch {
            try {
                dataCollectionInteractor.captureInitialEvents()
                loadConsentState()
                reloadIfConnected()

                val dorneviaEvents = dataCollectionInteractor.getAllEvents()
                val hcpEvents = dataCollectionInteractor.loadEventsSinceHcpAcceptance()

                // A payload is only built when there are events other than "initial" ones
                val dorneviaEventEntities = dorneviaEvents.run {
                    // Example: [initial, click] builds a payload, while [initial] or an empty list
                    // gives null, because none is true when no element differs from initial.
                    if (none { it.eventType != "initial" }) return@run null
                    buildUploadPayload(this, dorneviaDatasharingType)
                }
                val hcpEventEntities = hcpEvents.run {
                    if (none { it.eventType != "initial" }) return@run null
                    buildUploadPayload(this, hcpDatasharingType)
                }

                // Either payload may be null here; the two consent flags are passed alongside
                // them.
                dataCollectionInteractor.sendEvent(
                    marketingConsent, dataCollectionAllowed, dorneviaEventEntities, hcpEventEntities
                )
            } catch (it: Throwable) {
                // Any failure from reading consent through parsing to sending ends this run after
                // being logged; nothing is rethrown or retried.
                trackerManager.logError(it)
            }
        }
    }

    /**
     * Each call overwrites all four fields: country and user id, plus the two flags.
     */
    private fun loadConsentState() {
        countryCode = consentInteractor.getCountryCode()
        userId = dorneviaSdkInteractor.userId.id

        marketingConsent = consentInteractor.isDorneviaAgreed()
        // HCP agreement counts only while the consent record has HCP enabled.
        dataCollectionAllowed =
            consentInteractor.isHcpAgreed() && consentInteractor.isHcpEnabled()
    }

    /**
     * With any connection state other than DISCONNECTED, the consent state is read a second time,
     * after the read already done in run.
     */
    private fun reloadIfConnected() {
        if (dorneviaSdkInteractor.connectionState != BinauralConnection.DISCONNECTED) {
            loadConsentState()
        }
    }

    /**
     * Every entity contributes an anonymous event; only entities whose personal JSON is not
     * exactly "{}" add a personal event. Example: three entities, one with personal "{}", yield
     * three anonymous and two personal events before the initial-event checks.
     */
    private fun buildUploadPayload(
        events: List<EventEntity>,
        consentType: DatasharingType
    ): UploadPayload {
        val anonymous = mutableListOf<BaseEvent>()
        val personal = mutableListOf<PersonalEvent>()

        events.forEach { eventEntity ->
            val parsedEvent = eventSerializer.parseEvent(eventEntity.eventType, eventEntity.anonymous)

            // an empty JSON object means the event carries no personal data
            val personalEventString = eventEntity.personal.let { setOfPersonalEvents ->
                if (setOfPersonalEvents == "{}") null else setOfPersonalEvents
            }
            if (personalEventString != null) {
                val personalEvent =
                    eventSerializer.parsePersonalProgramEvent(eventEntity.eventType, personalEventString)
                personal.add(personalEvent)
            }

            anonymous.add(parsedEvent)
        }

        // events are only sent along when an initial event is among them
        val initialAnnonymousEventPresent = anonymous.any { it.eventType == "initial" }
        // Each list is checked on its own, so an initial entity whose personal JSON was "{}" keeps
        // the anonymous list but leaves the personal list empty.
        val initialPersonalEventPresent = personal.any { it.eventType == "initial" }
        // Either flag suffices, whatever consent type this payload is for: marketing false with
        // HCP collection true still gives true for the Dornevia payload.
        val datasharingAllowed = dataCollectionAllowed || marketingConsent

        // building payload with anonymous and personal events
        return buildPayload(
            consentType,
            datasharingAllowed,
            if (initialAnnonymousEventPresent) anonymous else emptyList(),
            if (initialPersonalEventPresent) personal else emptyList()
        )
    }

    private fun buildPayload(
        consentType: DatasharingType,
        requestDorneviaBackend: Boolean,
        anonymousEvents: List<BaseEvent>,
        personalEvents: List<PersonalEvent>
    ): UploadPayload {
        // When requestDorneviaBackend is false the request has service null and only the anonymous
        // file, though the event lists passed in are still attached.
        val files = mutableListOf(anonymousFile)

        val service = if (requestDorneviaBackend) {
            files.add(personalFile)
            Service(
                consentType.queryName,
                consentTypeLabeler(consentType),
                countryCode
            )
        } else null

        return UploadPayload(
            uploadRequest = UploadRequest(
                userId = userId,
                date = Date().formatDate(ProgramEventFactory.dateFormat),
                dataTypeVersion = "1.1",
                service = service,
                files = files,
                installationId = appSharedPreferences.installationId
            ),
            anonymousFiles = anonymousEvents,
            personalFiles = personalEvents
        )
    }
}
