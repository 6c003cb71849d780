/*
 * A shared Gson instance, exposed to Java as a static on GsonProvider, that writes and reads
 * Location values through GsonLocationSerializer.
 */
@file:JvmName("GsonProvider")

package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import android.location.Location
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dornevia.android.sdk.storage.serialization.GsonLocationSerializer

val gson: Gson = GsonBuilder()
    .registerTypeAdapter(Location::class.java, GsonLocationSerializer())
    .create()
