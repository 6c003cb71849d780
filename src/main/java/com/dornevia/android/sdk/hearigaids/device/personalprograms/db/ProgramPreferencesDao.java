/*
 * Room access contract for the ProgramPreferences table: whole-row insert, update and reads,
 * deletes keyed by derivedKey, and targeted column updates for location and photo.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dornevia.android.sdk.storage.models.ProgramPreferences;

import java.util.List;

@Dao
public abstract class ProgramPreferencesDao {

    @Insert
    public abstract void insert(ProgramPreferences programPreferences);

    @Update
    public abstract void update(ProgramPreferences programPreferences);

    @Query("SELECT * FROM ProgramPreferences WHERE derivedKey == :derivedKey")
    public abstract ProgramPreferences findByDerivedKey(String derivedKey);

    @Query("SELECT * FROM ProgramPreferences")
    public abstract List<ProgramPreferences> getAll();

    @Query("DELETE FROM ProgramPreferences")
    public abstract void deleteAll();

    @Query("DELETE FROM ProgramPreferences WHERE derivedKey == :derivedKey")
    public abstract void deleteByDerivedKey(String derivedKey);

    @Query("DELETE FROM ProgramPreferences WHERE derivedKey IN (:derivedKeys)")
    public abstract void deleteByDerivedKeys(String[] derivedKeys);

    /**
     * Leaves out rows whose latitude equals -181.0, and also rows with a NULL latitude, because
     * NULL <> -181.0 is not true in SQL.
     */
    @Query("SELECT * FROM ProgramPreferences WHERE latitude <> -181.0")
    public abstract List<ProgramPreferences> getWithLocation();

    /**
     * Returns the number of rows changed, 0 when no row has derivedKey. The lng argument fills
     * longitude and lat fills latitude; a null lat stores NULL, which getWithLocation then
     * excludes.
     */
    @Query("UPDATE ProgramPreferences SET longitude = :lng, latitude = :lat WHERE derivedKey == :derivedKey")
    public abstract int updateLocation(String derivedKey, Double lng, Double lat);

    /**
     * Returns the changed-row count; only photoUri is touched, and a null photoUri stores NULL.
     */
    @Query("UPDATE ProgramPreferences SET photoUri = :photoUri WHERE derivedKey == :derivedKey")
    public abstract int updatePhotoUri(String derivedKey, String photoUri);

}
