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

public final class PersonalProgramDatabase_Impl extends PersonalProgramDatabase {
    /**
     * Set once, under the lock in personalProgramDao. It is volatile so that the unsynchronized
     * first read sees a fully built ProgramDao.
     */
    private volatile PersonalProgramDao _personalProgramDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Suppose a file was written at version 1. Opening it makes Room look for a 1-to-2
        // migration in the configuration, or drop and recreate the tables when destructive
        // fallback is allowed.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Both tables use AUTOINCREMENT ids, so SQLite never reuses an id, even after its
                // row is deleted. programType is the only column here without NOT NULL, so
                // inserting a null volume, finetuning or wupsLearning fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HaDeviceProgram` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programKey` INTEGER NOT NULL, `location` INTEGER NOT NULL, `icon` INTEGER NOT NULL, `basedOnProgramKey` INTEGER NOT NULL, `programTemplate` INTEGER NOT NULL, `programType` INTEGER, `longKey` INTEGER NOT NULL, `streamingProgram` INTEGER NOT NULL, `smartSpeakA` INTEGER NOT NULL, `smartSpeakB` INTEGER NOT NULL, `progVcMode` INTEGER NOT NULL, `micOn` INTEGER NOT NULL, `volume` TEXT NOT NULL, `mute` INTEGER NOT NULL, `ppStack` INTEGER NOT NULL, `finetuning` TEXT NOT NULL, `volumeSteps` INTEGER NOT NULL, `soundInVolumeSteps` INTEGER NOT NULL, `wupsLearning` TEXT NOT NULL, `creationTimeStamp` INTEGER NOT NULL, `usageCount` INTEGER NOT NULL, `personalProgramType` INTEGER NOT NULL, `derivedKey` TEXT NOT NULL)");
                // There is no foreign key to HaDeviceProgram. Deleting a program therefore leaves
                // any ProgramWithSide rows with that programId in place at the database level.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramWithSide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` INTEGER NOT NULL, `programKey` INTEGER NOT NULL, `side` INTEGER NOT NULL, `deviceId` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored hash with the first hash passed to RoomOpenHelper each
                // time it opens the file. The two must stay identical.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfdeb1a2af82b769a5be154388967fd2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Both tables are dropped before the callbacks hear of the destructive migration.
                // Room then calls createAllTables to rebuild them empty.
                _db.execSQL("DROP TABLE IF EXISTS `HaDeviceProgram`");
                _db.execSQL("DROP TABLE IF EXISTS `ProgramWithSide`");
                // Skipped when no RoomDatabase.Callback was registered, because mCallbacks is then
                // null.
                if (PersonalProgramDatabase_Impl.this.mCallbacks != null) {
                    int _size = PersonalProgramDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)PersonalProgramDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Called only for a newly created file, after both tables and the master row
                // exist.
                if (PersonalProgramDatabase_Impl.this.mCallbacks != null) {
                    int _size = PersonalProgramDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)PersonalProgramDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The shared mDatabase field must hold the open database before
                // internalInitInvalidationTracker uses it. Only then are user callbacks notified.
                PersonalProgramDatabase_Impl.this.mDatabase = _db;
                PersonalProgramDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (PersonalProgramDatabase_Impl.this.mCallbacks != null) {
                    int _size = PersonalProgramDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)PersonalProgramDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before migrations.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Sized for the 24 columns created above. Every entry must mirror the CREATE
                // statement exactly, because any difference in type, nullability or key position
                // fails validation and blocks the open.
                HashMap<String, TableInfo.Column> _columnsHaDeviceProgram = new HashMap(24);
                // id is the only key column, at position 1. Every other column uses position 0.
                _columnsHaDeviceProgram.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                _columnsHaDeviceProgram.put("programKey", new TableInfo.Column("programKey", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("location", new TableInfo.Column("location", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("basedOnProgramKey", new TableInfo.Column("basedOnProgramKey", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("programTemplate", new TableInfo.Column("programTemplate", "INTEGER", true, 0, (String)null, 1));
                // The not-null flag is false here, matching the single column created without NOT
                // NULL.
                _columnsHaDeviceProgram.put("programType", new TableInfo.Column("programType", "INTEGER", false, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("longKey", new TableInfo.Column("longKey", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("streamingProgram", new TableInfo.Column("streamingProgram", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("smartSpeakA", new TableInfo.Column("smartSpeakA", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("smartSpeakB", new TableInfo.Column("smartSpeakB", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("progVcMode", new TableInfo.Column("progVcMode", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("micOn", new TableInfo.Column("micOn", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("ppStack", new TableInfo.Column("ppStack", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("finetuning", new TableInfo.Column("finetuning", "TEXT", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("volumeSteps", new TableInfo.Column("volumeSteps", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("soundInVolumeSteps", new TableInfo.Column("soundInVolumeSteps", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("wupsLearning", new TableInfo.Column("wupsLearning", "TEXT", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("creationTimeStamp", new TableInfo.Column("creationTimeStamp", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("personalProgramType", new TableInfo.Column("personalProgramType", "INTEGER", true, 0, (String)null, 1));
                _columnsHaDeviceProgram.put("derivedKey", new TableInfo.Column("derivedKey", "TEXT", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHaDeviceProgram = new HashSet(0);
                HashSet<TableInfo.Index> _indicesHaDeviceProgram = new HashSet(0);
                TableInfo _infoHaDeviceProgram = new TableInfo("HaDeviceProgram", _columnsHaDeviceProgram, _foreignKeysHaDeviceProgram, _indicesHaDeviceProgram);
                TableInfo _existingHaDeviceProgram = TableInfo.read(db, "HaDeviceProgram");
                // Tables are checked in order, and the first mismatch returns at once. If both
                // tables differ, only HaDeviceProgram is reported.
                if (!_infoHaDeviceProgram.equals(_existingHaDeviceProgram)) {
                    // Room raises this message when it refuses to open the database. The text
                    // contains both the expected and the found table definitions.
                    return new RoomOpenHelper.ValidationResult(false, "HaDeviceProgram(com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram).\n Expected:\n" + _infoHaDeviceProgram + "\n" + " Found:\n" + _existingHaDeviceProgram);
                } else {
                    // Reached only when HaDeviceProgram matches. The map is sized for
                    // ProgramWithSide's five columns.
                    HashMap<String, TableInfo.Column> _columnsProgramWithSide = new HashMap(5);
                    _columnsProgramWithSide.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                    _columnsProgramWithSide.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, (String)null, 1));
                    _columnsProgramWithSide.put("programKey", new TableInfo.Column("programKey", "INTEGER", true, 0, (String)null, 1));
                    _columnsProgramWithSide.put("side", new TableInfo.Column("side", "INTEGER", true, 0, (String)null, 1));
                    _columnsProgramWithSide.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, (String)null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysProgramWithSide = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesProgramWithSide = new HashSet(0);
                    TableInfo _infoProgramWithSide = new TableInfo("ProgramWithSide", _columnsProgramWithSide, _foreignKeysProgramWithSide, _indicesProgramWithSide);
                    TableInfo _existingProgramWithSide = TableInfo.read(db, "ProgramWithSide");
                    // Fails if, for example, deviceId were nullable on disk, because the expected
                    // column is not-null.
                    if (!_infoProgramWithSide.equals(_existingProgramWithSide)) {
                        return new RoomOpenHelper.ValidationResult(false, "ProgramWithSide(com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramWithSide).\n Expected:\n" + _infoProgramWithSide + "\n" + " Found:\n" + _existingProgramWithSide);
                    } else {
                        // Both tables match, so the open may proceed.
                        return new RoomOpenHelper.ValidationResult(true, (String)null);
                    }
                }
            }

            // Left empty because no FTS triggers or views need rebuilding after migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "bfdeb1a2af82b769a5be154388967fd2", "edae925d60b9d5d731abd336d8f29511");
        // configuration.name selects the database file. A null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist. A write to either listed table notifies only the
        // observers of that table.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"HaDeviceProgram", "ProgramWithSide"});
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // Both deletes share one transaction, so a failure in the second rolls back the first.
            // Either both tables end up empty or neither changes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HaDeviceProgram`");
            _db.execSQL("DELETE FROM `ProgramWithSide`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint flushes the write-ahead log so that VACUUM can compact the main
            // file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When a caller's outer transaction remains
            // open after endTransaction, compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // The converter list registered for PersonalProgramDao comes from ProgramDao, the class
        // that personalProgramDao instantiates.
        _typeConvertersMap.put(PersonalProgramDao.class, ProgramDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PersonalProgramDao personalProgramDao() {
        // Returns without locking once set. The re-check inside the synchronized block keeps a
        // single instance when two threads arrive together.
        if (this._personalProgramDao != null) {
            return this._personalProgramDao;
        } else {
            synchronized(this) {
                if (this._personalProgramDao == null) {
                    // The concrete DAO is constructed with this database instance.
                    this._personalProgramDao = new ProgramDao(this);
                }

                return this._personalProgramDao;
            }
        }
    }
}
