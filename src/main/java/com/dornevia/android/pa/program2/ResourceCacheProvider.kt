package com.dornevia.android.pa.program2

import com.dornevia.android.sdk.DorneviaSdk
import javax.inject.Provider

/**
 * Provides one of two ProgramIconCache instances depending on SDK state (runtime):
 * the primary cache outside demo mode, the secondary cache in demo mode.
 * close() evicts the content of both caches.
 */
class ResourceCacheProvider(val dorneviaSdk: DorneviaSdk) : Provider<ProgramIconCache>, AutoCloseable
{
    // Each cache is created only on first access.
    private val primaryCache : ProgramIconCache by lazy { ProgramIconCache() }
    private val secondaryCache : ProgramIconCache by lazy { ProgramIconCache() }

    override fun close()
    {
        // Both caches are touched here, so one never returned by get() is created just to be
        // evicted.
        secondaryCache.evictAll()
        primaryCache.evictAll()
    }

    // The state is read on every call, so consecutive calls can return different caches.
    override fun get() : ProgramIconCache = if (dorneviaSdk.demoSpecification.isEnabled) secondaryCache else primaryCache
}
