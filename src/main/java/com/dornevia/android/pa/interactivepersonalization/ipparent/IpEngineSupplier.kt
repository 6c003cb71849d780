/*
 * Hands out one shared IP engine, created on first request.
 */
package com.dornevia.android.pa.interactivepersonalization.ipparent

import androidx.core.util.Supplier

import com.dornevia.android.gptoolbox.IpEngine
import com.dornevia.android.gptoolbox.impl.GpToolboxIpEngine

open class IpEngineSupplier : Supplier<IpEngine> {
    /**
     * The lazy initializer is synchronized by default, so concurrent first calls still build only
     * one engine.
     */
    private val engine: GpToolboxIpEngine by lazy { GpToolboxIpEngine() }

    override fun get(): IpEngine = engine
}
