/*
 * A base ViewModel that holds a coroutine scope owner, an analytics tracker and an extras Bundle.
 * Activity result launchers are registered and looked up through a
 * SimpleActivityResultLauncherStore, keyed by any object tag.
 */
package com.dornevia.android.pa.ui.base

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

open class SimpleViewModel(
    val coroutineProvider: CoroutineScopeOwner,
    val trackerManager: AppAnalyticsTracker
) : ViewModel(), LifecycleObserver {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var extras: Bundle

    private val launcherRegistry =
        SimpleActivityResultLauncherStore()

    open fun <I> getLauncher(tag: Any): Lazy<ActivityResultLauncher<I>> =
        launcherRegistry.lazyLauncher<I>(tag)

    open fun <I> registerLauncher(key: Any, launcher: ActivityResultLauncher<I>) {
        launcherRegistry.registerLauncher(key, launcher)
    }
}
