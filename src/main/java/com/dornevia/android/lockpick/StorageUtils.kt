/*
 * Reads the app's own SharedPreferences files and SQLite databases from its data directory and
 * turns their contents into JSON. File discovery lists the databases and shared_prefs folders
 * under that directory. A database file is opened read-only, its table names come from
 * sqlite_master, and each table is read with SELECT * into an array of rows. StorageUtils only
 * forwards to the extension functions so callers can reach them through one object.
 */
package com.dornevia.android.lockpick

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Base64
import android.os.Build
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

fun Context.getAllDatabaseFiles(): List<File> {
    // Skips the write-ahead log and shared memory files next to each database
    return listFiles(getDatabasesPath(this))
            .filter { it.extension.endsWith("-wal").not() && it.extension.endsWith("-shm").not() }
}

fun Context.getAllSharedPreferenceFiles(): List<File> {
    return listFiles(getSharedPrefsPath(this))
}

private fun getDatabasesPath(context: Context) =
        getDataDir(context) + "/databases/"

/**
 * From API 17 on, the path comes from applicationInfo.dataDir; before that it is the parent of
 * filesDir.
 */
private fun getDataDir(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.applicationInfo.dataDir
        } else {
            context.filesDir.parent
        }

private fun getSharedPrefsPath(context: Context) =
        getDataDir(context) + "/shared_prefs/"

fun listFiles(dirPath: String): List<File> {
    val dir = File(dirPath)
    // A missing directory, or a null result from listFiles, gives an empty list instead of
    // failing.
    return if (dir.exists())
        dir.listFiles()?.toList() ?: emptyList()
    else emptyList()
}

fun SharedPreferences.toJson(): JSONObject {
    val json = JSONObject()
    // A value whose type matches no branch, null included, is left out of the JSON; a string set
    // becomes a JSONArray.
    all.forEach { (key, value) ->

            when(value) {
                is String -> json.put(key, value)
                is Int -> json.put(key, value)
                is Long -> json.put(key, value)
                is Float -> json.put(key, value)
                is Boolean -> json.put(key, value)
                is Set<*> -> json.put(key, JSONArray(value))
            }

    }

    return json
}

fun File.asDatabase(): SQLiteDatabase {
    // The caller owns the returned database and must close it.
    return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
}


fun SQLiteDatabase.getTables(): List<String> {
    val cursor = rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
    val tablesList = mutableListOf<String>()
    if (cursor.moveToFirst()){
        while (!cursor.isAfterLast) {
            val tableName = cursor.getString(cursor.getColumnIndex("name"))
            tablesList.add(tableName);
            cursor.moveToNext();
        }
    }
    cursor.close();
    return tablesList
}

fun SQLiteDatabase.toJson(): JSONObject {
    val json = JSONObject()
    json.put("name", File(this.path).name)
    json.put("version", this.version)

    // After the name and version keys, one key is added per table; cursorToJson closes each cursor
    // it is given.
    getTables().forEach { tableName ->
        val cursor = tableAsCursor(tableName)

        json.put(tableName, cursorToJson(cursor))
    }

    return json;
}

private fun SQLiteDatabase.tableAsCursor(tableName: String): Cursor {
    // Quoted identifier, so a table name cannot change the statement
    val selectQuery = "SELECT * FROM \"${tableName.replace("\"", "\"\"")}\""
    return rawQuery(selectQuery, null)
}

private fun cursorToJson(cursor: Cursor): JSONArray {
    val resultSet = JSONArray();
    // An empty table gives an empty array. Otherwise the first element is the column-name array
    // and each following element is one row in column order.
    if (cursor.moveToFirst()) {
        resultSet
                .put(JSONArray(cursor.columnNames))
        while (!cursor.isAfterLast) {
            val rowArray = JSONArray()
            val totalColumn: Int = cursor.columnCount
            for (i in 0 until totalColumn) {
                    // Every column is read with getString, so numbers come out as text; blobs are Base64.
                    rowArray.put(try {
                        cursor.getString(i)
                    } catch (e: SQLiteException) {
                        Base64.encodeToString(cursor.getBlob(i), Base64.NO_WRAP)
                    })

            }
            resultSet.put(rowArray);
            cursor.moveToNext();
        }
    }
    cursor.close();
    return resultSet;
}

/**
 * The calls the LockPick screens make, under one name.
 */
object StorageUtils {
    fun getAllDatabaseFiles(context: Context) = context.getAllDatabaseFiles()

    fun getAllSharedPreferenceFiles(context: Context) = context.getAllSharedPreferenceFiles()

    fun asDatabase(file: File) = file.asDatabase()

    fun toJson(prefs: SharedPreferences) = prefs.toJson()

    fun toJson(db: SQLiteDatabase) = db.toJson()
}
