/*
 * Opens the SQLite database that holds the in-app feedback surveys through Room. createOpenHelper
 * wires a callback that creates, drops and validates the survey table and stores IDENTITY_HASH in
 * room_master_table, so opening can compare it. The invalidation tracker watches the survey table
 * so that observers hear of writes, and the DAO is created once and shared.
 */
package com.dornevia.android.pa.inappfeedback.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database with the survey table, in the form Room generates.
 */
public final class InAppFeedbackDatabase_Impl extends InAppFeedbackDatabase {
  /**
   * Each row pairs a table name with its CREATE statement; create, drop, validate and clear all
   * loop over this array, so a table added here is covered by every step.
   */
  private static final String[][] TABLES = {
      {"survey", "CREATE TABLE IF NOT EXISTS `survey` (`status` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))"}
  };

  private static final String IDENTITY_HASH = "2b7e9d0c4a1f3e5d6c8b9a0f1e2d3c4b";

  private volatile SurveyDao _surveyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the same hash is passed as both the identity hash and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          _db.execSQL(table[1]);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle in the base class and sets up invalidation tracking on that same
        // connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          // A table that does not exist reads back with no columns, so an empty column set marks
          // it missing and fails validation with the table's name.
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "survey");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the whole clear back.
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
  public SurveyDao getFeedbackDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside it stops two threads from each creating a SurveyDao_Impl.
    if (_surveyDao == null) {
      synchronized (this) {
        if (_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
      }
    }
    return _surveyDao;
  }
}
