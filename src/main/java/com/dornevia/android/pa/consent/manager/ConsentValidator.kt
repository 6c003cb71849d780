/*
 * Decides from the stored user row, the consent tables and the SDK state whether consent applies
 * and whether the user still has to confirm a choice. The two requirement flags are fixed at
 * construction. Everything else is read fresh on each call, with the user row looked up by the
 * interactor's current identity id. isConsentAlertNeeded combines eligibility, stored documents
 * and a pending choice, and isPendingConfirmation repeats the first two checks itself.
 */
package com.dornevia.android.pa.consent.manager

import com.dornevia.android.pa.consent.database.dao.ConsentDao
import com.dornevia.android.pa.consent.database.dao.UserDao
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.User
import com.dornevia.android.pa.observable.DorneviaSdkInteractor

/**
 * Class which knows how to validate consent given all consent related use cases
 */
open class ConsentValidator(private val dorneviaSdkInteractor: DorneviaSdkInteractor, private val userDao: UserDao,
                            private val consentDao: ConsentDao, private val hcpRequired: Boolean,
                            private val researchRequired: Boolean) {

    open fun isHcpRequired(): Boolean {
        return hcpRequired
    }

    open fun getConsentRecord(): User {
        return userDao.findByIdFromHa(getIdFromHa())
    }

    open fun isResearchRequired(): Boolean {
        return researchRequired
    }

    /**
     * Read on every call, so the row looked up follows the identity the interactor holds now.
     */
    open fun getIdFromHa(): String {
        return dorneviaSdkInteractor.hearingAidIdentity.id
    }

    open fun isConsentAlertNeeded(): Boolean {
        return isConsentEligible() && hasConsentDocuments() && isPendingConfirmation()
    }

    open fun hasConsentDocuments(): Boolean {
        // Both research texts and HCP consent texts must be stored; either table being empty gives
        // false.
        return consentDao.count() > 0 && consentDao.countHcpConsented() > 0
    }

    open fun requiresConsent(): Boolean {
        return isHcpRequired() || isResearchRequired()
    }

    open fun isConsentDecided(): Boolean {
        val record = getConsentRecord()
        // Only the HCP choice is checked; any status other than AGREED or DECLINED, such as NONE
        // or PENDING, counts as undecided.
        return record.hcpAccepted == ConsentStatus.AGREED || record.hcpAccepted == ConsentStatus.DECLINED
    }

    open fun isConsentEligible(): Boolean {
        return when {
            // Requires non-demo mode, required research consent, at least one initialized device
            // and a user id; then the row needs a country code and both choices past NONE. For
            // example, country set, HCP PENDING and Dornevia AGREED is eligible.
            !dorneviaSdkInteractor.isDemoMode && isResearchRequired() && dorneviaSdkInteractor.initializedDevices.isNotEmpty()
                    && dorneviaSdkInteractor.hearingAidIdentity.hasUserId -> {
                val record = getConsentRecord()
                record.countryCode != "" && record.hcpAccepted != ConsentStatus.NONE && record.dorneviaAccepted != ConsentStatus.NONE
            }
            else -> false
        }
    }

    open fun needsConsentUpdate(): Boolean {
        // True when either the row is not yet eligible or the consent texts are missing.
        return !isConsentEligible() || !hasConsentDocuments()
    }

    open fun isPendingConfirmation(): Boolean {
        return when {
            !dorneviaSdkInteractor.isDemoMode && isResearchRequired()
                    && hasConsentDocuments() && isConsentEligible() -> {
                val record = getConsentRecord()
                // A pending Dornevia choice always counts; a pending HCP choice counts only while
                // hcpEnabled is set.
                record.dorneviaAccepted == ConsentStatus.PENDING || (record.isHcpEnabled && record.hcpAccepted == ConsentStatus.PENDING)
            }
            else -> false
        }
    }


}
