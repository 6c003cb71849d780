package com.dornevia.android.sdk.devicesettings

import kotlinx.coroutines.CompletableDeferred

/**
 * Holds pending deferred results and completes all of them with one value.
 */
internal class PendingRequests {

    private val pending: MutableList<CompletableDeferred<Any?>> = ArrayList()

    fun completeAll(value: Any?) {
        if (pending.isEmpty()) {
            return
        }
        // Entries whose completion call returns false stay queued; complete returns false for an
        // already completed deferred.
        pending.removeAll {
            if (it is Completable) (it as Completable<Any?>).accept(value) else it.complete(value)
        }
    }
}
