/*
 * Base Application that builds the SDK's two-level Dagger graph and hands it to the subclass.
 * initComponent first builds DorneviaSdkBuilderComponent from this application and the subclass's
 * two configuration suppliers. It then builds ApplicationComponent on top of it, stores it, passes
 * it to setApplicationComponent and finally calls onInjectorReady. onCreate runs that sequence
 * before super.onCreate unless Espresso is detected. In that case applicationComponent stays null
 * until initComponent is called directly.
 */
package com.dornevia.android.sdk.di

import android.app.Application
import androidx.annotation.CallSuper
import androidx.core.util.Supplier
import com.dornevia.android.sdk.devicesettings.EmulatorDetector
import com.dornevia.android.sdk.di.component.ApplicationComponent
import com.dornevia.android.sdk.di.component.DaggerApplicationComponent
import com.dornevia.android.sdk.di.component.DaggerDorneviaSdkBuilderComponent
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class SdkApplication : Application(), HasAndroidInjector {

    /**
     * lateinit and never assigned in this class, so androidInjector() throws
     * UninitializedPropertyAccessException if it is read before something assigns it.
     */
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    private lateinit var dorneviaSdkBuilderComponent: DorneviaSdkBuilderComponent

    /**
     * Null until initComponent has built the graph; only this class can assign it.
     */
    var applicationComponent: ApplicationComponent? = null
        private set

    abstract fun setApplicationComponent(
        applicationComponent: ApplicationComponent
    )

    abstract fun provideFirmwareConfiguration(): Supplier<FirmwareConfiguration>

    abstract fun provideBrandConfigurations(): Supplier<ArrayList<HaBrandConfiguration>>

    abstract fun onInjectorReady()

    fun initComponent() {
        dorneviaSdkBuilderComponent = DaggerDorneviaSdkBuilderComponent.builder()
            .setApplication(this)
            .setFirmwareConfiguration(provideFirmwareConfiguration())
            .setBrandConfigurations(provideBrandConfigurations())
            .build()
        val component = DaggerApplicationComponent.builder()
            .setDorneviaSdkBuilderComponent(dorneviaSdkBuilderComponent)
            .build()
        // Assigned before the two subclass callbacks, so both can already read the property.
        applicationComponent = component
        setApplicationComponent(applicationComponent = component)
        onInjectorReady()
    }

    @CallSuper
    override fun onCreate() {
        if (!EmulatorDetector.isEspressoPresent()) {
            initComponent()
        }
        super.onCreate()
        afterCreate()
    }

    private fun afterCreate() {
    }

    companion object
}
