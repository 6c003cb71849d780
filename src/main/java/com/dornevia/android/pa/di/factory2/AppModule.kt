/*
 * Dagger module that turns the application Context into system services, Play Services location
 * clients, WorkManager, locale data and other app-wide objects. Most providers carry no scope, so
 * Dagger calls them again on each injection. Only the ActivityTracker is marked @Singleton, so it
 * is the only object here that this module itself keeps as one instance.
 */
package com.dornevia.android.pa.di.factory2

import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import androidx.work.WorkManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.dornevia.android.pa.ActivityTracker
import com.dornevia.android.pa.devcommand.DemoCommandFactory
import com.dornevia.android.pa.location.GeofenceManager
import com.dornevia.android.pa.util.LocaleUtils.getLocale
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.firmware.BoxPreferences
import com.dornevia.pa.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import java.util.Locale

@Module
class AppModule {

    @Provides
    fun provideCommandFactory(context: Context,
                              demoSpecification: Toggle,
                              dorneviaSdk: DorneviaSdk
    ): DemoCommandFactory = DemoCommandFactory(context, demoSpecification, dorneviaSdk)

    @Provides
    fun provideAudioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Provides
    fun provideLocale(context: Context): Locale = getLocale(context.resources)

    @Provides
    fun provideLanguageTag(context: Context): String = getLocale(context.resources).toLanguageTag()

    @Provides
    fun provideGeofencePendingIntent(context: Context): PendingIntent = GeofenceManager.createPendingIntent(context)

    @Provides
    fun provideGeofencingClient(context: Context): GeofencingClient = LocationServices.getGeofencingClient(context)

    @Provides
    fun provideFusedLocationClient(context: Context): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @Provides
    fun provideSettingsClient(context: Context): SettingsClient = LocationServices.getSettingsClient(context)

    @Provides
    fun provideResources(context: Context): Resources = context.resources

    @Provides
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    /**
     * A new BoxPreferences is built on each injection.
     */
    @Provides
    fun provideBoxPreferences(context: Context): BoxPreferences = BoxPreferences(context)

    /**
     * One instance for the whole app: DorneviaApp registers it for the activity callbacks, and
     * everyone who injects it reads the same current activity.
     */
    @Provides
    @Singleton
    fun provideActivityTracker(): ActivityTracker {
        return ActivityTracker()
    }

    @Provides
    fun provideLauncherName(context: Context): String {
        // The launcher label is read from string resources, so it follows the current locale.
        return context.getString(R.string.app_launcher_name)
    }

    companion object

}
