package com.dornevia.android.pa.consent2

/**
 * HCP target
 *
 * @property queryName Id of the resource on consents request
 * @constructor Create new HCP target
 */
data class HcpTarget(override val queryName: String) : Target(queryName)
