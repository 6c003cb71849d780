/*
 * Builds the Room database behind InAppPairingDao: it creates and validates a single
 * InAppPairingDevice table, forwards open-time events to the registered callbacks, and hands out
 * one lazily made DAO. createOpenHelper supplies the schema and the hooks SQLite calls on create,
 * open and migration. createInvalidationTracker watches that one table, clearAllTables empties it,
 * and getDao returns the shared DAO instance.
 */
package com.dornevia.android.sdk.hearigaids.ble.pairing.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * InAppPairingDatabase implementation in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppPairingDatabase_Impl extends InAppPairingDatabase {
  // volatile so that the double-checked locking in getDao publishes a fully built DAO to other
  // threads.
  private volatile InAppPairingDao _inAppPairingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version given to the delegate; RoomOpenHelper calls the methods below as
    // SQLite creates, opens or migrates the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // address is the primary key, so there is one row per address; privateLabel and
        // otherAddress are the only columns that may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InAppPairingDevice` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `fittingMode` INTEGER NOT NULL, `side` INTEGER NOT NULL, `familyModel` INTEGER NOT NULL, `pricePoint` INTEGER NOT NULL, `privateLabel` TEXT, `otherAddress` TEXT, `msdVersion` TEXT NOT NULL DEFAULT '6', PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity hash that is passed to RoomOpenHelper below; on open Room
        // compares the stored value with it to tell whether the schema matches.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c0f3e1d9a4b7e2f8c6d1a3b5e7f9c2d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // After the table is dropped, each registered callback is told of the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `InAppPairingDevice`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so those
        // callbacks already see a usable database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected schema column by column: type, NOT NULL, primary key position (1 only for
        // address) and default value, all of which must match what createAllTables writes.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(9);
        _columns.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fittingMode", new TableInfo.Column("fittingMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("side", new TableInfo.Column("side", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("familyModel", new TableInfo.Column("familyModel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("pricePoint", new TableInfo.Column("pricePoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("privateLabel", new TableInfo.Column("privateLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("otherAddress", new TableInfo.Column("otherAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default '6' has to match the DEFAULT clause in the CREATE TABLE statement; changing
        // one without the other fails validation.
        _columns.put("msdVersion", new TableInfo.Column("msdVersion", "TEXT", true, 0, "'6'", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("InAppPairingDevice", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "InAppPairingDevice");
        // Any difference in columns, foreign keys or indexes fails validation, and the message
        // lists the expected and the found table descriptions.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "InAppPairingDevice(com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c0f3e1d9a4b7e2f8c6d1a3b5e7f9c2d", "3a1c5e7f9b2d4f6a8c0e2b4d6f8a1c3e");
    // The open helper uses the configured file name and the callback above; the configured factory
    // chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only the one table name is tracked and observers hear
    // only of its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InAppPairingDevice");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InAppPairingDevice`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends so deleted pages reach the main file,
      // and VACUUM is skipped while a transaction is still open because SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no provided converters, so its entry is an empty list.
    _typeConvertersMap.put(InAppPairingDao.class, InAppPairingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both auto-migration methods return new empty collections, so no auto-migration runs.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public InAppPairingDao getDao() {
    // Fast path without locking once the DAO exists; the second check inside synchronized stops
    // two threads from each creating one.
    if (_inAppPairingDao != null) {
      return _inAppPairingDao;
    }
    synchronized (this) {
      if (_inAppPairingDao == null) {
        _inAppPairingDao = new InAppPairingDao_Impl(this);
      }
      return _inAppPairingDao;
    }
  }
}
