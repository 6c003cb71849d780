/*
 * Buffers analytics events in memory for a debug session and dumps them as JSON into the app's
 * external files directory. logEvent pushes events onto a stack only while developer options are
 * on, the write-external-storage permission is held and the tracker is enabled; turning the
 * tracker off empties the stack. writeToFile serializes a Session holding one timestamp plus every
 * buffered event, overwriting the same file on each call. Exceptions are only printed, and only
 * with developer options on.
 */
package com.dornevia.android.pa.tracking

import android.Manifest
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.util.PermissionUtils
import java.io.File
import java.util.Stack
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.Delegates

class LocalStorageAnalyticsTracker(
    private val appContext: Context,
    private val gson: Gson,
    private val developerOptionsEnabled: Boolean
) : EventTracker, LifecycleObserver {

    // Disabling the tracker drops all events collected so far
    private var localStorageEnabledDelegate: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (!newValue) events.clear()
    }

    /**
     * Read once on first access and then fixed, so the session timestamp and the file name share
     * the same value.
     */
    private val timeMillisLazy = lazy { System.currentTimeMillis() }
    private val sessionLazy = lazy { Session(timestamp = getTimeMillis()) }

    private val events = Stack<SessionEvent>()

    private val outputFile = AtomicReference<File>()

    fun setLocalStorageAnalyticsTrackerEnabled(value: Boolean) {
        localStorageEnabledDelegate = value
    }

    val isLocalStorageAnalyticsTrackerEnabled: Boolean
        get() = localStorageEnabledDelegate

    private val session
        get() = sessionLazy.value

    @get:JvmName("currentTimeMillis")
    private val timeMillis
        get() = timeMillisLazy.value

    private fun getTimeMillis(): Long = timeMillis

    override fun logEvent(event: TrackingEvent) {
        if (developerOptionsEnabled && PermissionUtils.hasPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // An event that fails any of these checks is dropped, not kept for later.
            if (!isLocalStorageAnalyticsTrackerEnabled) return
            SessionEvent(event.name, event.properties).let(events::push)
        }
    }

    override fun logException(ex: Throwable) {
        when (developerOptionsEnabled) {
            true -> ex.printStackTrace()
            false -> return
        }
    }

    override fun logExceptionWithExtras(throwable: Throwable, properties: Map<String, String>) {
        logException(throwable)
    }

    suspend fun writeToFile(): String {
        val fileName = "session_$timeMillis.json"
        // The session's file in the app's external files (local storage).
        outputFile.compareAndSet(null, File(appContext.getExternalFilesDir(null), fileName))

        // The writer truncates the file, so each call rewrites the whole session; on failure the
        // stack trace is printed and the file name is still returned.
        val writeResult = runCatching {
            outputFile.get().bufferedWriter().use { writer -> writer.write(toJson()) }
        }

        if (writeResult.isFailure) {
            writeResult.exceptionOrNull()?.printStackTrace()
        }

        return fileName
    }

    /**
     * A Stack iterates from bottom to top, so events are serialized oldest first, in push order.
     */
    fun toJson(): String = gson.toJson(session.copy(events = events))

    data class SessionEvent(
        @SerializedName("name") @Expose val name: String,
        @SerializedName("properties") @Expose val properties: Map<String, Any>
    )

    /**
     * The event list is written under the JSON key "properties", not "events".
     */
    data class Session(
        @SerializedName("timestamp") @Expose val timestamp: Long,
        @SerializedName("properties") @Expose val events: List<SessionEvent> = listOf()
    )

}
