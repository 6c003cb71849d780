/*
 * Room database over the single events table, at schema version 1.
 */
package com.dornevia.android.pa.datacollection.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EventEntity::class], version = 1)
abstract class EventDatabase : RoomDatabase()
