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

import com.dornevia.android.gptoolbox.IpSavedState;
import com.dornevia.android.sdk.storage.models.FixMe;
import com.dornevia.android.sdk.storage.models.IpData;
import com.dornevia.android.sdk.storage.models.IpTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IpDataDaoImpl extends IpDataDao {
  // Database that supplies the statements and transactions used by every method here.
  private final RoomDatabase __db;

  // Built once and reused for every insert; binds the four columns in the order createQuery lists
  // them.
  private final EntityInsertionAdapter<IpData> __insertionAdapterOfIpData;

  // One plain converter instance per JSON column, held here so the database need not provide any;
  // see getRequiredConverters.
  private final IpTagConverter __ipTagConverter = new IpTagConverter();

  private final IpSavedStateConverter __ipSavedStateConverter = new IpSavedStateConverter();

  private final FixMeConverter __fixMeConverter = new FixMeConverter();

  // Update adapter whose query binds derivedKey twice: once as the new value and once as the WHERE
  // key.
  private final EntityDeletionOrUpdateAdapter<IpData> __updateAdapterOfIpData;

  // Shared statements are reused across calls; each acquire must be paired with a release, which
  // the finally blocks do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDerivedKey;

  public IpDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIpData = new EntityInsertionAdapter<IpData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IpData` (`derivedKey`,`ipTag`,`ipSavedState`,`fixMe`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IpData value) {
        // Positions 1 to 4 follow the column order in createQuery; a null key, or a null result
        // from a converter, binds SQL NULL.
        if (value.getDerivedKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDerivedKey());
        }
        final String _tmp;
        _tmp = __ipTagConverter.toJson(value.getIpTag());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __ipSavedStateConverter.toJson(value.getIpSavedState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __fixMeConverter.toJson(value.getFixMe());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfIpData = new EntityDeletionOrUpdateAdapter<IpData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IpData` SET `derivedKey` = ?,`ipTag` = ?,`ipSavedState` = ?,`fixMe` = ? WHERE `derivedKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IpData value) {
        // Positions 1 to 4 fill the SET list and position 5 is the WHERE key, both from the same
        // getDerivedKey(). An update can therefore never move a row to a new key; it only rewrites
        // the other three columns of the row that already has that key.
        if (value.getDerivedKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDerivedKey());
        }
        final String _tmp;
        _tmp = __ipTagConverter.toJson(value.getIpTag());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __ipSavedStateConverter.toJson(value.getIpSavedState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __fixMeConverter.toJson(value.getFixMe());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        // With a null derivedKey this binds NULL, and derivedKey = NULL is never true in SQL, so
        // no row is updated.
        if (value.getDerivedKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDerivedKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IpData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDerivedKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IpData WHERE derivedKey == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IpData model) {
    // Fails if a suspending transaction is in progress, because this blocking call would not join
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR ABORT: a constraint violation throws, setTransactionSuccessful is skipped, and
      // endTransaction rolls back before the exception reaches the caller.
      __insertionAdapterOfIpData.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IpData model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's changed-row count is discarded; a model whose key matches no row changes nothing
      // and raises no error.
      __updateAdapterOfIpData.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IpData findByDerivedKey(String derivedKey) {
    final String _sql = "SELECT * FROM IpData WHERE derivedKey == ?";
    // Takes a pooled query with one argument slot; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row under ==, so the method then returns null.
    if (derivedKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, derivedKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
      final int _cursorIndexOfIpTag = CursorUtil.getColumnIndexOrThrow(_cursor, "ipTag");
      final int _cursorIndexOfIpSavedState = CursorUtil.getColumnIndexOrThrow(_cursor, "ipSavedState");
      final int _cursorIndexOfFixMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fixMe");
      final IpData _result;
      // Only the first row is read; an empty result yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpDerivedKey;
        if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
          _tmpDerivedKey = null;
        } else {
          _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
        }
        final IpTag _tmpIpTag;
        final String _tmp;
        // Each JSON column is read as a nullable string and passed to its converter, which turns
        // SQL NULL back into a null field.
        if (_cursor.isNull(_cursorIndexOfIpTag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIpTag);
        }
        _tmpIpTag = __ipTagConverter.fromJson(_tmp);
        final IpSavedState _tmpIpSavedState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIpSavedState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIpSavedState);
        }
        _tmpIpSavedState = __ipSavedStateConverter.fromJson(_tmp_1);
        final FixMe _tmpFixMe;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFixMe)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFixMe);
        }
        _tmpFixMe = __fixMeConverter.fromJson(_tmp_2);
        _result = new IpData(_tmpDerivedKey,_tmpIpTag,_tmpIpSavedState,_tmpFixMe);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading or conversion throws, for
      // example when Gson rejects malformed JSON.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the try and handed back in the finally, after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count returned here is not reported to the caller.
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
    int _argIndex = 1;
    // A null key binds NULL and deletes nothing, because derivedKey == NULL is never true.
    if (derivedKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, derivedKey);
    }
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
  public List<IpData> getAll() {
    // Columns are listed explicitly with aliases, so the index lookups below resolve by these
    // exact names.
    final String _sql = "SELECT `IpData`.`derivedKey` AS `derivedKey`, `IpData`.`ipTag` AS `ipTag`, `IpData`.`ipSavedState` AS `ipSavedState`, `IpData`.`fixMe` AS `fixMe` FROM IpData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
      final int _cursorIndexOfIpTag = CursorUtil.getColumnIndexOrThrow(_cursor, "ipTag");
      final int _cursorIndexOfIpSavedState = CursorUtil.getColumnIndexOrThrow(_cursor, "ipSavedState");
      final int _cursorIndexOfFixMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fixMe");
      // The list is sized to the row count up front; an empty table gives an empty list, never
      // null.
      final List<IpData> _result = new ArrayList<IpData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IpData _item;
        final String _tmpDerivedKey;
        if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
          _tmpDerivedKey = null;
        } else {
          _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
        }
        final IpTag _tmpIpTag;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIpTag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIpTag);
        }
        _tmpIpTag = __ipTagConverter.fromJson(_tmp);
        final IpSavedState _tmpIpSavedState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIpSavedState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIpSavedState);
        }
        _tmpIpSavedState = __ipSavedStateConverter.fromJson(_tmp_1);
        final FixMe _tmpFixMe;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFixMe)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFixMe);
        }
        _tmpFixMe = __fixMeConverter.fromJson(_tmp_2);
        _item = new IpData(_tmpDerivedKey,_tmpIpTag,_tmpIpSavedState,_tmpFixMe);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByDerivedKeys(String[] derivedKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM IpData WHERE derivedKey IN (");
    // A null array throws NullPointerException here, before any SQL is built.
    final int _inputSize = derivedKeys.length;
    // One placeholder per key: with three keys the SQL becomes DELETE FROM IpData WHERE derivedKey
    // IN (?,?,?), and the loop binds positions 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the SQL text depends on the array length, so it cannot be
    // shared like the fixed deletes.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : derivedKeys) {
      // A null element binds NULL, which matches no row inside IN.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns no classes because this implementation builds the converters it needs as its own
  // fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
