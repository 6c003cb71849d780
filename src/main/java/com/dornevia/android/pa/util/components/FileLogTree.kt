/*
 * Writes each Timber line as "tag: message" to a cache file. The file is resolved once and kept in
 * fileRef, and each append runs in a coroutine on the owner's IO context, off the calling thread.
 */
package com.dornevia.android.pa.util.components

import android.content.Context
import com.dornevia.android.pa.util.ImageFileUtils
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * The file-log tree: every Timber line is appended to fileLog.txt in the app's external cache,
 * the file the developer options' Timber-log button reads.
 */
class FileLogTree(private val context: Context, private val coroutineProvider: CoroutineScopeOwner) : Timber.DebugTree() {

    private val fileRef = AtomicReference<File>()
    private val stringCache = ConcurrentHashMap<String, String>()
    private val scope: CoroutineScope = coroutineProvider.scope

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Concurrent first calls may both build a File, but compareAndSet keeps only one, and
        // every later call reuses it.
        if (fileRef.get() == null) fileRef.compareAndSet(null, ImageFileUtils.externalCacheFile(context, context.getString(R.string.fileLog_txt)))
        val file = fileRef.get()
        scope.launch(coroutineProvider.ioContext) {
            // Locking on fileRef keeps parallel coroutines from interleaving lines; runCatching
            // swallows I/O failures, and priority and throwable are not written.
            synchronized(fileRef) { runCatching { file.appendText("$tag: $message\n") } }
        }
    }
}
