/*
 * Stores and reads one User row per idFromHa value in a Room database. Writes either replace the
 * whole row through an insertion adapter or change one column at a time through shared prepared
 * statements. Each of those statements is acquired, bound, run inside a transaction and then
 * released. Reads bind a pooled query, walk the cursor and release it again. ConsentStatus fields
 * pass through the single StatusConverter in both directions, and the boolean isHcpEnabled is
 * stored as 0 or 1.
 */
package com.dornevia.android.pa.consent.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.pa.consent.StatusConverter;
import com.dornevia.android.pa.consent.model.ConsentStatus;
import com.dornevia.android.pa.consent.model.User;

import java.util.Collections;
import java.util.List;

/**
 * Holds no user data itself; its fields are the database handle and statements built once in the
 * constructor and reused by every call.
 */
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCountryCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDorneviaAccepted;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHcpAccepted;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHcpEnabled;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHcpAcceptanceDate;


  /**
   * One instance maps ConsentStatus to the integer stored in dorneviaAccepted and hcpAccepted, and
   * maps it back. Writes and reads both go through it, so stored values round-trip.
   */
  private final StatusConverter __statusConverter = new StatusConverter();

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The six placeholders are bound by position in the column order of this INSERT, so a column
    // added to the list needs a matching bind at the same index. With OR REPLACE, a row that
    // clashes with an existing one on a unique key replaces it, so inserting a User whose key
    // already exists rewrites all six columns.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`idFromHa`,`countryCode`,`dorneviaAccepted`,`hcpAccepted`,`isHcpEnabled`,`hcpAcceptanceDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Null strings are bound with bindNull and only non-null ones go to bindString; every
        // nullable String parameter in this class follows the same pattern.
        if (value.getIdFromHA() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdFromHA());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        stmt.bindLong(3, __statusConverter.fromStatus(value.getDorneviaAccepted()));
        stmt.bindLong(4, __statusConverter.fromStatus(value.getHcpAccepted()));
        final int _tmp;
        // true is stored as 1 and false as 0; findByIdFromHa reads any nonzero value back as true.
        _tmp = value.isHcpEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getHcpAcceptanceDate());
      }
    };
    // Built but not kept; no method of this DAO uses it.
    new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `User` SET `idFromHa` = ?,`countryCode` = ?,`dorneviaAccepted` = ?,`hcpAccepted` = ?,`isHcpEnabled` = ?,`hcpAcceptanceDate` = ? WHERE `idFromHa` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getIdFromHA() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdFromHA());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        stmt.bindLong(3, __statusConverter.fromStatus(value.getDorneviaAccepted()));
        stmt.bindLong(4, __statusConverter.fromStatus(value.getHcpAccepted()));
        final int _tmp;
        _tmp = value.isHcpEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getHcpAcceptanceDate());
        if (value.getIdFromHA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdFromHA());
        }
      }
    };
    // Each SharedSQLiteStatement keeps one SQL string and hands out its compiled statement through
    // acquire; the matching update method gives it back with release.
    this.__preparedStmtOfUpdateCountryCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so idFromHA here names the same
        // column as idFromHa in the INSERT.
        final String _query = "UPDATE User SET countryCode=? WHERE idFromHA = ?";
        return _query;
      }
    };
    // Built but not kept; no method of this DAO uses it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET dorneviaAccepted=?, hcpAccepted = ? WHERE idFromHA = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDorneviaAccepted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET dorneviaAccepted=? WHERE idFromHA = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHcpAccepted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET hcpAccepted = ? WHERE idFromHA = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHcpEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET isHcpEnabled=? WHERE idFromHA = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHcpAcceptanceDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET hcpAcceptanceDate=? WHERE idFromHA = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; the only converter used, StatusConverter, is created by this class
   * itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final User user) {
    // Room throws here if the call comes from inside a suspending transaction, before any database
    // work starts.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction; if it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCountryCode(final String idHa, final String countryCode) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts: position 1 is the new value and position
    // 2 the id, matching the order of placeholders in the UPDATE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountryCode.acquire();
    if (countryCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, countryCode);
    }
    // With a null id the WHERE compares against NULL, which matches no row in SQL, so nothing
    // changes and no error is raised.
    if (idHa == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, idHa);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so an id with no row updates nothing and the
      // caller is not told.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs first to close the transaction, then release returns the shared
      // statement. Both sit in finally, so an update that throws still frees the statement for the
      // next call.
      __db.endTransaction();
      __preparedStmtOfUpdateCountryCode.release(_stmt);
    }
  }

  @Override
  public void updateDorneviaAccepted(final String idHa, final ConsentStatus dorneviaAccepted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDorneviaAccepted.acquire();
    // The status is stored as whatever integer StatusConverter.fromStatus gives, the same mapping
    // used by the insertion adapter and by findByIdFromHa.
    _stmt.bindLong(1, __statusConverter.fromStatus(dorneviaAccepted));
    if (idHa == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, idHa);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDorneviaAccepted.release(_stmt);
    }
  }

  @Override
  public void updateHcpAccepted(final String idHa, final ConsentStatus hcpAccepted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHcpAccepted.acquire();
    // Same flow as updateDorneviaAccepted, but it writes the hcpAccepted column.
    _stmt.bindLong(1, __statusConverter.fromStatus(hcpAccepted));
    if (idHa == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, idHa);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHcpAccepted.release(_stmt);
    }
  }

  @Override
  public void updateHcpEnabled(final String idHa, final boolean hcpEnabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHcpEnabled.acquire();
    final int _tmp;
    _tmp = hcpEnabled ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (idHa == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, idHa);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHcpEnabled.release(_stmt);
    }
  }

  @Override
  public void updateHcpAcceptanceDate(final String idHa, final long hcpAcceptanceDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHcpAcceptanceDate.acquire();
    // The date is stored as the raw long passed in, with no conversion.
    _stmt.bindLong(1, hcpAcceptanceDate);
    if (idHa == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, idHa);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHcpAcceptanceDate.release(_stmt);
    }
  }

  @Override
  public User findByIdFromHa(final String idHa) {
    final String _sql = "SELECT * FROM User WHERE idFromHA = ?";
    // The query comes from Room's shared pool, sized for one argument. It must be released, which
    // the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idHa == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idHa);
    }
    __db.assertNotSuspendingTransaction();
    // false means the result is not copied into memory before use, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any value is read; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfIdFromHa = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromHa");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfDorneviaAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "dorneviaAccepted");
      final int _cursorIndexOfHcpAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "hcpAccepted");
      final int _cursorIndexOfHcpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isHcpEnabled");
      final int _cursorIndexOfHcpAcceptanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hcpAcceptanceDate");
      final User _result;
      // Only the first row is read; when no row matches, including for a null id, the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpIdFromHa;
        if (_cursor.isNull(_cursorIndexOfIdFromHa)) {
          _tmpIdFromHa = null;
        } else {
          _tmpIdFromHa = _cursor.getString(_cursorIndexOfIdFromHa);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final ConsentStatus _tmpDorneviaAccepted;
        final int _tmp;
        // The stored integers are turned back into ConsentStatus values through the same converter
        // used on write.
        _tmp = _cursor.getInt(_cursorIndexOfDorneviaAccepted);
        _tmpDorneviaAccepted = __statusConverter.toStatus(_tmp);
        final ConsentStatus _tmpHcpAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHcpAccepted);
        _tmpHcpAccepted = __statusConverter.toStatus(_tmp_1);
        final boolean _tmpIsHcpEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHcpEnabled);
        // Any nonzero value counts as enabled, e.g. 1 gives true and 0 gives false.
        _tmpIsHcpEnabled = _tmp_2 != 0;
        final long _tmpHcpAcceptanceDate;
        _tmpHcpAcceptanceDate = _cursor.getLong(_cursorIndexOfHcpAcceptanceDate);
        _result = new User(_tmpIdFromHa,_tmpCountryCode,_tmpDorneviaAccepted,_tmpHcpAccepted,_tmpIsHcpEnabled,_tmpHcpAcceptanceDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByIdFromHa(final String idHa) {
    // The count is read from column 0 of the first row; a null id matches nothing and yields 0.
    final String _sql = "SELECT COUNT (*) FROM User WHERE idFromHa= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idHa == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idHa);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getHcpAcceptanceDate(final String idHa) {
    // Returns 0 when no row matches, so a caller cannot tell a missing user from a stored date of
    // 0.
    final String _sql = "SELECT hcpAcceptanceDate FROM User WHERE idFromHa = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idHa == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idHa);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
