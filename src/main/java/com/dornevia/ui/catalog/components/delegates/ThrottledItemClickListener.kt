package com.dornevia.ui.catalog.components.delegates

import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic

/**
 * [NoOpItemClickListener] implementation that checks if click was called too quickly
 */
abstract class ThrottledItemClickListener(
    private val minDelay: Long = ViewConfiguration.getJumpTapTimeout().toLong()
) : NoOpItemClickListener() {

    companion object {
        /**
         * Convenience method to create [ThrottledItemClickListener] from methods and lambdas
         *
         * ```kt
         * ThrottledItemClickListener.create { _, _, _ ->
         *          //TODO
         * }
         * ```
         * ```kt
         * ThrottledItemClickListener.create(::function)
         * ```
         * ```java
         * ThrottledItemClickListener.Companion.create(listener)
         * ```
         */
        @JvmStatic
        fun create(
            function: (RecyclerView, View, Int) -> Unit
        ): ThrottledItemClickListener {
            // The returned listener throttles with the default minDelay.
            return FunctionItemClickListener(function)
        }
    }

    private var lastClickTime: Long = 0L

    /**
     * onClick passed through with check for delay in clicks
     */
    @CallSuper
    override fun onItemClick(recyclerView: RecyclerView, view: View, position: Int) {
        // Clicks closer together than minDelay are dropped and logged. With 100 ms, clicks at 0,
        // 50 and 120 ms fire at 0 and 120.
        val now = System.currentTimeMillis()
        if ((now - lastClickTime) < minDelay) {
            Log.d(ThrottledItemClickListener::class.simpleName, "onClick Clicked too quickly")
        } else {
            onThrottledItemClick(recyclerView, view, position)
            // The timestamp moves only on an accepted click, so dropped clicks do not extend the
            // window.
            lastClickTime = now
        }
    }

    /**
     * Equivalent to [ItemClickListener.onItemClick]
     */
    abstract fun onThrottledItemClick(recyclerView: RecyclerView, view: View, position: Int)

    /**
     * [ThrottledItemClickListener] wrapping an object method or a lambda with parameter for the
     * [RecyclerView], item [View] and position
     */
    private class FunctionItemClickListener(
        private val function: (RecyclerView, View, Int) -> Unit
    ) : ThrottledItemClickListener() {

        override fun onThrottledItemClick(recyclerView: RecyclerView, view: View, position: Int) {
            function.invoke(recyclerView, view, position)
        }
    }
}
