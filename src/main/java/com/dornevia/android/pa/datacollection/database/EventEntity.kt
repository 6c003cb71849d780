/*
 * Maps one row of the events table, and timestamp defaults to the creation time in epoch
 * milliseconds. The id sits outside the constructor and stays mutable so Room can set it after
 * insert. equals, hashCode and toString all leave it out, so two rows with the same content
 * compare equal whatever their ids.
 */
package com.dornevia.android.pa.datacollection.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "events")
class EventEntity(
    
    @ColumnInfo(name = "timestamp")
    val timestamp: Long = Date().time,
    
    @ColumnInfo(name = "eventType")
    val eventType: String,
    
    @ColumnInfo(name = "anonymous")
    val anonymous: String,
    
    @ColumnInfo(name = "personal")
    val personal: String,
    
    @ColumnInfo(name = "processed")
    val processed: Boolean
) {
    /**
     * Zero marks an unsaved row, and Room assigns the generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventEntity) return false

        if (timestamp != other.timestamp) return false
        if (eventType != other.eventType) return false
        if (anonymous != other.anonymous) return false
        if (personal != other.personal) return false
        if (processed != other.processed) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, with processed
     * counting as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + anonymous.hashCode()
        result = 31 * result + personal.hashCode()
        result = 31 * result + (if (processed) 1 else 0)
        return result
    }

    override fun toString(): String =
        "EventEntity(timestamp=$timestamp, eventType=$eventType, anonymous=$anonymous, personal=$personal, processed=$processed)"
}
