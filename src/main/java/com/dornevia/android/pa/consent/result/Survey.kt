/*
 * Room entity for the survey table, keyed by a caller-supplied id, that also serves as a Gson
 * model through @Expose.
 */
package com.dornevia.android.pa.consent.result

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "survey")
data class Survey(
    @Expose
    @ColumnInfo(name = "status")
    val status: ConsentResult,
    @Expose
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    val id: String,
    @Expose
    @Ignore
    val url: String
) {

    /**
     * A new survey starts in ConsentResult.DEFAULT.
     */
    constructor(id: String, url: String) : this(
        status = ConsentResult.DEFAULT, id = id, url = url
    )

    constructor(status: ConsentResult, id: String) : this(status, id, "")
}
