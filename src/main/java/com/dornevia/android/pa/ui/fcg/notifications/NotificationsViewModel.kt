/*
 * Backs the notifications screen. It sends the user to the connection screen when the device
 * disconnects and passes every other connection state to BaseViewModel. It also logs reminder
 * times for analytics.
 */
package com.dornevia.android.pa.ui.fcg.notifications

import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.fcg.router.FcgRouter
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class NotificationsViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: FcgRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        when (connState) {
            BinauralConnection.DISCONNECTED -> {
                router.startConnectionScreen()
            }
            else -> {
                super.onConnectionStateChanged(connState)
            }
        }
    }

    override fun provide() = router

    /**
     * This only logs the formatted time through the analytics tracker; the fragment stores the
     * time in preferences itself.
     */
    fun saveReminderTime(date: String) = trackerManager.logSetHaReminder(date)

}
