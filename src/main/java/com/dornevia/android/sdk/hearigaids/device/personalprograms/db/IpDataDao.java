/*
 * Declares the Room access contract for the IpData table, where every lookup and delete is keyed
 * by derivedKey; IpDataDaoImpl supplies the SQL binding and row mapping behind each method.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dornevia.android.sdk.storage.models.IpData;

import java.util.List;

@Dao
public abstract class IpDataDao {

    @Insert
    public abstract void insert(IpData model);

    @Update
    public abstract void update(IpData model);

    @Query("SELECT * FROM IpData WHERE derivedKey == :derivedKey")
    public abstract IpData findByDerivedKey(String derivedKey);

    @Query("SELECT * FROM IpData")
    public abstract List<IpData> getAll();

    @Query("DELETE FROM IpData")
    public abstract void deleteAll();

    @Query("DELETE FROM IpData WHERE derivedKey == :derivedKey")
    public abstract void deleteByDerivedKey(String derivedKey);

    /**
     * Deletes every row whose derivedKey is in the array; the IN list gets one placeholder per
     * element.
     */
    @Query("DELETE FROM IpData WHERE derivedKey IN (:derivedKeys)")
    public abstract void deleteByDerivedKeys(String[] derivedKeys);
}
