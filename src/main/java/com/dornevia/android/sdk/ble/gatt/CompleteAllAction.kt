/*
 * Completes the deferred with Unit and returns true whether or not it was already complete.
 */
package com.dornevia.android.sdk.ble.gatt

import kotlinx.coroutines.CompletableDeferred

internal inline fun CompletableDeferred<Unit>.completeUnconditionally(): Boolean =
    complete(Unit).let { true }
