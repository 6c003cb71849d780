/*
 * Opens one SQLite database holding the Consent, User and events tables and hands out one DAO for
 * each. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and checks the
 * tables listed in TABLES. Adding a table therefore means adding a row there and adding its name
 * in createInvalidationTracker. The DAO getters build each DAO on first use and then keep
 * returning that same instance, and each DAO runs its SQL through this database.
 */
package com.dornevia.android.pa.consent.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dornevia.android.pa.consent.database.dao.ConsentDao;
import com.dornevia.android.pa.consent.database.dao.ConsentDao_Impl;
import com.dornevia.android.pa.consent.database.dao.UserDao;
import com.dornevia.android.pa.consent.database.dao.UserDaoImpl;
import com.dornevia.android.pa.datacollection.database.dao.EventDao;
import com.dornevia.android.pa.datacollection.database.dao.EventDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database with the Consent, User and events tables, in the form Room generates.
 */
public final class ConsentDatabase_Impl extends ConsentDatabase {
  /**
   * Each row pairs a table name with its CREATE statement; creating, dropping, validating and
   * clearing all walk this array in the same order.
   */
  private static final String[][] TABLES = {
      {"Consent", "CREATE TABLE IF NOT EXISTS `Consent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT NOT NULL, `type` TEXT NOT NULL, `text` TEXT NOT NULL, `hcpConsent` TEXT NOT NULL, `privacyPolicy` TEXT NOT NULL)"},
      {"User", "CREATE TABLE IF NOT EXISTS `User` (`idFromHa` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `dorneviaAccepted` INTEGER NOT NULL, `hcpAccepted` INTEGER NOT NULL, `isHcpEnabled` INTEGER NOT NULL, `hcpAcceptanceDate` INTEGER NOT NULL, PRIMARY KEY(`idFromHa`))"},
      {"events", "CREATE TABLE IF NOT EXISTS `events` (`timestamp` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `anonymous` TEXT NOT NULL, `personal` TEXT NOT NULL, `processed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"}
  };

  /**
   * Written into room_master_table when the tables are created, and passed as both expected
   * hashes, so Room can compare the schema on disk with this code when the database opens.
   */
  private static final String IDENTITY_HASH = "6c1f2a4e0b9d4f7e8a3c5d2b1e0f9a87";

  private volatile ConsentDao _consentDao;

  private volatile EventDao _eventDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version RoomOpenHelper checks against the version stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          _db.execSQL(table[1]);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps a single row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          // Only the tables named in TABLES are dropped; room_master_table stays.
          _db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Stores the opened database in mDatabase and starts change tracking, so observers learn
        // of writes from this point on.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          // TableInfo.read returns no columns for a table that does not exist, so a missing table
          // fails validation and the message names it.
          if (TableInfo.read(_db, table[0]).columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, table[0] + " is missing");
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified for exactly these three table names, which match TABLES; there are no
    // shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Consent", "User", "events");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this off it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure leaves every table as it was. DELETE keeps
      // the AUTOINCREMENT counters, so new ids continue after the old ones.
      super.beginTransaction();
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ConsentDao getConsentDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from building two instances. The other two getters
    // follow the same pattern.
    if (_consentDao == null) {
      synchronized (this) {
        if (_consentDao == null) {
          _consentDao = new ConsentDao_Impl(this);
        }
      }
    }
    return _consentDao;
  }

  @Override
  public EventDao getDataCollectionDao() {
    if (_eventDao == null) {
      synchronized (this) {
        if (_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
      }
    }
    return _eventDao;
  }

  @Override
  public UserDao getConsentSettingsDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
      }
    }
    return _userDao;
  }
}
