/*
 * Runs as WorkManager work that posts one reminder notification, which opens the app's launch
 * activity when tapped. It then reports success so the periodic schedule goes on. The nested
 * factory builds the worker from the context and parameters it receives.
 */
package com.dornevia.android.pa.ui.fcg.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornevia.android.pa.di.factory.ChildWorkerFactory
import com.dornevia.android.pa.util.createNotificationChannel
import com.dornevia.pa.R
import kotlin.random.Random

class ReminderWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val appPackageName = context.packageName
        val notificationIntent =
            context.packageManager.getLaunchIntentForPackage(appPackageName)
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent.
        val launchIntent = PendingIntent.getActivity(
            context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // The channel is set up before the notification is posted, because the builder posts to
        // CHANNEL_ID.
        context.createNotificationChannel(
            channelId = CHANNEL_ID,
            name = context.getString(R.string.notifications_HA_title),
            importance = NotificationManager.IMPORTANCE_DEFAULT
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.notifications_local_HA))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(launchIntent)
            .setAutoCancel(true)

        // A random id makes each reminder its own notification rather than replacing the previous
        // one.
        NotificationManagerCompat.from(context).notify(Random.nextInt(), builder.build())
        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "reminderChannelId"
    }

    /**
     * Creates ReminderWorker from the app context and parameters passed to create.
     */
    class ReminderWorkerFactory : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            ReminderWorker(appContext, params)
    }
}
