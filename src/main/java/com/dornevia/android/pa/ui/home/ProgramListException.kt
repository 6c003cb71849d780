/*
 * A Throwable subclass whose message is required and never null.
 */
package com.dornevia.android.pa.ui.home

@Suppress("Unused")
class ProgramListException(override val message: String) : Throwable()
