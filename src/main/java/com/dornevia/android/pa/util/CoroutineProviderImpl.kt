/*
 * Each read of job makes a new SupervisorJob, and each read of scope a new scope combining
 * defaultContext with it.
 */
package com.dornevia.android.pa.util

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class CoroutineProviderImpl : CoroutineScopeOwner{

    override val job: Job get() = SupervisorJob()

    override val scope: CoroutineScope get() = CoroutineScope(defaultContext + job)
}
