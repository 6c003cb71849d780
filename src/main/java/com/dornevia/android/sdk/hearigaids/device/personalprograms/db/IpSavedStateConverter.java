/*
 * Room converter that writes an IpSavedState column as JSON using GsonProvider's Gson and parses
 * it back on read; null maps to null in both directions, skipping Gson.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.TypeConverter;

import com.dornevia.android.gptoolbox.IpSavedState;

public final class IpSavedStateConverter {

    @TypeConverter
    public final IpSavedState fromJson(String value) {
        return value == null ? null : GsonProvider.getGson().fromJson(value, IpSavedState.class);
    }

    @TypeConverter
    public final String toJson(IpSavedState ipSavedState) {
        return ipSavedState == null ? null : GsonProvider.getGson().toJson(ipSavedState);
    }

}
