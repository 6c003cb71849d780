/*
 * Sealed base for consent request targets; subclasses supply queryName.
 */
package com.dornevia.android.pa.consent2

sealed class Target(private val name: String) {
    abstract val queryName: String
}
