/*
 * Room DAO over the events table. insert adds one row and deleteAll empties the table. Both reads
 * return rows in ascending timestamp order, and getEventsAfter keeps only timestamps strictly
 * greater than its argument.
 */
package com.dornevia.android.pa.datacollection.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dornevia.android.pa.datacollection.database.EventEntity

/**
 * The events table: recorded analytics events waiting for upload.
 */
@Dao
interface EventDao {
    @Insert
    fun insert(event: EventEntity)

    @Query("DELETE FROM events")
    fun deleteAll()

    @Query("SELECT * FROM events ORDER BY timestamp")
    fun getAllEvents(): List<EventEntity>

    @Query("SELECT * FROM events WHERE timestamp > ? ORDER BY timestamp")
    fun getEventsAfter(timestamp: Long): List<EventEntity>
}
