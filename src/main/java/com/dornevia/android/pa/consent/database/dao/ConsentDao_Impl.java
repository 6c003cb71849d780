/*
 * Runs the ConsentDao queries against a RoomDatabase. Writes reuse prepared statements built once
 * in the constructor. Every list read goes through queryConsents and every count through
 * queryCount, and both close the cursor and release the query on every path. Each write runs in
 * its own transaction, and each call first checks that it is not inside a suspending transaction.
 */
package com.dornevia.android.pa.consent.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.pa.consent2.Consent;

import java.util.ArrayList;
import java.util.List;

/**
 * ConsentDao over the Consent table, in the form Room generates.
 */
public final class ConsentDao_Impl implements ConsentDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every entity of an insertAll call.
   */
  private final EntityInsertionAdapter<Consent> __insertionAdapterOfConsent;

  /**
   * SharedSQLiteStatement hands out one compiled statement at a time, and update acquires and
   * releases it around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHcpConsent;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacyPolicy;

  public ConsentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsent = new EntityInsertionAdapter<Consent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so AUTOINCREMENT assigns a fresh id. A Consent
        // with id 0 becomes a new row, while one with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Consent` (`id`,`language`,`type`,`text`,`hcpConsent`,`privacyPolicy`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consent value) {
        // Bind positions 1 to 6 follow the column order in the INSERT text above.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getLanguage());
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getText());
        stmt.bindString(5, value.getHcpConsent());
        stmt.bindString(6, value.getPrivacyPolicy());
      }
    };
    this.__preparedStmtOfUpdateHcpConsent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Consent SET hcpConsent = ? WHERE language = ?";
      }
    };
    this.__preparedStmtOfUpdatePrivacyPolicy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Consent SET privacyPolicy = ? WHERE language = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<Consent> consents) {
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction, so if any insert throws, none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConsent.insert(consents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHcpConsent(final String text, final String language) {
    update(__preparedStmtOfUpdateHcpConsent, text, language);
  }

  @Override
  public void updatePrivacyPolicy(final String text, final String language) {
    update(__preparedStmtOfUpdatePrivacyPolicy, text, language);
  }

  private void update(SharedSQLiteStatement statement, String text, String language) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    // Both UPDATE texts take the new text first and the language second, which lets one helper
    // serve both.
    _stmt.bindString(1, text);
    _stmt.bindString(2, language);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and both happen even when the
      // update throws.
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public List<Consent> findAll() {
    return queryConsents(RoomSQLiteQuery.acquire("SELECT * FROM Consent", 0));
  }

  @Override
  public List<Consent> findHcpConsented() {
    return queryConsents(RoomSQLiteQuery.acquire("SELECT * FROM Consent WHERE hcpConsent != ''", 0));
  }

  @Override
  public List<Consent> findPrivacyPolicyAccepted() {
    return queryConsents(RoomSQLiteQuery.acquire("SELECT * FROM Consent WHERE privacyPolicy != ''", 0));
  }

  @Override
  public Consent findByLanguage(final String language) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Consent WHERE language = ? LIMIT 1", 1);
    _statement.bindString(1, language);
    final List<Consent> _result = queryConsents(_statement);
    // An empty result means no row has that language, so null is returned.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int count() {
    return queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Consent", 0));
  }

  @Override
  public int countHcpConsented() {
    return queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Consent WHERE hcpConsent != ''", 0));
  }

  @Override
  public int countByLanguage(final String language) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Consent WHERE language = ?", 1);
    _statement.bindString(1, language);
    return queryCount(_statement);
  }

  private int queryCount(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Consent> queryConsents(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfHcpConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "hcpConsent");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicy");
      // getCount sizes the list up front, and an empty table gives an empty list, never null.
      final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Consent(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLanguage),
            _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfText),
            _cursor.getString(_cursorIndexOfHcpConsent), _cursor.getString(_cursorIndexOfPrivacyPolicy)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool, so it must not be used after this.
      _statement.release();
    }
  }
}
