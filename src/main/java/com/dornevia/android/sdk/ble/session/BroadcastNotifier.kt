/*
 * Sends each posted action as an app broadcast Intent named by the action's name, copying its
 * extras when present, and drops every message while muted.
 */
package com.dornevia.android.sdk.ble.session

import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.action.bundle.Action

internal open class BroadcastNotifier(private val context: Context): CommandSink {

    private var muted = false

    private fun validateMessage(message: Action<*>) {
        if (message.extras == null) return
        if (message.actionName == null) return
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    override fun post(message: Action<*>) {
        // Muting discards messages rather than queueing them, so nothing posted while muted is
        // sent after unmuting.
        if(muted) return
        val intent = Intent(message.actionName)
        if (message.extras != null) {
            intent.putExtras(message.extras!!)
        } else {
            "notify() | action: ${message.actionName} not notified because Bundle data is null"
        }
        validateMessage(message)
        context.sendBroadcast(intent)
    }
}
