/*
 * Keeps a firmware version string and an alert-shown flag for each device in private shared
 * preferences, keyed by a fixed prefix plus the id's byte list, e.g. "tv_alert_shown[1, 2]".
 */
package com.dornevia.android.sdk.firmware

import android.content.Context
import android.content.SharedPreferences

private const val SHARED_PREF_TS3_BOX_UPDATE = "tv_box_prefs"
private const val KEY_FW_VERSION = "tv_fw_version"
private const val KEY_ALERT_SHOWN = "tv_alert_shown"

open class BoxPreferences(
    context: Context
) {
    private val preferences: SharedPreferences = context.getSharedPreferences(SHARED_PREF_TS3_BOX_UPDATE, Context.MODE_PRIVATE)

    open fun reset(deviceId: ByteArray?) {
        saveFirmwareVersion("", deviceId)
        saveAlertShown(false, deviceId)
    }

    open fun isAlertShown(streamingId: ByteArray): Boolean = preferences.getBoolean(KEY_ALERT_SHOWN + streamingId.toList(), false)

    open fun saveFirmwareVersion(value: String, deviceId: ByteArray?) {
        // A null deviceId gives a key ending in "null", so every null-id call shares one entry.
        preferences.edit().putString(KEY_FW_VERSION + deviceId?.toList(), value).apply()
    }

    open fun saveAlertShown(shown: Boolean, deviceId: ByteArray?) {
        preferences.edit().putBoolean(KEY_ALERT_SHOWN + deviceId?.toList(), shown).apply()
    }
}
