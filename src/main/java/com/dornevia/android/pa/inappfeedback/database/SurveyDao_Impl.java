/*
 * Implements SurveyDao on Room. insert writes a Survey through a prepared INSERT OR REPLACE,
 * turning its status into an integer with StatusConverter, and hasSurvey runs a bound COUNT query
 * and reads the single result.
 */
package com.dornevia.android.pa.inappfeedback.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.pa.consent.result.StatusConverter;
import com.dornevia.android.pa.consent.result.Survey;

/**
 * SurveyDao over the survey table, in the form Room generates.
 */
public final class SurveyDao_Impl implements SurveyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;

  private final StatusConverter __statusConverter = new StatusConverter();

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `survey` (`status`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        // Bind indexes start at 1 and follow the column order in createQuery: status first, id
        // second.
        stmt.bindLong(1, __statusConverter.statusToInt(value.getStatus()));
        stmt.bindString(2, value.getId());
      }
    };
  }

  @Override
  public void insert(final Survey survey) {
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction, and because of OR REPLACE a second Survey with the
    // same id overwrites the stored status instead of failing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurvey.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean hasSurvey(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) > 0 FROM survey WHERE id = ?", 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The COUNT comparison yields one row holding 1 or 0, and an empty cursor also gives false.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally happens even when reading
      // the result throws.
      _cursor.close();
      _statement.release();
    }
  }
}
