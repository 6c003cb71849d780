/*
 * Returns the demo database's ProgramPreferencesDao while the active device service has a session,
 * and the mission-mode one otherwise. Databases and DAOs are created lazily on first use. close
 * empties the demo tables, which opens the demo database if it was not yet created.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import com.dornevia.android.sdk.DorneviaSdk
import javax.inject.Provider

open class ProgramPreferencesDaoProvider(
    private val dorneviaSdk: DorneviaSdk,
    private val missionModeDatabase: Provider<ProgramPreferencesDatabase>,
    private val demoDatabaseProvider: Provider<ProgramPreferencesDatabase>
) : Provider<ProgramPreferencesDao>, AutoCloseable {
    private val demoDatabase by lazy {
        demoDatabaseProvider.get()
    }
    private val demoDao by lazy {
        demoDatabase.programPreferencesDao()
    }
    private val missionDao by lazy {
        missionModeDatabase.get().programPreferencesDao()
    }

    override fun close() {
        demoDatabase.clearAllTables()
    }

    override fun get(): ProgramPreferencesDao {
        if (dorneviaSdk.activeDeviceService.isSessionActive) {
            return demoDao
        }
        return missionDao
    }
}
