/*
 * Stores paired devices in the InAppPairingDevice table of a Room database and reads them back,
 * with each public method returning its result through CoroutinesRoom.execute or Room's
 * withTransaction. Writes run inside a database transaction: inserts go through one insertion
 * adapter, the fixed deletes and the address update go through executeStatement, and deleteNotIn
 * uses a statement built for its argument count. Reads acquire a pooled query, and readDevices
 * turns the rows into InAppPairingDevice objects with the same three converters the insert binding
 * uses, so both directions share one encoding of fitting mode, side and price point.
 */
package com.dornevia.android.sdk.hearigaids.ble.pairing.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.sdk.connection2.ChannelMode;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.FittingModeConverter;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.HaPricePointConverter;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.SideConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * InAppPairingDao implementation in the form Room generates it for suspending DAO methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppPairingDao_Impl extends InAppPairingDao {
  private final RoomDatabase __db;

  // Shared by insertDevice and insertDevices; its INSERT OR REPLACE overwrites any existing row
  // with the same address, since address is the primary key.
  private final EntityInsertionAdapter<InAppPairingDevice> __insertionAdapterOfInAppPairingDevice;

  // One instance of each converter serves both the binding in the insertion adapter and the
  // decoding in readDevices.
  private final FittingModeConverter __fittingModeConverter = new FittingModeConverter();

  private final SideConverter __sideConverter = new SideConverter();

  private final HaPricePointConverter __haPricePointConverter = new HaPricePointConverter();

  // Each SharedSQLiteStatement compiles its SQL once and hands out the compiled statement through
  // acquire, which executeStatement pairs with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExcept;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOtherAddress;

  public InAppPairingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppPairingDevice = new EntityInsertionAdapter<InAppPairingDevice>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 used in bind below.
        return "INSERT OR REPLACE INTO `InAppPairingDevice` (`address`,`name`,`fittingMode`,`side`,`familyModel`,`pricePoint`,`privateLabel`,`otherAddress`,`msdVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InAppPairingDevice entity) {
        bindString(stmt, 1, entity.getAddress());
        bindString(stmt, 2, entity.getName());
        // Fitting mode and side are stored as the integers their converters produce, bound as
        // longs.
        stmt.bindLong(3, __fittingModeConverter.fromFittingMode(entity.getFittingMode()));
        stmt.bindLong(4, __sideConverter.fromSide(entity.getSide()));
        stmt.bindLong(5, entity.getFamilyModel());
        // The price point converter can return null, which is stored as SQL NULL instead of a
        // number.
        final Integer _pricePoint = __haPricePointConverter.toOrdinal(entity.getPricePoint());
        if (_pricePoint == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _pricePoint);
        }
        bindString(stmt, 7, entity.getPrivateLabel());
        bindString(stmt, 8, entity.getOtherAddress());
        bindString(stmt, 9, entity.getMsdVersion());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM InAppPairingDevice";
      }
    };
    this.__preparedStmtOfDeleteAllExcept = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS NOT treats NULL as a comparable value, so only the row whose address equals the
        // argument survives; because address is never NULL in the table, a null argument removes
        // every row.
        return "DELETE FROM InAppPairingDevice WHERE address IS NOT ?";
      }
    };
    this.__preparedStmtOfUpdateOtherAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two parameters: the new otherAddress first, then the address of the row to change, which
        // is the order updateOtherAddress passes them in.
        return "UPDATE InAppPairingDevice SET otherAddress=? WHERE address = ?";
      }
    };
  }

  // Android's bindString does not accept null, so null values go through bindNull and are stored
  // as SQL NULL.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object replaceAll(final InAppPairingDevice[] devices, final Continuation<? super Unit> $completion) {
    // Runs the inherited replaceAll inside one Room transaction, so its steps commit together or,
    // if any of them throws, roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InAppPairingDao_Impl.super.replaceAll(devices, __cont), $completion);
  }

  @Override
  public Object replacePair(final InAppPairingDevice newFirst, final InAppPairingDevice newSecond, final Continuation<? super Unit> $completion) {
    // Same pattern as replaceAll: the inherited replacePair runs in a single transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InAppPairingDao_Impl.super.replacePair(newFirst, newSecond, __cont), $completion);
  }

  @Override
  public Object insertDevice(final InAppPairingDevice device, final Continuation<? super Unit> $completion) {
    // true asks Room to run the callable in a transaction context; an exception thrown by insert
    // skips setTransactionSuccessful, so endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInAppPairingDevice.insert(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDevices(final List<InAppPairingDevice> devices, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list goes in under one transaction, so a failure partway leaves none of its
          // rows behind; an empty list commits with no change.
          __insertionAdapterOfInAppPairingDevice.insert(devices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Shared body of deleteAll, deleteAllExcept and updateOtherAddress: args are bound in order, the
  // update runs in a transaction, and the compiled statement is released in finally so the next
  // acquire can reuse it.
  private Object executeStatement(final SharedSQLiteStatement statement, final String[] args, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int _i = 0; _i < args.length; _i++) {
          // Bind indexes start at 1, so args[0] fills the first placeholder.
          bindString(_stmt, _i + 1, args[_i]);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // No placeholders, so the argument array is empty and the whole table is emptied.
    return executeStatement(__preparedStmtOfDeleteAll, new String[0], $completion);
  }

  @Override
  public Object deleteAllExcept(final String address, final Continuation<? super Unit> $completion) {
    return executeStatement(__preparedStmtOfDeleteAllExcept, new String[] {address}, $completion);
  }

  @Override
  public Object updateOtherAddress(final String otherAddress, final String deviceIdToBeUpdated, final Continuation<? super Unit> $completion) {
    return executeStatement(__preparedStmtOfUpdateOtherAddress, new String[] {otherAddress, deviceIdToBeUpdated}, $completion);
  }

  @Override
  public Object deleteNotIn(final String[] address, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The SQL is built on each call because the placeholder count follows the array length;
        // three addresses give NOT IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM InAppPairingDevice WHERE address NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, address.length);
        _stringBuilder.append(")");
        // Compiled directly rather than through a SharedSQLiteStatement, since the text changes
        // with the argument count.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        for (int _i = 0; _i < address.length; _i++) {
          bindString(_stmt, _i + 1, address[_i]);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDevice(final String address, final Continuation<? super InAppPairingDevice> $completion) {
    // The statement comes from Room's query pool; readDevices releases it once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InAppPairingDevice WHERE address == ?", 1);
    // A null address is bound as SQL NULL, and == never matches NULL, so the result is then null.
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InAppPairingDevice>() {
      @Override
      public InAppPairingDevice call() {
        final List<InAppPairingDevice> _rows = readDevices(_statement);
        // address is the primary key, so at most one row matches; when none matches the result is
        // null.
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, $completion);
  }

  @Override
  public Object getDevices(final Continuation<? super List<InAppPairingDevice>> $completion) {
    // LIMIT 2 caps the result at two devices however many rows the table holds; with no ORDER BY,
    // SQLite picks which two.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InAppPairingDevice LIMIT 2", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InAppPairingDevice>>() {
      @Override
      public List<InAppPairingDevice> call() {
        return readDevices(_statement);
      }
    }, $completion);
  }

  @Override
  public Object countDevices(final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(address) FROM InAppPairingDevice", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty cursor and a NULL count both give 0; COUNT(address) counts only rows whose
          // address is non-null.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          // The cursor is closed and the query released even when reading throws, which returns
          // the statement to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the query and maps every row to an InAppPairingDevice; column positions are looked up by
  // name once, and a missing column throws before any row is read.
  private List<InAppPairingDevice> readDevices(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFittingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "fittingMode");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfFamilyModel = CursorUtil.getColumnIndexOrThrow(_cursor, "familyModel");
      final int _cursorIndexOfPricePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePoint");
      final int _cursorIndexOfPrivateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "privateLabel");
      final int _cursorIndexOfOtherAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAddress");
      final int _cursorIndexOfMsdVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "msdVersion");
      // getCount sizes the list up front to the number of rows.
      final List<InAppPairingDevice> _result = new ArrayList<InAppPairingDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Text columns are checked for NULL first and become null fields.
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        // fittingMode, side and familyModel are read as plain ints with no NULL check, and the
        // converters map each integer back to its enum.
        final ChannelMode _tmpFittingMode = __fittingModeConverter.toFittingMode(_cursor.getInt(_cursorIndexOfFittingMode));
        final Side _tmpSide = __sideConverter.toSide(_cursor.getInt(_cursorIndexOfSide));
        final int _tmpFamilyModel = _cursor.getInt(_cursorIndexOfFamilyModel);
        // A NULL price point reaches fromOrdinal as null, not as 0.
        final HaPricePoint _tmpPricePoint = __haPricePointConverter.fromOrdinal(
            _cursor.isNull(_cursorIndexOfPricePoint) ? null : _cursor.getInt(_cursorIndexOfPricePoint));
        final String _tmpPrivateLabel = _cursor.isNull(_cursorIndexOfPrivateLabel) ? null : _cursor.getString(_cursorIndexOfPrivateLabel);
        final String _tmpOtherAddress = _cursor.isNull(_cursorIndexOfOtherAddress) ? null : _cursor.getString(_cursorIndexOfOtherAddress);
        final String _tmpMsdVersion = _cursor.isNull(_cursorIndexOfMsdVersion) ? null : _cursor.getString(_cursorIndexOfMsdVersion);
        _result.add(new InAppPairingDevice(_tmpAddress, _tmpName, _tmpFittingMode, _tmpSide, _tmpFamilyModel,
            _tmpPricePoint, _tmpPrivateLabel, _tmpOtherAddress, _tmpMsdVersion));
      }
      return _result;
    } finally {
      // Because the query is released here, a RoomSQLiteQuery passed in can be read only once.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are created directly in this class, so none has to be supplied to Room from
    // outside.
    return Collections.emptyList();
  }
}
