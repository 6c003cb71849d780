package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name, for the migrations that work on raw
 * cursors. A missing column throws IllegalArgumentException; a NULL text column reads as null.
 */
public final class CursorColumnReader {

    private CursorColumnReader() {
    }

    public static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static int readInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }
}
