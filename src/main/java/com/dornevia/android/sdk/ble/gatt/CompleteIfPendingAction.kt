/*
 * Completes the deferred with Unit only if it is not yet complete, and returns true in either
 * case.
 */
package com.dornevia.android.sdk.ble.gatt

import kotlinx.coroutines.CompletableDeferred

internal inline fun CompletableDeferred<Unit>.completeIfPending(): Boolean =
    also {
        if (!it.isCompleted)
            it.complete(Unit)
    }.let{ true }
