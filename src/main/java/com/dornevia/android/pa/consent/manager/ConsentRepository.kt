/*
 * Keeps the consent state for one hearing-aid identity in step between the consent service and
 * local storage. Each fetch method builds a request through buildFdsRequest and posts it. It
 * stores the first returned package's version in AppPreferences and its texts through ConsentDao,
 * then returns what the DAO holds, so callers get stored rows even when the service sends nothing
 * new. A user choice goes to the service first and then onto the UserDao row through recordChoice.
 * All DAO keys use idFromHa; reset inserts that user row when it is missing, and the getters read
 * it back with getConsentRecord.
 */
package com.dornevia.android.pa.consent.manager

import androidx.annotation.VisibleForTesting
import com.dornevia.android.pa.consent.api.ConsentApi
import com.dornevia.android.pa.consent.database.dao.ConsentDao
import com.dornevia.android.pa.consent.database.dao.UserDao
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.User
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.consent.model.fromString
import com.dornevia.android.pa.consent.model.toDisplayName
import com.dornevia.android.pa.consent2.Consent
import com.dornevia.android.pa.consent2.ConsentTextRequest
import com.dornevia.android.pa.consent2.ConsentTextResponse
import com.dornevia.android.pa.consent2.Environment
import com.dornevia.android.pa.consent2.HcpTarget
import com.dornevia.android.pa.consent2.PrivacyPolicyTarget
import com.dornevia.android.pa.consent2.Target
import com.dornevia.android.pa.consent2.DorneviaTarget
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.locale.LocaleTagFunction
import java.util.Date
import java.util.Locale

/**
 * Repository that fetches consent texts and choices from the consent service
 * and keeps them in the local user and consent tables.
 */
