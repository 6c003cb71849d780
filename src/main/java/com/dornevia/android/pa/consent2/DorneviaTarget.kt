package com.dornevia.android.pa.consent2

/**
 * Dornevia target
 *
 * @property queryName Id of the resource on consents request
 * @constructor Create new Dornevia target
 */
data class DorneviaTarget(override val queryName: String) : Target(queryName)
