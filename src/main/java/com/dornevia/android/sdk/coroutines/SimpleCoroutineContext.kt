package com.dornevia.android.sdk.coroutines

import android.os.AsyncTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The context DefaultCoroutineProvider hands out under Espresso: it runs the work on AsyncTask's
 * thread pool, which Espresso waits on before it checks the screen.
 */
@Suppress("DEPRECATION")
class SimpleCoroutineContext : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(block)
    }
}
