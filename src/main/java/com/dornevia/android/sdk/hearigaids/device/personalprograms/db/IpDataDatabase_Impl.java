/*
 * Implements the Room database that holds one IpData table, keyed by a text derivedKey, at schema
 * version 1. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and
 * opens the schema, then passes that callback to the configured SQLite helper factory. When the
 * database opens, it is stored in the shared mDatabase field, which feeds an invalidation tracker
 * that watches only IpData. clearAllTables empties the table inside a transaction. ipDataDao
 * lazily builds one DAO per database instance.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IpDataDatabase_Impl extends IpDataDatabase {
    /**
     * Written once, under the lock in ipDataDao. It is volatile so that the unlocked read there
     * sees a fully constructed DAO.
     */
    private volatile IpDataDao _ipDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares version 1 with the user version stored on disk to decide whether it must
        // run migrations or rebuild the schema destructively.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // ipSavedState is the only nullable column. derivedKey is the primary key, so a
                // second row with the same key conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `IpData` (`derivedKey` TEXT NOT NULL, `ipTag` TEXT NOT NULL, `ipSavedState` TEXT, `fixMe` TEXT NOT NULL, PRIMARY KEY(`derivedKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table keeps a single row with a fixed id. The hash stored here must
                // equal the first hash passed to RoomOpenHelper below, or Room treats the file as
                // having a different schema on the next open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f49a139461e7c96fab339f2efabd7c7c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration, and Room calls createAllTables right after it.
                // room_master_table is left alone because that call replaces its row.
                _db.execSQL("DROP TABLE IF EXISTS `IpData`");
                // mCallbacks is null when no RoomDatabase.Callback was registered, and then the
                // notification loop is skipped.
                if (IpDataDatabase_Impl.this.mCallbacks != null) {
                    int _size = IpDataDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)IpDataDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after createAllTables, so callbacks
                // see the empty IpData table already in place.
                if (IpDataDatabase_Impl.this.mCallbacks != null) {
                    int _size = IpDataDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)IpDataDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised. Both steps come before
                // the user callbacks, so their onOpen work runs against a database that is ready.
                IpDataDatabase_Impl.this.mDatabase = _db;
                IpDataDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (IpDataDatabase_Impl.this.mCallbacks != null) {
                    int _size = IpDataDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)IpDataDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives the name, the type affinity, the not-null flag, the
                // primary-key position (1 for derivedKey, 0 for the rest) and no default value.
                // The map is sized for the four columns.
                HashMap<String, TableInfo.Column> _columnsIpData = new HashMap(4);
                _columnsIpData.put("derivedKey", new TableInfo.Column("derivedKey", "TEXT", true, 1, (String)null, 1));
                _columnsIpData.put("ipTag", new TableInfo.Column("ipTag", "TEXT", true, 0, (String)null, 1));
                _columnsIpData.put("ipSavedState", new TableInfo.Column("ipSavedState", "TEXT", false, 0, (String)null, 1));
                _columnsIpData.put("fixMe", new TableInfo.Column("fixMe", "TEXT", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysIpData = new HashSet(0);
                HashSet<TableInfo.Index> _indicesIpData = new HashSet(0);
                TableInfo _infoIpData = new TableInfo("IpData", _columnsIpData, _foreignKeysIpData, _indicesIpData);
                // Reads the live table definition from the file. equals also compares columns,
                // foreign keys and indices, so a nullable ipTag column on disk would fail here.
                TableInfo _existingIpData = TableInfo.read(db, "IpData");
                if (!_infoIpData.equals(_existingIpData)) {
                    // A false result makes Room abort the open with this text, which lists the
                    // expected and the found definitions.
                    return new RoomOpenHelper.ValidationResult(false, "IpData(com.dornevia.android.sdk.storage.models.IpData).\n Expected:\n" + _infoIpData + "\n" + " Found:\n" + _existingIpData);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }

            // Empty because the schema declares no FTS triggers or views to restore after
            // migrating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "f49a139461e7c96fab339f2efabd7c7c", "8d80327a5238eda4b5557efbc8a21fb8");
        // A null configuration.name gives an in-memory database. Otherwise the name selects the
        // database file.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or views. Change
        // notifications therefore cover IpData alone.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"IpData"});
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs inside a transaction so it commits as one unit. If it throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `IpData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies write-ahead log pages into the main file before VACUUM
            // reclaims the freed space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. It is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Tells Room which converter classes IpDataDao requires. The list comes from
        // IpDataDaoImpl.
        _typeConvertersMap.put(IpDataDao.class, IpDataDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public IpDataDao ipDataDao() {
        // Fast path with no locking once the DAO exists. The second null check inside the lock
        // stops two racing threads from each creating a DAO.
        if (this._ipDataDao != null) {
            return this._ipDataDao;
        } else {
            synchronized(this) {
                if (this._ipDataDao == null) {
                    this._ipDataDao = new IpDataDaoImpl(this);
                }

                return this._ipDataDao;
            }
        }
    }
}
