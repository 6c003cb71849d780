/*
 * Implements EventDao with Room's runtime classes. Inserts go through an insertion adapter that
 * binds each EventEntity to a prepared INSERT, and deleteAll reuses one shared DELETE statement.
 * Both reads build a RoomSQLiteQuery and pass it to queryEvents, which maps the rows back to
 * entities. Each write runs in its own transaction, and every method first asserts that it is not
 * inside a suspending transaction.
 */
package com.dornevia.android.pa.datacollection.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.pa.datacollection.database.EventEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * EventDao over the events table, in the form Room generates.
 */
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL; for example, id 0 inserts NULL while id 7
        // inserts 7. OR ABORT makes any constraint violation fail the statement.
        return "INSERT OR ABORT INTO `events` (`timestamp`,`eventType`,`anonymous`,`personal`,`processed`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindString(2, value.getEventType());
        stmt.bindString(3, value.getAnonymous());
        stmt.bindString(4, value.getPersonal());
        // The flag is stored as 1 or 0, and queryEvents turns any non-zero value back into true.
        stmt.bindLong(5, value.getProcessed() ? 1 : 0);
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM events";
      }
    };
  }

  @Override
  public void insert(final EventEntity event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the shared statement is freed for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EventEntity> getAllEvents() {
    return queryEvents(RoomSQLiteQuery.acquire("SELECT * FROM events ORDER BY timestamp", 0));
  }

  @Override
  public List<EventEntity> getEventsAfter(final long timestamp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE timestamp > ? ORDER BY timestamp", 1);
    _statement.bindLong(1, timestamp);
    return queryEvents(_statement);
  }

  private List<EventEntity> queryEvents(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name, so the mapping does not depend on the order
      // SELECT * returns; a missing column throws before any row is read.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
      final int _cursorIndexOfPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "personal");
      final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item = new EventEntity(_cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.getString(_cursorIndexOfEventType), _cursor.getString(_cursorIndexOfAnonymous),
            _cursor.getString(_cursorIndexOfPersonal), _cursor.getInt(_cursorIndexOfProcessed) != 0);
        // The id is not a constructor argument, so it is set from its own column after
        // construction.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor close and the statement release both run even when mapping throws; an empty
      // result returns an empty list.
      _cursor.close();
      _statement.release();
    }
  }
}
