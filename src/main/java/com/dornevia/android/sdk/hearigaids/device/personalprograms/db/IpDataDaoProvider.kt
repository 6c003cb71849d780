/*
 * Supplies the IpDataDao of the demo database while the active device service reports a session,
 * and the mission-mode DAO otherwise. Both databases and both DAOs are created lazily on first
 * use. close empties the demo tables, so calling it opens the demo database if it was not yet
 * created.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import com.dornevia.android.sdk.DorneviaSdk
import javax.inject.Provider

open class IpDataDaoProvider(
    private val dorneviaSdk: DorneviaSdk,
    private val missionModeDatabase: Provider<IpDataDatabase>,
    private val demoDatabaseProvider: Provider<IpDataDatabase>
) : Provider<IpDataDao>, AutoCloseable {
    private val demoDatabase by lazy {
        demoDatabaseProvider.get()
    }
    private val demoDao by lazy {
        demoDatabase.ipDataDao()
    }
    private val missionDao by lazy {
        missionModeDatabase.get().ipDataDao()
    }

    override fun close() {
        demoDatabase.clearAllTables()
    }

    override fun get(): IpDataDao {
        if (dorneviaSdk.activeDeviceService.isSessionActive) {
            return demoDao
        }
        return missionDao
    }
}
