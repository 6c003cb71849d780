/*
 * Holds a log report's text together with the file name and subject meant to go with it.
 */
package com.dornevia.android.pa.settings

class LogReport(val logText: String, val fileName: String, val subject: String)
