/*
 * Links a lifecycle to a NavEvent subscription. Registered as a lifecycle observer, it calls
 * startObserving when the configured start event arrives and stopObserving on the stop event,
 * leaving how to subscribe to subclasses. The defaults are ON_RESUME and ON_STOP.
 */
package com.dornevia.android.pa.ui.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dornevia.android.pa.router.NavEvent

abstract class NavEventObserver(
    startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
    stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP
) : LifecycleEventObserver, Observer<NavEvent> {
    private val startEvent: Lifecycle.Event = startObservingOn
    private val stopEvent: Lifecycle.Event = stopObservingOn

    @CallSuper
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event is ignored; if start and stop are the same event, only startObserving
        // runs. Overrides must call super so this dispatch still happens.
        if (event == startEvent) {
            startObserving(source)
        } else if (event == stopEvent) {
            stopObserving(source)
        }
    }

    abstract fun startObserving(lifecycleOwner: LifecycleOwner)

    abstract fun stopObserving(lifecycleOwner: LifecycleOwner)
}
