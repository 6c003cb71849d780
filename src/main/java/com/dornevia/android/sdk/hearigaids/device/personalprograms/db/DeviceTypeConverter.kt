/*
 * Room converter that stores TemplateType as its enum ordinal and restores it by index, so stored
 * values depend on the enum's declaration order.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.TypeConverter
import com.dornevia.android.sdk.connection2.TemplateType

class DeviceTypeConverter {

    @TypeConverter
    fun toDeviceType(index: Int): TemplateType {
        return TemplateType.values()[index]
    }

    @TypeConverter
    fun fromDeviceType(type: TemplateType): Int {
        return type.ordinal
    }
}
