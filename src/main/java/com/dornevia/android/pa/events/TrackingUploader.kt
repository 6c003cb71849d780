/*
 * Uploads collected tracking payloads to a data-collection API and records local events about each
 * send cycle. sendEvent is the entry point: an optional HCP payload goes through sendTrackingData
 * to uploadSession, and the general payload goes through sendAllWithFallback to sendSession, which
 * fetches an upload URI before uploading a block. A 400 response is parsed into an error type that
 * can decline consent or disable HCP, and a MissingConsent on the general path retries with
 * personal files removed. After each cycle the event table is cleared, an initial event is stored,
 * and failed services are logged as a further event. captureInitialEvents must run before
 * sendEvent, because the initial event reads lateinit fields.
 */
package com.dornevia.android.pa.events

import com.dornevia.android.pa.consent.database.dao.UserDao
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.isAgreedByEither
import com.dornevia.android.pa.consent.manager.isDorneviaAgreed
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.ErrorMessage
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.RequestState
import com.dornevia.android.pa.consent.model.Resource
import com.dornevia.android.pa.consent.model.Service
import com.dornevia.android.pa.consent.model.UploadPayload
import com.dornevia.android.pa.consent.model.UploadRequest
import com.dornevia.android.pa.consent.model.UploadUriRequest
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.pa.datacollection.database.dao.EventDao
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.analytics.ProgramListEvent
import com.dornevia.android.pa.events.handler.EventHandler
import com.dornevia.android.pa.event.model.ProgramEventFactory as PersonalEventFactory
import com.dornevia.android.pa.event.model.ProgramsEvent
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.util.toErrorMessage
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Constructor values decide routing: isSendEnabled gates the fallback upload, and the two
 * datasharing types name the service on the HCP and general uploads respectively.
 */
