/*
 * Puts one facade in front of two possible consent managers and picks between them at runtime.
 * Every ConsentManager call is forwarded to the manager property. On first use that property
 * builds a ConsentRepository when consent is required, demo mode is off and a user id exists, and
 * a NoOpConsentManager otherwise. The pick is cached in a volatile field.
 * onConnectionProcessFinished clears that cache and chooses again, so a change in those three
 * conditions takes effect only at that point.
 */
package com.dornevia.android.pa.consent.manager

import com.dornevia.android.pa.consent.database.dao.ConsentDao
import com.dornevia.android.pa.consent.database.dao.UserDao
import com.dornevia.android.pa.consent.api.ConsentApi
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent2.Consent
import com.dornevia.android.pa.consent2.HcpTarget
import com.dornevia.android.pa.consent2.DorneviaTarget
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.locale.LocaleTagFunction
import java.util.Locale

class ConsentManagerImpl(
    val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val validator: ConsentValidator,
    private val appSharedPreferences: AppPreferences,
    private val consentDao: ConsentDao,
    private val userDao: UserDao,
    private val consentService: ConsentApi,
    private val languageMapper: LocaleTagFunction,
    val deviceLocale: Locale,
    val androidResourceResolver: ResourceResolver,
    private val hcpFdsTarget: HcpTarget,
    private val dorneviaFdsTarget: DorneviaTarget
) : ConsentManager {
    
    /**
     * Chosen on first access and again when a connection process finishes: later changes to demo
     * mode, user id or the consent requirement keep the earlier choice until then.
     */
    @Volatile
    private var chosen: ConsentManager? = null

    /**
     * The elvis returns the cached choice untouched. Only when the cache is null does the when run
     * and the also store its result, because also binds to the when and not to the whole
     * expression.
     */
    val manager: ConsentManager
        get() = chosen ?: when {
            // All three conditions must hold. For example, consent required and a user id present
            // but demo mode on gives the no-op manager, and that choice stays until
            // onConnectionProcessFinished runs.
            validator.requiresConsent() && !dorneviaSdkInteractor.isDemoMode && dorneviaSdkInteractor.userId.hasUserId -> {
                // All eleven constructor values are handed on, with the two DAOs and the API in a
                // different order from this class's constructor.
                ConsentRepository(
                    dorneviaSdkInteractor, validator, appSharedPreferences, consentService, userDao, consentDao,
                    languageMapper, deviceLocale, androidResourceResolver, hcpFdsTarget, dorneviaFdsTarget
                )
            }
            else -> NoOpConsentManager()
        }.also { chosen = it }
    
    /**
     * Each override reads manager on every call. The first call of any member therefore fixes the
     * choice, and calls made after a re-choice reach the new manager.
     */
    override suspend fun saveConsent(target: DatasharingType, status: ConsentStatus) {
        manager.saveConsent(target, status)
    }
    
    override suspend fun getConsentText(target: DatasharingType): String =
        manager.getConsentText(target)
    
    override suspend fun fetchCountryCode(): String =
        manager.fetchCountryCode()
    
    override fun recordChoice(target: DatasharingType, status: ConsentStatus) {
        manager.recordChoice(target, status)
    }
    
    override fun setHcpEnabled(enabled: Boolean) {
        manager.setHcpEnabled(enabled)
    }

    /**
     * Called when the connection process has finished: the manager is chosen again now, while the
     * connected hearing aids give the user id and the demo state it depends on (a pair connected
     * after demo mode gets the real manager).
     */
    fun onConnectionProcessFinished() {
        // Clearing first makes the next read rebuild instead of returning the old choice. The bare
        // read of manager right after forces that rebuild now rather than on the next forwarded
        // call.
        chosen = null
        manager
    }
    
    override suspend fun fetchHcpEnabled(): Boolean =
        manager.fetchHcpEnabled()
    
    override fun isHcpEnabled(): Boolean = manager.isHcpEnabled()
    
    override suspend fun fetchPrivacyPolicies(): List<Consent> =
        manager.fetchPrivacyPolicies()
    
    override fun isDisplayRequired(): Boolean = manager.isDisplayRequired()
    
    override fun getConsentItem(): Consent =
        manager.getConsentItem()
    
    override fun getDorneviaStatus(): ConsentStatus = manager.getDorneviaStatus()
    
    override fun getHcpStatus(): ConsentStatus = manager.getHcpStatus()
    
    override suspend fun fetchHcpConsents(): List<Consent> =
        manager.fetchHcpConsents()
    
    override suspend fun fetchResearchConsents(): List<Consent> =
        manager.fetchResearchConsents()
    
    override fun reset() {
        manager.reset()
    }
    
    override fun getCountryCode(): String = manager.getCountryCode()
    
    /**
     * Used when consent does not apply; every member except getConsentItem returns the
     * ConsentManagerDefaults value.
     */
    class NoOpConsentManager : ConsentManager {
        // Builds a new placeholder Consent on each call, with id 0 and fixed strings, because
        // ConsentManagerDefaults has no such member.
        override fun getConsentItem(): Consent = Consent(0, "", " ", "", "")

        // Expression bodies forward straight to the defaults, so this class holds no state and
        // ignores every argument.
        override suspend fun saveConsent(target: DatasharingType, status: ConsentStatus) =
            ConsentManager.ConsentManagerDefaults.saveConsent(target, status)
        
        override suspend fun getConsentText(target: DatasharingType): String =
            ConsentManager.ConsentManagerDefaults.getConsentText(target)
        
        override suspend fun fetchCountryCode(): String =
            ConsentManager.ConsentManagerDefaults.fetchCountryCode()
        
        override fun recordChoice(target: DatasharingType, status: ConsentStatus) =
            ConsentManager.ConsentManagerDefaults.recordChoice(target, status)
        
        override fun setHcpEnabled(enabled: Boolean) =
            ConsentManager.ConsentManagerDefaults.setHcpEnabled(enabled)
        
        override suspend fun fetchHcpEnabled(): Boolean =
            ConsentManager.ConsentManagerDefaults.fetchHcpEnabled()
        
        override fun isHcpEnabled(): Boolean = ConsentManager.ConsentManagerDefaults.isHcpEnabled()
        
        override suspend fun fetchPrivacyPolicies(): List<Consent> =
            ConsentManager.ConsentManagerDefaults.fetchPrivacyPolicies()
        
        override fun isDisplayRequired(): Boolean = ConsentManager.ConsentManagerDefaults.isDisplayRequired()
        
        override fun getDorneviaStatus(): ConsentStatus = ConsentManager.ConsentManagerDefaults.getDorneviaStatus()
        
        override fun getHcpStatus(): ConsentStatus = ConsentManager.ConsentManagerDefaults.getHcpStatus()
        
        override suspend fun fetchHcpConsents(): List<Consent> =
            ConsentManager.ConsentManagerDefaults.fetchHcpConsents()
        
        override suspend fun fetchResearchConsents(): List<Consent> =
            ConsentManager.ConsentManagerDefaults.fetchResearchConsents()
        
        override fun reset() =
            ConsentManager.ConsentManagerDefaults.reset()
        
        // An empty country code, like the other empty strings, is what callers get whenever
        // consent does not apply.
        override fun getCountryCode(): String = ConsentManager.ConsentManagerDefaults.getCountryCode()
    }
}
