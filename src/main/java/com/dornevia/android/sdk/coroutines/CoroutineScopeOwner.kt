/*
 * Supplies default dispatchers and a job to classes that must provide a CoroutineScope.
 */
package com.dornevia.android.sdk.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

interface CoroutineScopeOwner {
    /**
     * The default getter builds a new SupervisorJob on each read, so two reads return different
     * jobs.
     */
    val job: Job
        get() = SupervisorJob()
    val defaultContext: CoroutineContext
        get() = Dispatchers.Default
    val ioContext: CoroutineContext
        get() = Dispatchers.IO
    val mainImmediateContext: CoroutineContext
        get() = Dispatchers.Main.immediate
    
    val scope: CoroutineScope
}
