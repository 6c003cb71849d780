/*
 * Data-sharing kind whose query name the caller must supply.
 */
package com.dornevia.android.pa.consent.model

data class HcpDatasharingType (
    override var queryName: String
) : DatasharingType(queryName = queryName)
