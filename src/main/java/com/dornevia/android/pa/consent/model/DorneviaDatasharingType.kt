package com.dornevia.android.pa.consent.model

/**
 * Dornevia data share type
 *
 * @property queryName Id of the resource on consents request
 * @constructor Create new Dornevia DS type
 */
data class DorneviaDatasharingType(override val queryName: String) : DatasharingType(queryName)
