package com.dornevia.android.sdk.devicesettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Base class for minimal state managers that work with [MutableStateFlow].
 * Invokes lifecycle callbacks when the stream's subscriber count changes while positive (up) and when it drops to 0 (down).
 */
abstract class SubscriptionAwareState<T>(
    coroutineScope: CoroutineScope,
    initialValue: T
) {

    private var active = false
    private val state: MutableStateFlow<T> = MutableStateFlow(initialValue)
    open val state_: Flow<T>
        get() = state

    init {
        state.subscriptionCount
            .map { count -> count > 0 }
            .onEach {
                // No distinctUntilChanged follows the map, so every count change while subscribed
                // (for example 1 to 2) emits true again and repeats onSubscribed.
                if (it) {
                    onSubscribed()
                } else if (active) {
                    onUnsubscribed()
                }
                active = it
            }
            .launchIn(coroutineScope)
    }

    /**
     * Invoked on every subscriber count change while at least one subscriber is present.
     */
    abstract fun onSubscribed()

    /**
     * Invoked when the last subscriber is gone.
     */
    abstract fun onUnsubscribed()

    open fun setState(value: T) {
        state.value = value
    }
}
