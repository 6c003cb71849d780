/*
 * Base for commands that send an ASHA streaming on/off request as an Android broadcast; subclasses
 * choose the action and extras and pass them to sendBroadcast.
 */
package com.dornevia.android.pa.devcommand

import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class BroadcastCommand(private val context: Context) {

    abstract suspend fun sendAshaStreaming(isEnabled: Boolean)

    /**
     * Builds an Intent for the action, adds the extras only when they are not null, and sends it
     * through the Context the command was built with.
     */
    protected fun sendBroadcast(action: String, extras: Bundle?) {
        Intent(action).also { intent ->
            extras?.let { intent.putExtras(it) }
            context.sendBroadcast(intent)
        }
    }

}
