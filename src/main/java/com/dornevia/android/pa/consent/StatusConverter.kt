package com.dornevia.android.pa.consent

import androidx.room.TypeConverter
import com.dornevia.android.pa.consent.model.ConsentStatus

/**
 * Stores statuses by enum ordinal, so reordering ConsentStatus constants changes what stored rows
 * mean; an out-of-range int throws.
 */
class StatusConverter {
    /**
     * Converts int to ConsentStatus
     */
    @TypeConverter
    fun toStatus(s: Int): ConsentStatus = ConsentStatus.values()[s]
    
    /**
     * Converts ConsentStatus to int
     */
    @TypeConverter
    fun fromStatus(status: ConsentStatus): Int = status.ordinal
}
