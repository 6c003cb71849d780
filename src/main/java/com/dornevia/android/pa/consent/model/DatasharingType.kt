/*
 * Closed base for data-sharing kinds, each carrying a query name.
 */
package com.dornevia.android.pa.consent.model

sealed class DatasharingType (
    open val queryName: String
)
