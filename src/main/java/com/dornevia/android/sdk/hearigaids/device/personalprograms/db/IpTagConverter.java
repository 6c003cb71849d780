/*
 * Room converter that stores an IpTag column as JSON via GsonProvider's Gson and parses it back on
 * read; null passes through unchanged both ways.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.TypeConverter;

import com.dornevia.android.sdk.storage.models.IpTag;

public final class IpTagConverter {

    @TypeConverter
    public final IpTag fromJson(String value) {
        return value == null ? null : GsonProvider.getGson().fromJson(value, IpTag.class);
    }

    @TypeConverter
    public final String toJson(IpTag type) {
        return type == null ? null : GsonProvider.getGson().toJson(type);
    }

}
