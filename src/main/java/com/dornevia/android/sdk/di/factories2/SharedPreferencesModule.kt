/*
 * Hands out three SharedPreferences instances from PersistentDeviceSettings: the common store and
 * two variants of the demo-or-app store.
 */
package com.dornevia.android.sdk.di.factories2

import android.content.Context
import android.content.SharedPreferences
import com.dornevia.android.sdk.program.repository.PersistentDeviceSettings

class SharedPreferencesModule {

    fun provideAppPreferences(context: Context): SharedPreferences = PersistentDeviceSettings.getCommonPreferences(context)

    /**
     * The encrypted and cleartext variants differ only by the flag passed, true here and false
     * below.
     */
    fun provideEncryptedPreferences(context: Context): SharedPreferences = PersistentDeviceSettings.getDemoOrAppPreferences(context, true)

    fun provideCleartextPreferences(context: Context): SharedPreferences = PersistentDeviceSettings.getDemoOrAppPreferences(context, false)

}
