package com.dornevia.android.pa.consent2

/**
 * Privacy policy target
 *
 * @property queryName Id of the resource on consents request
 * @constructor Create new privacy policy target
 */
data class PrivacyPolicyTarget(override val queryName: String = "dua_privacypolicy") : Target(queryName)
