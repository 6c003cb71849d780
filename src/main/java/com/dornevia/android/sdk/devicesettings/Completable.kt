package com.dornevia.android.sdk.devicesettings

import androidx.core.util.Predicate
import kotlinx.coroutines.CompletableDeferred

/**
 * Extends [`CompletableDeferred`][CompletableDeferred]
 * adding an [`Filter`][Filter] allowing to complete it automatically by invoking a predicate
 */
internal class Completable<T>(
    private val predicate: Predicate<T>
) : CompletableDeferred<T> by CompletableDeferred(), Filter<T> {

    /**
     * Completes on the first value passing the predicate. Later passing values still return true
     * but leave the first result.
     */
    override fun accept(value: T): Boolean {
        return if (predicate.test(value)) {
            complete(value)
            true
        } else {
            false
        }
    }

}
