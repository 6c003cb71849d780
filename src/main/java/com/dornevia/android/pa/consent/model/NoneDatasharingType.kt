/*
 * Data-sharing kind that can be built without a query name argument.
 */
package com.dornevia.android.pa.consent.model

data class NoneDatasharingType (
    override var queryName: String = ""
) : DatasharingType(queryName = queryName)
