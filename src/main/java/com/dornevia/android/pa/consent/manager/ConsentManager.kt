/*
 * Declares the consent operations as one interface: suspend members do the fetching and saving,
 * while the plain members answer from state already held, so callers can ask for a status without
 * a coroutine. The nested defaults object holds an inert result for each member except
 * getConsentItem, which has no default there, and implementations with nothing to do forward to
 * it.
 */
package com.dornevia.android.pa.consent.manager

import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent2.Consent

interface ConsentManager {
    
    suspend fun saveConsent(target: DatasharingType, status: ConsentStatus)
    
    suspend fun getConsentText(target: DatasharingType): String
    
    suspend fun fetchCountryCode(): String
    
    fun recordChoice(target: DatasharingType, status: ConsentStatus)
    
    fun setHcpEnabled(enabled: Boolean)
    
    suspend fun fetchHcpEnabled(): Boolean
    
    fun isHcpEnabled(): Boolean
    
    suspend fun fetchPrivacyPolicies(): List<Consent>
    
    fun isDisplayRequired(): Boolean
    
    fun getConsentItem(): Consent
    
    fun getHcpStatus(): ConsentStatus
    
    fun getDorneviaStatus(): ConsentStatus
    
    suspend fun fetchHcpConsents(): List<Consent>
    
    suspend fun fetchResearchConsents(): List<Consent>
    
    fun reset()
    
    fun getCountryCode(): String
    
    
    /**
     * Default behaviour of the [ConsentManager] members, used by the stub implementation.
     */
    object ConsentManagerDefaults {
        /**
         * Each default ignores its arguments and reports nothing: empty strings, false, empty
         * lists and NONE statuses.
         */
        suspend fun saveConsent(target: DatasharingType, status: ConsentStatus) {}
        
        suspend fun getConsentText(target: DatasharingType): String = ""
        
        suspend fun fetchCountryCode(): String = ""
        
        fun recordChoice(target: DatasharingType, status: ConsentStatus) {}
        
        fun setHcpEnabled(enabled: Boolean) {}
        
        suspend fun fetchHcpEnabled(): Boolean = false
        
        fun isHcpEnabled(): Boolean = false
        
        suspend fun fetchPrivacyPolicies(): List<Consent> = listOf()
        
        fun isDisplayRequired(): Boolean = false
        
        /**
         * NONE rather than AGREED, so the AGREED checks in the extension functions come out false
         * for both targets.
         */
        fun getDorneviaStatus(): ConsentStatus = ConsentStatus.NONE
        
        fun getHcpStatus(): ConsentStatus = ConsentStatus.NONE
        
        suspend fun fetchHcpConsents(): List<Consent> = listOf()
        
        suspend fun fetchResearchConsents(): List<Consent> = listOf()
        
        fun reset() {}
        
        fun getCountryCode(): String = ""
    }
}
