package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.TypeConverter;

import com.dornevia.android.sdk.storage.models.FixMe;

public final class FixMeConverter {

    @TypeConverter
    public final FixMe fromJson(String value) {
        return value == null ? null : GsonProvider.getGson().fromJson(value, FixMe.class);
    }

    @TypeConverter
    public final String toJson(FixMe fixMe) {
        return fixMe == null ? null : GsonProvider.getGson().toJson(fixMe);
    }

}
