/*
 * Stores and reads ProgramPreferences rows in the ProgramPreferences table through Room. The
 * constructor builds one insertion adapter, one update adapter and four shared statements, and
 * both adapters fill the seven columns through bindEntity in COLUMNS order. Every write first
 * asserts that it is not inside a suspending transaction, then runs its statement in its own
 * transaction, which is marked successful only after the statement returns, so an exception ends
 * the transaction without commit. Every read goes through the private query helper, which maps
 * each cursor row to a ProgramPreferences and always closes the cursor and releases the query.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.sdk.storage.models.ProgramPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ProgramPreferencesDao implementation in the form Room generates it (ProgramPreferencesDao_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramPreferenceDaoImpl extends ProgramPreferencesDao {
  // Column order must match bind indices 1 to 7 in bindEntity and the seven placeholders of the
  // insert; changing one without the others writes values into the wrong columns.
  private static final String COLUMNS = "`derivedKey`,`programId`,`latitude`,`longitude`,`photoUri`,`name`,`iconResourceIdentifier`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgramPreferences> __insertionAdapterOfProgramPreferences;

  private final EntityDeletionOrUpdateAdapter<ProgramPreferences> __updateAdapterOfProgramPreferences;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDerivedKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoUri;

  public ProgramPreferenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramPreferences = new EntityInsertionAdapter<ProgramPreferences>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint violation throws out of the adapter, so insert ends its
        // transaction without reaching setTransactionSuccessful.
        return "INSERT OR ABORT INTO `ProgramPreferences` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramPreferences value) {
        bindEntity(stmt, value);
      }
    };
    this.__updateAdapterOfProgramPreferences = new EntityDeletionOrUpdateAdapter<ProgramPreferences>(__db) {
      @Override
      public String createQuery() {
        // The SET key and the WHERE key both come from getDerivedKey, so the key is rewritten to
        // itself and a row is matched only by its existing key.
        return "UPDATE OR ABORT `ProgramPreferences` SET `derivedKey` = ?,`programId` = ?,`latitude` = ?,`longitude` = ?,`photoUri` = ?,`name` = ?,`iconResourceIdentifier` = ? WHERE `derivedKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramPreferences value) {
        bindEntity(stmt, value);
        // Index 8 is the WHERE placeholder, after the seven SET values that bindEntity fills.
        bindString(stmt, 8, value.getDerivedKey());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ProgramPreferences";
      }
    };
    this.__preparedStmtOfDeleteByDerivedKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null key is bound as NULL, and NULL == NULL is not true in SQL, so deleting by a null
        // key removes no rows.
        return "DELETE FROM ProgramPreferences WHERE derivedKey == ?";
      }
    };
    this.__preparedStmtOfUpdateLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Longitude is parameter 1 and latitude parameter 2, the reverse of the column order in
        // COLUMNS; updateLocation binds them in this order.
        return "UPDATE ProgramPreferences SET longitude = ?, latitude = ? WHERE derivedKey == ?";
      }
    };
    this.__preparedStmtOfUpdatePhotoUri = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ProgramPreferences SET photoUri = ? WHERE derivedKey == ?";
      }
    };
  }

  // Turns a Java null into SQL NULL, so nullable text fields are stored as NULL.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Latitude and longitude are primitive doubles here, so they are always bound as numbers and
  // never as NULL.
  private static void bindEntity(SupportSQLiteStatement stmt, ProgramPreferences value) {
    bindString(stmt, 1, value.getDerivedKey());
    bindString(stmt, 2, value.getProgramId());
    stmt.bindDouble(3, value.getLatitude());
    stmt.bindDouble(4, value.getLongitude());
    bindString(stmt, 5, value.getPhotoUri());
    bindString(stmt, 6, value.getName());
    bindString(stmt, 7, value.getIconResourceIdentifier());
  }

  @Override
  public void insert(final ProgramPreferences programPreferences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramPreferences.insert(programPreferences);
      // Reached only if the insert did not throw; otherwise the finally block ends the transaction
      // without commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProgramPreferences programPreferences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key that matches no row changes nothing and raises no error; the row count from handle
      // is not returned.
      __updateAdapterOfProgramPreferences.handle(programPreferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProgramPreferences findByDerivedKey(String derivedKey) {
    final String _sql = "SELECT * FROM ProgramPreferences WHERE derivedKey == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // For a null key no row can match, so the method returns null.
    if (derivedKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, derivedKey);
    }
    final List<ProgramPreferences> _rows = query(_statement);
    // When several rows match, only the first in cursor order is returned; no match gives null.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<ProgramPreferences> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM ProgramPreferences", 0));
  }

  @Override
  public List<ProgramPreferences> getWithLocation() {
    // Only rows whose latitude is exactly -181.0 are left out; any other value, 0.0 included,
    // counts as having a location.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM ProgramPreferences WHERE latitude <> -181.0", 0));
  }

  private List<ProgramPreferences> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, so the column order of SELECT * does
      // not matter; a missing column throws.
      final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconResourceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResourceIdentifier");
      // The row count only sizes the list in advance; the loop still adds one entry per row.
      final List<ProgramPreferences> _result = new ArrayList<ProgramPreferences>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpDerivedKey = _cursor.isNull(_cursorIndexOfDerivedKey) ? null : _cursor.getString(_cursorIndexOfDerivedKey);
        final String _tmpProgramId = _cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getString(_cursorIndexOfProgramId);
        final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpPhotoUri = _cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpIconResourceIdentifier = _cursor.isNull(_cursorIndexOfIconResourceIdentifier) ? null : _cursor.getString(_cursorIndexOfIconResourceIdentifier);
        _result.add(new ProgramPreferences(_tmpDerivedKey, _tmpProgramId, _tmpLatitude, _tmpLongitude, _tmpPhotoUri, _tmpName, _tmpIconResourceIdentifier));
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query runs even when mapping a row throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // each acquire is paired with a release on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByDerivedKey(String derivedKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDerivedKey.acquire();
    // Bound before the transaction begins; a null key binds NULL and deletes nothing.
    bindString(_stmt, 1, derivedKey);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDerivedKey.release(_stmt);
    }
  }

  @Override
  public void deleteByDerivedKeys(String[] derivedKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ProgramPreferences WHERE derivedKey IN (");
    // Adds one placeholder per key, e.g. three keys give "IN (?,?,?)"; an empty array gives "IN
    // ()" with nothing to bind.
    StringUtil.appendPlaceholders(_stringBuilder, derivedKeys.length);
    _stringBuilder.append(")");
    // Compiled anew on each call, since the SQL text varies with the number of keys and a shared
    // statement cannot be reused.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // Placeholders are numbered from 1 in array order, so the key at array index i goes to
    // parameter i + 1.
    int _argIndex = 1;
    for (String _item : derivedKeys) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLocation(String derivedKey, Double lng, Double lat) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
    // The boxed Double allows NULL here, unlike bindEntity, which always binds a number.
    if (lng == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindDouble(1, lng);
    }
    if (lat == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindDouble(2, lat);
    }
    bindString(_stmt, 3, derivedKey);
    __db.beginTransaction();
    try {
      // The count of changed rows, 0 when no row has the key, is captured before commit and
      // returned after the finally block ends the transaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocation.release(_stmt);
    }
  }

  @Override
  public int updatePhotoUri(String derivedKey, String photoUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoUri.acquire();
    // The new URI is parameter 1 and the key parameter 2, matching the SET and WHERE order of the
    // shared statement.
    bindString(_stmt, 1, photoUri);
    bindString(_stmt, 2, derivedKey);
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, 0 for an unknown or null key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePhotoUri.release(_stmt);
    }
  }

  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
