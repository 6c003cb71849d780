package com.dornevia.android.pa.datacollection.database

/**
 * Type converters of the events table; its columns are all plain types, so it holds none.
 */
class DatabaseContract
