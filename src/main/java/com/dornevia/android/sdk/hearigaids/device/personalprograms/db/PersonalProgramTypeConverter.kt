/*
 * Room converter that stores PersonalProgramType by ordinal and reads it back by index; reordering
 * the enum changes what stored values mean, and an unknown index throws.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.TypeConverter
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType

class PersonalProgramTypeConverter {

    @TypeConverter
    fun toPersonalProgramType(index: Int): PersonalProgramType {
        return PersonalProgramType.values()[index]
    }

    @TypeConverter
    fun fromPersonalProgramType(type: PersonalProgramType): Int {
        return type.ordinal
    }
}
