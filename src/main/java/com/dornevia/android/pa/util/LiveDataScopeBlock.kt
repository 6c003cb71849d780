/*
 * Runs the given block with the LiveDataScope as its receiver and discards the block's result.
 */
package com.dornevia.android.pa.util

import androidx.lifecycle.LiveDataScope

/**
 * Block being run by [LiveDataScope]
 */
internal object LiveDataScopeBlock {
    suspend fun <T> runBlock(liveDataScope: LiveDataScope<T>, block: suspend LiveDataScope<T>.() -> T?) {
        liveDataScope.block()
    }
}