open class TrackingUploader(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    open val consentInteractor: ConsentManagerImpl,
    open val duaSharedPreferences: AppPreferences,
    coroutineProvider: CoroutineScopeOwner,
    open val eventCollector: ProgramEventFactory,
    open val personalEventCollector: PersonalEventFactory,
    open val eventDao: EventDao,
    userDao: UserDao,
    open val trackingLogger: EventHandler,
    private val dataCollectionService: DataCollectionApi,
    open val isSendEnabled: Boolean,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) {

    /**
     * Used only by saveEventAsync; the suspend methods run in the caller's coroutine instead.
     */
    open val scope: CoroutineScope = coroutineProvider.scope
    /**
     * Captured once at construction; later changes to userId are not seen.
     */
    open val haUserId = dorneviaSdkInteractor.userId.id

    /**
     * Set by captureInitialEvents and read by sendInitialEvent, so sending before capturing throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialEventAnonymous: ProgramListEvent
    private lateinit var initialEventPersonal: ProgramsEvent
    /**
     * Queried from userDao on first access and cached for the object's lifetime.
     */
    open val hcpAcceptanceDate: Long by lazy { userDao.getHcpAcceptanceDate(haUserId) }

    init {
        coroutineProvider.defaultContext
    }

    /**
     * Skipped in demo mode. The personal part is stored only when either consent is agreed;
     * otherwise the literal "{}" is written, so the row carries no personal data without consent.
     */
    private fun sendInitialEvent() {
        if (consentInteractor.dorneviaSdkInteractor.isDemoMode) return
        val hasAgreed = consentInteractor.isAgreedByEither()
        val anonymousData = initialEventAnonymous.toString()
        val personalData = if (hasAgreed) initialEventPersonal.toString() else "{}"
        val event = EventEntity(
            eventType = EVENT_NAME_INITIAL,
            anonymous = anonymousData,
            personal = personalData,
            processed = false
        )
        eventDao.insert(event)
    }

    /**
     * Snapshots both program lists at call time, so the stored initial event reflects this moment
     * rather than the moment of sending.
     */
    open fun captureInitialEvents() {
        initialEventAnonymous = eventCollector.createProgramListEvent()
        initialEventPersonal = personalEventCollector.buildProgramsEvent()
    }

    /**
     * Removes every stored event, including rows written before the upload that just ran;
     * sendEvent calls it before writing the new initial and failure rows so those survive.
     */
    open fun flush() {
        eventDao.deleteAll()
    }

    /**
     * When the payload has extended data or any personal file list, returns a copy with no user
     * id, no service, a single anonymous file and no personal files; otherwise returns it
     * unchanged. Example: two files become listOf(anonymousFile).
     */
    private fun withPersonalData(trackingData: UploadPayload): UploadPayload =
        if (trackingData.requiresPersonalData()) trackingData.copy(
            uploadRequest = trackingData.uploadRequest.copy(
                userId = null,
                service = null,
                files = listOf(DataSharingTask.anonymousFile)
            ),
            personalFiles = null
        ) else trackingData

    /**
     * True when personalFiles is non-null even if empty, unlike the isNullOrEmpty checks used by
     * the send methods.
     */
    open fun UploadPayload.requiresPersonalData() =
        uploadRequest.hasExtendedData() || personalFiles != null

    /**
     * Only personalFiles is dropped; the request and anonymous files carry over unchanged.
     */
    open fun redactTrackingData(trackingData: UploadPayload) = trackingData.copy(
        uploadRequest = trackingData.uploadRequest,
        anonymousFiles = trackingData.anonymousFiles,
        personalFiles = null
    )

    /**
     * Returns success when an upload ran, success("nc") when neither branch applied, and on any
     * exception defers to handleUploadError under the "wdc" code.
     */
    private suspend fun sendAllWithFallback(
        hasCompletedConsentFlow: Boolean,
        isEuAndHcpConfirmed: Boolean,
        trackingData: UploadPayload
    ): Resource<String> {
        try {
            // With consent completed and personal files present, the full payload goes out with
            // hasExtendedData false, so buildRequest may attach user id and service.
            if (hasCompletedConsentFlow) {
                val hasPersonalFiles = !trackingData.personalFiles.isNullOrEmpty()
                if (hasPersonalFiles) {
                    sendSession(trackingData, false)
                    return Resource.success()
                }
            }
            // Fallback sends the stripped payload with hasExtendedData true, so buildRequest
            // leaves out user id and service.
            if (isSendEnabled) {
                val payload = withPersonalData(trackingData)
                sendSession(payload, true)
                return Resource.success()
            }
        } catch (e: Exception) {
            return handleUploadError("wdc", hasCompletedConsentFlow, isEuAndHcpConfirmed, trackingData, e)
        }
        return Resource.success("nc")
    }

    /**
     * Example: consent true and extended false sets all three fields; consent true and extended
     * true sets only installationId; consent false leaves all null.
     */
    private fun buildRequest(
        hasCompletedConsentFlow: Boolean,
        hasExtendedData: Boolean
    ): UploadUriRequest {
        val userId = if (hasCompletedConsentFlow && !hasExtendedData) haUserId else null
        val installationId = if (hasCompletedConsentFlow) duaSharedPreferences.installationId else null
        val serviceObj = if (hasCompletedConsentFlow && !hasExtendedData)
            Service(dorneviaDatasharingType.queryName, duaSharedPreferences.consentTextVersion, consentInteractor.getCountryCode())
        else null
        return UploadUriRequest(
            clientId = userId,
            installationId = installationId,
            service = serviceObj
        )
    }

    /**
     * HCP path; the returned upload id is discarded by sendTrackingData.
     */
    private suspend fun uploadSession(trackingData: UploadPayload): String {
        val payload = withDatasharingType(trackingData, hcpDatasharingType)
        val response = dataCollectionService.sendRealLifeData(haUserId, payload)
        return response.uploadId
    }

    /**
     * The consent flag comes from isDorneviaAgreed at call time, not from the caller's
     * hasCompletedConsentFlow. A failure of either call propagates to the catch in
     * sendAllWithFallback.
     */
    private suspend fun sendSession(trackingData: UploadPayload, hasExtendedData: Boolean) {
        val uploadUriRequest = buildRequest(consentInteractor.isDorneviaAgreed(), hasExtendedData)
        val uploadUri = dataCollectionService.getSasUri(uploadUriRequest).toString()
        val payload = withDatasharingType(trackingData, dorneviaDatasharingType)
        dataCollectionService.uploadBlock(uploadUri, payload)
    }

    /**
     * Rewrites only name and version of an existing service; a null service stays null, so
     * stripped payloads gain no service.
     */
    private fun withDatasharingType(trackingData: UploadPayload, datasharingType: DatasharingType): UploadPayload {
        val textVersion = if (datasharingType is HcpDatasharingType) duaSharedPreferences.hcpConsentTextVersion
        else duaSharedPreferences.consentTextVersion
        return trackingData.copy(
            uploadRequest = trackingData.uploadRequest.copy(
                service = (trackingData.uploadRequest.service)?.copy(name = datasharingType.queryName, version = textVersion)
            )
        )
    }

    /**
     * Uploads only with EU/HCP confirmation and both file lists non-empty, otherwise returns
     * success("nc"). On failure returns an error coded "dxs", after applying consent changes with
     * the HCP type for a 400; no retry happens here.
     */
    private suspend fun sendTrackingData(
        isEuAndHcpConfirmed: Boolean,
        trackingData: UploadPayload
    ): Resource<String> {
        try {
            if (isEuAndHcpConfirmed &&
                !trackingData.anonymousFiles.isNullOrEmpty() &&
                !trackingData.personalFiles.isNullOrEmpty()
            ) {
                uploadSession(trackingData)
                return Resource.success()
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 400) {
                handleConsentError(e.toErrorMessage(), hcpDatasharingType)
            }
            return Resource.error(e.message.orEmpty(), "dxs", e)
        }
        return Resource.success("nc")
    }

    /**
     * Retry path: with personalFiles null the first branch of sendAllWithFallback is skipped, so
     * only the isSendEnabled branch can send.
     */
    private suspend fun sendTrackingEvents(
        hasCompletedConsentFlow: Boolean,
        isEuAndHcpConfirmed: Boolean,
        trackingData: UploadPayload
    ): Resource<String> {
        val anonymousTrackingData: UploadPayload = redactTrackingData(trackingData)
        return sendAllWithFallback(
            hasCompletedConsentFlow,
            isEuAndHcpConfirmed,
            anonymousTrackingData
        )
    }

    /**
     * The HCP payload is handled first, so its consent side effects happen before the general
     * upload. Both branches then flush, store the initial event and report failures in that order;
     * a null trackingData only skips the general upload.
     */
    open suspend fun sendEvent(
        hasCompletedConsentFlow: Boolean,
        isEuAndHcpConfirmed: Boolean,
        trackingData: UploadPayload?,
        hcpTrackingData: UploadPayload?
    ) {
        var hcpResource: Resource<String>? = null
        if (hcpTrackingData != null) {
            trackingLogger.handle(hcpTrackingData)
            hcpResource = sendTrackingData(isEuAndHcpConfirmed, hcpTrackingData)
        }
        if (trackingData == null) {
            flush()
            sendInitialEvent()
            reportFailures(null, hcpResource)
        } else {
            trackingLogger.handle(trackingData)
            val anonymousResource = sendAllWithFallback(hasCompletedConsentFlow, isEuAndHcpConfirmed, trackingData)
            flush()
            sendInitialEvent()
            reportFailures(anonymousResource, hcpResource)
        }
    }

    /**
     * errorMessage serves as both message and code of the returned error. Every 400 gets consent
     * handling, but only errorType MissingConsent leads to a retry.
     */
    private suspend fun handleUploadError(
        errorMessage: String,
        hasCompletedConsentFlow: Boolean,
        isEuAndHcpConfirmed: Boolean,
        trackingData: UploadPayload,
        e: Exception
    ): Resource<String> {
        val dorneviaError = "MissingConsent"
        if (e is HttpException && e.code() == 400) {
            val errorMsg = e.toErrorMessage()
            handleConsentError(errorMsg, dorneviaDatasharingType)
            if (dorneviaError == errorMsg?.errorType) {
                return sendTrackingEvents(hasCompletedConsentFlow, isEuAndHcpConfirmed, trackingData)
            }
        }
        return Resource.error(errorMessage, errorMessage, e)
    }

    /**
     * MissingConsent records DECLINED for the given type; ClientNotEnabled disables HCP whichever
     * type was passed; null or any other type changes nothing.
     */
    private fun handleConsentError(errorMessage: ErrorMessage?, datasharingType: DatasharingType) {
        when (errorMessage?.errorType) {
            "MissingConsent" -> consentInteractor.recordChoice(datasharingType, ConsentStatus.DECLINED)
            "ClientNotEnabled" -> consentInteractor.setHcpEnabled(false)
        }
    }

    /**
     * Example: anonymous success("nc") and an HCP error give ["dxs"] and one stored event. Null or
     * successful resources count as passed, and nothing is written when both pass.
     */
    private fun reportFailures(anonymousResource: Resource<String>?, hcpResource: Resource<String>?) {
        val failedServices = mutableListOf<String>()
        if (anonymousResource?.status == RequestState.ERROR) failedServices.add("wdc")
        if (hcpResource?.status == RequestState.ERROR) failedServices.add("dxs")
        if (failedServices.isNotEmpty()) reportFailedSessions(failedServices)
    }

    /**
     * One row covers all failed services; its personal part is always "{}".
     */
    private fun reportFailedSessions(failedServiceNames: List<String>) {
        val keyMetricsEvent = eventCollector.createFailedRequestsEvent(failedServiceNames)
        val event = EventEntity(eventType = "previous_session_failed_to_send",
                                anonymous = keyMetricsEvent.toString(),
                                personal = "{}",
                                processed = false)
        eventDao.insert(event)
    }

    /**
     * Returns the Job so the caller can wait for or cancel the insert.
     */
    open fun saveEventAsync(event: EventEntity): Job =
        scope.launch {
            eventDao.insert(event)
        }

    /**
     * Example: one file, no service and no user id give false; a second file makes it true.
     */
    open fun UploadRequest.hasExtendedData() =
        files.size > 1 || service != null || userId != null

    /**
     * A zero or negative timestamp returns an empty list without querying. The eventDao parameter
     * shadows the property of the same name.
     */
    open fun getEventsAfter(timestamp: Long, eventDao: EventDao): List<EventEntity> =
        if (timestamp > 0)
            eventDao.getEventsAfter(timestamp) else listOf()

    /**
     * The first call triggers the lazy userDao lookup of the acceptance date.
     */
    open suspend fun loadEventsSinceHcpAcceptance(): List<EventEntity> {
        return getEventsAfter(hcpAcceptanceDate, eventDao)
    }

    open suspend fun getAllEvents() = eventDao.getAllEvents()

    companion object {
        // Event type of the row written by sendInitialEvent after each send cycle.
        private const val EVENT_NAME_INITIAL = "initial"
    }
}
