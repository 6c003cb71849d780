/*
 * Two Converter objects turn stored JSON strings into HaLastLocation and HaDeviceConfig values and
 * back, both through one shared Gson instance imported under an alias.
 */
package com.dornevia.android.sdk.storage.serialization

import com.dornevia.android.sdk.devicesettings.Converter
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.gson as TYPE_CONVERTER_GSON_INSTANCE
import com.dornevia.android.sdk.storage.models.HaLastLocation

val storageConverter = object : Converter<HaLastLocation?> {
    override fun parse(raw: String): HaLastLocation? = TYPE_CONVERTER_GSON_INSTANCE.fromJson<HaLastLocation>(raw, HaLastLocation::class.java)

    // A null location formats to null, not to the JSON text null, so nothing is written for it.
    override fun format(data: HaLastLocation?): String? = data?.let { TYPE_CONVERTER_GSON_INSTANCE.toJson(data) }
}

val deviceConfigConverter = object : Converter<HaDeviceConfig> {

    override fun parse(raw: String): HaDeviceConfig = TYPE_CONVERTER_GSON_INSTANCE.fromJson(raw, HaDeviceConfig::class.java)

    override fun format(data: HaDeviceConfig): String? = TYPE_CONVERTER_GSON_INSTANCE.toJson(data)
}
