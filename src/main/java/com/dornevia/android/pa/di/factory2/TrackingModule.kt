/*
 * Builds the analytics chain: an EventLogger hub, a TrackerHub that trackers are added to, and an
 * AppAnalyticsTracker that writes through that logger. provideTrackerManager adds the
 * local-storage tracker only when the injected Boolean flag is true. It adds the AppCenter tracker
 * only when the app_center_id string resource is not empty. Both providers lack a scope, so each
 * injection builds a new hub and tracker.
 */
package com.dornevia.android.pa.di.factory2

import android.content.Context
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.EventLogger
import com.dornevia.android.pa.tracking.LocalStorageAnalyticsTracker
import com.dornevia.android.pa.tracking.i.AppCenterTracker
import com.dornevia.android.pa.tracking.i.TrackerHub
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool
import com.dornevia.pa.R
import dagger.Module
import dagger.Provides

@Module
class TrackingModule {

    @Provides
    fun provideTrackerManager(context: Context,
                              dorneviaSdk: DorneviaSdk,
                              isLocalStoragePersistenceEnabled: Boolean,
                              localStorageAnalyticsTracker: LocalStorageAnalyticsTracker
    ): EventLogger {
        val eventLogger = TrackerHub()
        // With the flag false and an empty id, the hub is returned with no trackers added.
        if (isLocalStoragePersistenceEnabled)
            eventLogger.addTracker(localStorageAnalyticsTracker)

        val appCenterId = context.getString(R.string.app_center_id)
        // An empty id skips AppCenter, so no AppCenterTracker is created without an id.
        if (appCenterId.isNotEmpty())
            eventLogger.addTracker(AppCenterTracker(context, appCenterId))

        return eventLogger
    }

    /**
     * The trackerManager received here is the hub built by provideTrackerManager. Its arguments go
     * to the constructor in a different order than they are declared.
     */
    @Provides
    fun provideTracker(programResourcesFactory: ProgramResourceFactory,
                       coroutineProvider: CoroutineScopeOwner,
                       resourceResolver: ResourceResolver,
                       soundMixerCalculator: SoundMixerCalculatorPool,
                       trackerManager: EventLogger
    ): AppAnalyticsTracker = AppAnalyticsTracker(coroutineProvider, soundMixerCalculator, programResourcesFactory, resourceResolver, trackerManager)
}
