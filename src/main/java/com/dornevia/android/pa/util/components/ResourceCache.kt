package com.dornevia.android.pa.util.components

import android.content.Context
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

class ResourceCache(private val context: Context, private val coroutineProvider: CoroutineScopeOwner) : Timber.DebugTree() {

    /**
     * These containers can be read and written from coroutines on several threads without extra
     * locking.
     */
    private val fileRef = AtomicReference<File>()
    private val stringCache = ConcurrentHashMap<String, String>()
    /**
     * The scope is taken once, at construction.
     */
    private val scope: CoroutineScope = coroutineProvider.scope
}
