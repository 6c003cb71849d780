/*
 * Runs a WorkManager job that writes one consent decision. The job reads a consent-type string and
 * a status ordinal from its input data and maps the string to one of the injected datasharing
 * types. It saves the pair through ConsentManagerImpl and reports success, failure or retry. The
 * nested factory holds the shared dependencies and builds a new worker for each set of
 * WorkerParameters.
 */
package com.dornevia.android.pa.consent.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.NoneDatasharingType as OtherConsentType
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.di.factory.ChildWorkerFactory
import kotlinx.coroutines.runBlocking

class ConsentStatusWorker(
    val consentInteractor: ConsentManagerImpl,
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val consentType: String = workerParams.inputData.getString("KEY_EXTRA_CONSENT_TYPE") ?: ""
        // The status travels as an enum ordinal, so senders must store ConsentStatus.ordinal under
        // this key. A missing key yields NONE.
        val consentStatusOrdinal: Int = workerParams.inputData.getInt(
            "KEY_EXTRA_CONSENT_ACCEPTANCE",
            ConsentStatus.NONE.ordinal
        )
        val consentStatus: ConsentStatus = ConsentStatus.values().let {
            it[consentStatusOrdinal]
        }

        // NONE, including a missing status, is a permanent failure, so WorkManager does not retry
        // it.
        if (consentStatus == ConsentStatus.NONE) {
            return Result.failure()
        } else {
            return try {
                // The type string is compared against each query name in order, and the first
                // match wins. Any other string becomes OtherConsentType, so the save still runs
                // with a generic type.
                val datasharingType = when (consentType) {
                    hcpDatasharingType.queryName -> hcpDatasharingType
                    dorneviaDatasharingType.queryName -> dorneviaDatasharingType
                    else -> OtherConsentType()
                }
                // doWork runs on a WorkManager background thread, so runBlocking waits there for
                // the suspending save to finish before the result is returned.
                runBlocking {
                    consentInteractor.saveConsent(datasharingType, consentStatus)
                }
                Result.success()
            } catch (exception: Throwable) {
                Result.retry()
            }
        }
    }

    class ConsentStatusWorkerFactory(
        private val consentInteractor: ConsentManagerImpl,
        private val hcpDatasharingType: HcpDatasharingType,
        private val dorneviaDatasharingType: DorneviaDatasharingType
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return ConsentStatusWorker(consentInteractor, appContext, params, hcpDatasharingType, dorneviaDatasharingType)
        }
    }
}
