/*
 * Implements a Room database at schema version 2 holding one ProgramPreferences table keyed by a
 * text derivedKey. Each row stores a programId, a latitude and longitude, an optional photo URI
 * and name, and an icon identifier. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops, validates and opens the table, and passes it to the configured helper factory.
 * On open, the database is stored in mDatabase and starts the invalidation tracker. clearAllTables
 * empties the table, and programPreferencesDao lazily builds a single ProgramPreferenceDaoImpl.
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

public final class ProgramPreferencesDatabase_Impl extends ProgramPreferencesDatabase {
    /**
     * Created on first use in programPreferencesDao. It is volatile so that the lock-free read
     * there observes a complete object.
     */
    private volatile ProgramPreferencesDao _programPreferencesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares version 2 with the file's stored version and runs configured migrations,
        // or a destructive rebuild, when they differ.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // derivedKey is the primary key, so inserting a second row with the same key
                // conflicts. latitude and longitude are REAL NOT NULL, so every row carries
                // coordinates, even if they are 0.0, while photoUri and name may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramPreferences` (`derivedKey` TEXT NOT NULL, `programId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photoUri` TEXT, `name` TEXT, `iconResourceIdentifier` TEXT NOT NULL, PRIMARY KEY(`derivedKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash passed to RoomOpenHelper below. Otherwise
                // the next open treats the schema as changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8676c0c9a38dd05695c4760a959328ba')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration. createAllTables recreates the table empty
                // afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `ProgramPreferences`");
                if (ProgramPreferencesDatabase_Impl.this.mCallbacks != null) {
                    int _size = ProgramPreferencesDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)ProgramPreferencesDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs once, for a newly created file, after the table exists.
                if (ProgramPreferencesDatabase_Impl.this.mCallbacks != null) {
                    int _size = ProgramPreferencesDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)ProgramPreferencesDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigning mDatabase before initialising the tracker lets the tracker work on
                // this connection. Callbacks come last.
                ProgramPreferencesDatabase_Impl.this.mDatabase = _db;
                ProgramPreferencesDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ProgramPreferencesDatabase_Impl.this.mCallbacks != null) {
                    int _size = ProgramPreferencesDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)ProgramPreferencesDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops FTS sync triggers ahead of migrations.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Sized for seven columns. derivedKey has key position 1 and the rest have 0. A
                // single change, such as making name NOT NULL in the CREATE statement but not
                // here, would fail validation.
                HashMap<String, TableInfo.Column> _columnsProgramPreferences = new HashMap(7);
                _columnsProgramPreferences.put("derivedKey", new TableInfo.Column("derivedKey", "TEXT", true, 1, (String)null, 1));
                _columnsProgramPreferences.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, (String)null, 1));
                _columnsProgramPreferences.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, (String)null, 1));
                _columnsProgramPreferences.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, (String)null, 1));
                // Marked nullable to match the columns created without NOT NULL, as are photoUri
                // and name.
                _columnsProgramPreferences.put("photoUri", new TableInfo.Column("photoUri", "TEXT", false, 0, (String)null, 1));
                _columnsProgramPreferences.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                _columnsProgramPreferences.put("iconResourceIdentifier", new TableInfo.Column("iconResourceIdentifier", "TEXT", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProgramPreferences = new HashSet(0);
                HashSet<TableInfo.Index> _indicesProgramPreferences = new HashSet(0);
                TableInfo _infoProgramPreferences = new TableInfo("ProgramPreferences", _columnsProgramPreferences, _foreignKeysProgramPreferences, _indicesProgramPreferences);
                TableInfo _existingProgramPreferences = TableInfo.read(db, "ProgramPreferences");
                // A mismatch returns false with the expected and found definitions, and Room
                // refuses to open the database.
                if (!_infoProgramPreferences.equals(_existingProgramPreferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProgramPreferences(com.dornevia.android.sdk.storage.models.ProgramPreferences).\n Expected:\n" + _infoProgramPreferences + "\n" + " Found:\n" + _existingProgramPreferences);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }

            // No FTS triggers or views to rebuild after migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "8676c0c9a38dd05695c4760a959328ba", "fd081cc0a35d006b56ed66e4d64ee99c");
        // A null name opens an in-memory database. Otherwise the name picks the file.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, ProgramPreferences is the only table observed for
        // changes.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"ProgramPreferences"});
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration permits it.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // If the delete throws, setTransactionSuccessful is never reached and endTransaction
            // rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ProgramPreferences`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Flushes the write-ahead log into the main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is illegal inside a transaction, so it runs only when no outer transaction is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Registers the list returned by ProgramPreferenceDaoImpl.getEmptyClassList as the
        // converters that ProgramPreferencesDao requires.
        _typeConvertersMap.put(ProgramPreferencesDao.class, ProgramPreferenceDaoImpl.getEmptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public ProgramPreferencesDao programPreferencesDao() {
        // Lock-free return once built. The synchronized re-check ensures that concurrent first
        // calls share one DAO.
        if (this._programPreferencesDao != null) {
            return this._programPreferencesDao;
        } else {
            synchronized(this) {
                if (this._programPreferencesDao == null) {
                    this._programPreferencesDao = new ProgramPreferenceDaoImpl(this);
                }

                return this._programPreferencesDao;
            }
        }
    }
}
