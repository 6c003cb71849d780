package com.dornevia.android.pa

import android.Manifest
import android.os.Build
import androidx.core.util.Supplier
import androidx.work.Configuration
import app.guides.BrandConfiguration
import com.dornevia.android.pa.di.DaggerAppComponent
import com.dornevia.android.pa.devtools.DevActionReceiver
import com.dornevia.android.pa.di.factory.WorkerInjectionFactory
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.settings.FirmwareUpdateSupplier
import com.dornevia.android.pa.util.ThemeHelper
import com.dornevia.android.pa.util.components.FileLogTree
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.ApplicationComponent
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import timber.log.Timber

/**
 * The application: SdkApplication builds the SDK graph, then the app graph is built on top of it
 * and injects this class. It hands out the injector for activities, services and receivers, tracks
 * the current activity and gives WorkManager the app's worker factory.
 */
class DorneviaApp : SdkApplication(), Configuration.Provider {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var activityTracker: ActivityTracker

    @Inject
    lateinit var workerFactory: WorkerInjectionFactory

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var fileLogTree: FileLogTree

    @Inject
    lateinit var devActionReceiver: DevActionReceiver

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun setApplicationComponent(applicationComponent: ApplicationComponent) {
        DaggerAppComponent.builder()
            .setSdk(applicationComponent)
            .create(this)
            .inject(this)
    }

    override fun provideFirmwareConfiguration(): Supplier<FirmwareConfiguration> = FirmwareUpdateSupplier

    override fun provideBrandConfigurations(): Supplier<ArrayList<HaBrandConfiguration>> = Supplier {
        BrandConfiguration.defaultConfigurations.mapTo(ArrayList()) {
            HaBrandConfiguration(it.privateLabelNumber, it.pricePointMapping)
        }
    }

    override fun onInjectorReady() {
        registerActivityLifecycleCallbacks(activityTracker)
        // The appearance the user chose, before the first activity.
        ThemeHelper.applyTheme(appPreferences.appearanceTheme)
        Timber.plant(fileLogTree)
        // "DevAction" broadcasts come from outside the app (adb), so the receiver is exported; only
        // a sender holding DUMP, as adb's shell does, is heard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(devActionReceiver, DevActionReceiver.createIntentFilter(), Manifest.permission.DUMP, null, RECEIVER_EXPORTED)
        } else {
            registerReceiver(devActionReceiver, DevActionReceiver.createIntentFilter(), Manifest.permission.DUMP, null)
        }
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()
}
