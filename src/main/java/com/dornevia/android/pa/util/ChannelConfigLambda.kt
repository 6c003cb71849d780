/*
 * Accepts a notification channel and leaves it unchanged, because its invoke body is empty.
 */
package com.dornevia.android.pa.util

import android.app.NotificationChannel
import kotlin.Unit

internal object ChannelConfigLambda : (NotificationChannel) -> Unit {
    override fun invoke(it: NotificationChannel) {}
}