class ConsentRepository(
        private val dorneviaSdkInteractor: DorneviaSdkInteractor,
        consentValidator: ConsentValidator,
        private val sharedPrefs: AppPreferences,
        private val consentService: ConsentApi,
        private val userDao: UserDao,
        private val consentDao: ConsentDao,
        private val languageMapper: LocaleTagFunction,
        private val deviceLocale: Locale,
        private val androidResourceResolver: ResourceResolver,
        private val hcpFdsTarget: HcpTarget,
        private val researchFdsTarget: DorneviaTarget
) : ConsentManager {

    private val identity = dorneviaSdkInteractor.hearingAidIdentity
    /**
     * Copied once when the repository is built, so every user-row lookup and write in this class
     * stays keyed to the id seen at construction.
     */
    private val idFromHa = identity.id

    /**
     * Stores the service's answer on the user row, then reads the row again, so the return value
     * is the stored flag and not the raw response.
     */
    override suspend fun fetchHcpEnabled(): Boolean {
        val hcpClientStatus = consentService.fetchHcpClientStatus(getConsentRecord().idFromHA)
        userDao.updateHcpEnabled(getConsentRecord().idFromHA, hcpClientStatus.isEnabled())
        return getConsentRecord().isHcpEnabled
    }

    override suspend fun fetchPrivacyPolicies(): List<Consent> {
        val request = buildFdsRequest(PrivacyPolicyTarget())

        val response: ConsentTextResponse = consentService.postUpdate(request)

        // Only the first package is used; with no package or an empty one, neither the stored
        // version nor the stored texts change, and the existing rows are returned.
        when (val rc = response.packages.firstOrNull()) {
            null -> return consentDao.findPrivacyPolicyAccepted()
            else -> {
                if (rc.consents.isEmpty()) return consentDao.findPrivacyPolicyAccepted()
                // Saved before the texts; buildFdsRequest sends this version on the next
                // privacy-policy request.
                sharedPrefs.privacyPolicyVersion = rc.version
                rc.consents.forEach {
                    consentDao.updatePrivacyPolicy(it.text, it.language)
                }

                return consentDao.findPrivacyPolicyAccepted()
            }
        }

    }

    override fun getHcpStatus(): ConsentStatus {
        return getConsentRecord().hcpAccepted
    }

    override fun getDorneviaStatus(): ConsentStatus {
        return getConsentRecord().dorneviaAccepted
    }

    override fun getCountryCode(): String {
        return getConsentRecord().countryCode
    }

    /**
     * Same flow as fetchPrivacyPolicies, but with hcpFdsTarget, hcpConsentTextVersion and
     * updateHcpConsent.
     */
    override suspend fun fetchHcpConsents(): List<Consent> {
        val request = buildFdsRequest(hcpFdsTarget)

        val response: ConsentTextResponse = consentService.postUpdate(request)

        when (val rc = response.packages.firstOrNull()) {
            null -> return consentDao.findHcpConsented()
            else -> {
                if (rc.consents.isEmpty()) return consentDao.findHcpConsented()
                sharedPrefs.hcpConsentTextVersion = rc.version
                rc.consents.forEach {
                    consentDao.updateHcpConsent(it.text, it.language)
                }

                return consentDao.findHcpConsented()
            }
        }
    }

    override suspend fun fetchResearchConsents(): List<Consent> {
        val request = buildFdsRequest(researchFdsTarget)

        val response = consentService.postUpdate(request)

        when (val rc = response.packages.firstOrNull()) {
            null -> return consentDao.findAll()
            else -> {
                if (rc.consents.isEmpty()) return consentDao.findAll()
                sharedPrefs.consentTextVersion = rc.version
                // The response consents are changed in place: their HCP and privacy-policy fields
                // are blanked before insertAll, so the rows written here carry only the research
                // text.
                consentDao.insertAll(rc.consents.map {
                    it.hcpConsent = ""
                    it.privacyPolicy = ""
                    it
                }.toList())

                return consentDao.findAll()
            }
        }
    }

    /**
     * Combines fixed tool and platform entries, the country code from the stored user row and a
     * brand string from resources with the text version last stored for the target's kind.
     */
    private fun buildFdsRequest(target: Target): ConsentTextRequest {
        val environmentItems: List<Environment> = listOf(
                Environment("tools", "Moment", "1.4.0"),
                Environment("country", getConsentRecord().countryCode),
                Environment(
                        name = "brand",
                        value = androidResourceResolver.getStringByName("consentBrand")
                ), Environment("osPlatform", "Android"))
        // This when has no else branch, so it must list every Target subtype; a new subtype needs
        // its own case and version here.
        val version = when (target) {
            is HcpTarget -> sharedPrefs.hcpConsentTextVersion
            is DorneviaTarget -> sharedPrefs.consentTextVersion
            is PrivacyPolicyTarget -> sharedPrefs.privacyPolicyVersion
        }
        return ConsentTextRequest(target.queryName, version, environmentItems)
    }

    override fun isHcpEnabled(): Boolean {
        return getConsentRecord().isHcpEnabled
    }

    override fun isDisplayRequired(): Boolean {
        // Reads the interactor's current identity, not the one captured at construction.
        return !dorneviaSdkInteractor.isDemoMode && dorneviaSdkInteractor.hearingAidIdentity.hasUserId
    }

    /**
     * Writes the country to the user row, where buildFdsRequest, getConsentText and saveConsent
     * read it later.
     */
    override suspend fun fetchCountryCode(): String {
        val result = consentService.fetchCountry()
        userDao.updateCountryCode(getIdFromHa(), result.countryCode)
        return result.countryCode
    }

    override fun getConsentItem(): Consent {
        // For example, if the device locale maps to "de" and no "de" row is stored, the "en" row
        // is returned.
        val lang: String = languageMapper.apply(deviceLocale)
        // Falls back to "en" when no stored row matches the mapped device language, and to the
        // first stored row (or an empty consent) when there is no "en" row either.
        val language = if (consentDao.countByLanguage(lang) > 0) lang else "en"
        return consentDao.findByLanguage(language) ?: consentDao.findAll().firstOrNull() ?: Consent(0, "", "", "", "")
    }

    override fun reset() {
        when {
            // A record is inserted only when the identity is available and none exists yet, so
            // repeated calls never add a second row.
            // The identity read at construction: the pair may be out of reach by now.
            identity.hasUserId && userDao.countByIdFromHa(getIdFromHa()) == 0 -> {
                userDao.insert(User(idFromHa))
            }
        }
    }

    fun getConsentRecord(): User {
        return userDao.findByIdFromHa(idFromHa)
    }

    fun getIdFromHa(): String {
        return idFromHa
    }

    fun getSdkInteractor(): DorneviaSdkInteractor {
        return dorneviaSdkInteractor
    }

    /**
     * The fetched text is turned into a ConsentStatus with fromString and recorded as this type's
     * choice, so fetching also changes the stored status.
     */
    override suspend fun getConsentText(type: DatasharingType): String {
        val consentText: String = consentService.fetchConsent(
                getConsentRecord().idFromHA, type.queryName,
                getConsentTextId(type), getConsentRecord().countryCode
        )
        recordChoice(type, consentText.fromString())
        return consentText
    }

    override suspend fun saveConsent(consentType: DatasharingType, choice: ConsentStatus) {
        // The service call runs first; if it throws, recordChoice is never reached and the stored
        // choice stays as it was.
        consentService.updateConsentService(
                getIdFromHa(),
                choice.toDisplayName(),
                consentType.queryName,
                getConsentTextId(consentType),
                getConsentRecord().countryCode
        )
        recordChoice(consentType, choice)
    }

    @VisibleForTesting
    override fun recordChoice(consentType: DatasharingType, choice: ConsentStatus) {
        // Any type other than the two handled here leaves the user row untouched.
        when (consentType) {
            is DorneviaDatasharingType -> userDao.updateDorneviaAccepted(getIdFromHa(), choice)
            is HcpDatasharingType -> {
                userDao.updateHcpAccepted(getIdFromHa(), choice)
                // Holds the current time in milliseconds only for AGREED; any other choice stores
                // 0.
                userDao.updateHcpAcceptanceDate(
                        getIdFromHa(), if (choice == ConsentStatus.AGREED) Date().time else 0L
                )
            }
            else -> Unit
        }
    }

    override fun setHcpEnabled(enabled: Boolean) {
        // Writes hcpEnabled, the same flag that isHcpEnabled and fetchHcpEnabled return.
        userDao.updateHcpEnabled(idFromHa, enabled)
    }

    /**
     * Supplies the version sent by getConsentText and saveConsent, which is whatever
     * fetchResearchConsents or fetchHcpConsents last stored.
     */
    @VisibleForTesting
    fun getConsentTextId(consentType: DatasharingType): String {
        // Every type other than DorneviaDatasharingType, including HcpDatasharingType, uses the HCP
        // text version.
        return if (consentType is DorneviaDatasharingType) {
            sharedPrefs.consentTextVersion
        } else {
            sharedPrefs.hcpConsentTextVersion
        }
    }
}
