/*
 * Reads and writes per-program data: ear settings built from the device and kept in a map from the
 * demo cache provider, plus preference and IP data rows in two DAOs keyed by a program's
 * derivedKey. Settings are built from the device only on a cache miss, and reloadProgram drops the
 * entry first to force a rebuild. The preference and IP data creators check their inputs, build a
 * row and insert it. deleteProgram removes both kinds of row for one key.
 */
package com.dornevia.android.pa.observable

import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.pa.observable.base.BaseInteractor
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.settings.EarSettingsMap
import com.dornevia.android.pa.util.latitudeOf
import com.dornevia.android.pa.util.longitudeOf
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.program.repository.DeviceRepository
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.HaLastLocation
import com.dornevia.android.sdk.storage.models.IpData
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.android.sdk.storage.models.ProgramPreferences

internal class ProgramDataInteractor(
    dorneviaSdk: DorneviaSdk,
    private val programDefaultsProvider: DemoMapCache,
    private val programPreferencesProvider: ProgramPreferencesDaoProvider,
    private val ipDataDaoProvider: IpDataDaoProvider
) : BaseInteractor(dorneviaSdk) {

    private val serviceStorage: DeviceRepository get() = dorneviaSdk.measurementService

    /**
     * The provider is asked for the map on each access, and getOrPut below adds built entries to
     * whichever map it returns.
     */
    private val programCache: HashMap<Int, EarSettingsMap> get() = programDefaultsProvider.get()

    /**
     * Suspending counterpart of getProgram, with the same cache lookup and the same build on a
     * miss.
     */
    internal suspend fun loadProgram(programKey: Int): EarSettingsMap =
        programCache.getOrPut(programKey) { EarSettingsMap.fromDevice(deviceService, programKey) }

    internal val lastLocations: HaLastLocation? get() = serviceStorage.storageModel

    private val preferencesDao: ProgramPreferencesDao get() = programPreferencesProvider.get()

    private val ipDataDao: IpDataDao get() = ipDataDaoProvider.get()

    internal fun getIpDataForProgram(programInfo: HaDeviceProgram): IpData? =
        ipDataDao.findByDerivedKey(programInfo.derivedKey)

    internal fun findIpDataByProgramKey(programKey: Int): IpData? {
        // Scans every row and compares the text after the last underscore with the key, so
        // derivedKey "a_12" matches 12. A key with no underscore is compared whole, and null means
        // no row matched.
        return ipDataDao.getAll().firstOrNull { it.derivedKey.split("_").last() == programKey.toString() }
    }

    internal fun getProgram(programKey: Int): EarSettingsMap {
        return programCache.getOrPut(programKey) { EarSettingsMap.fromDevice(deviceService, programKey) }
    }

    internal fun reloadProgram(programKey: Int): EarSettingsMap {
        programCache.remove(programKey)
        return getProgram(programKey)
    }

    internal fun getPreferencesForProgram(programInfo: HaDeviceProgram): ProgramPreferences? =
        preferencesDao.findByDerivedKey(programInfo.derivedKey)

    internal val allPreferences: List<ProgramPreferences> get() = preferencesDao.getWithLocation()

    internal fun saveLocation(prefer: ProgramPreferences, coords: LatLng?) {
        // Both extension calls take the nullable coords directly, and longitude is passed to the
        // DAO before latitude.
        val lng = coords.longitudeOf()
        val lat = coords.latitudeOf()
        preferencesDao.updateLocation(prefer.derivedKey, lng, lat)
    }

    internal fun saveIpData(ipData: IpData) {
        ipDataDao.update(ipData)
    }

    /**
     * Same insert as insertPreferences, but it can be called outside a coroutine.
     */
    internal fun savePreferences(preferences: ProgramPreferences) {
        preferencesDao.insert(preferences)
    }

    internal fun updatePreferences(prefs: ProgramPreferences) {
        preferencesDao.update(prefs)
    }

    suspend fun insertPreferences(preferences: ProgramPreferences) {
        preferencesDao.insert(preferences)
    }

    suspend fun savePhotoUri(programInfo: HaDeviceProgram, uri: String): Int {
        // The update returns a count. At 0 or below, a new preference carrying only the uri is
        // created, yet the original count is still what gets returned.
        return preferencesDao.updatePhotoUri(programInfo.derivedKey, uri)
            .also { if (it <= 0) createNewProgramPreference(programInfo, null, null, uri) }
    }

    suspend fun createNewProgramPreference(
        programInfo: HaDeviceProgram,
        icon: String?,
        name: String?,
        uri: String? = null
    ): ProgramPreferences? {
        // Programs without a personal program key always get a preference. Those with one get it
        // only when an icon or name is non-empty. A null name is stored as an empty string.
        // Otherwise null is returned and nothing is inserted.
        return if (!programInfo.hasPersonalProgramKey() || !icon.isNullOrEmpty() || !name.isNullOrEmpty()) {
            // A null icon is also stored as an empty string, the uri is kept as given, and the row
            // is inserted before it is returned.
            ProgramPreferences(derivedKey = programInfo.derivedKey, iconResourceIdentifier = icon ?: "", name = name ?: "", photoUri = uri)
                .also { insertPreferences(it) }
        } else null
    }

    suspend fun createIpData(
        programInfo: HaDeviceProgram,
        ipTag: IpTag?,
        ipSavedState: IpSavedState?,
        fixMe: FixMe?
    ): IpData? {
        return ipTag?.let {
            if (it.isInitialized()) {
                IpData(programInfo.derivedKey, it, ipSavedState, fixMe ?: FixMe())
            } else null
        }.also { ipData ->
            ipData?.let { insertIpData(it) }
        }
    }

    suspend fun loadPreferencesForProgram(programInfo: HaDeviceProgram): ProgramPreferences? =
        preferencesDao.findByDerivedKey(programInfo.derivedKey)

    suspend fun insertIpData(ipData: IpData) {
        ipDataDao.insert(ipData)
    }

    fun deleteProgram(program: HaDeviceProgram) {
        // Both stores are cleared by the same derivedKey, preferences first.
        preferencesDao.deleteByDerivedKey(program.derivedKey)
        ipDataDao.deleteByDerivedKey(program.derivedKey)
    }
}
