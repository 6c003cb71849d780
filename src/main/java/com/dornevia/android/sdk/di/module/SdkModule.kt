/*
 * Supplies the root component's values: configurations read from the application's suppliers, the
 * accepted model list, the demo toggle, a wrapped context, a DeviceConfigSet, and the DorneviaSdk
 * built from all of these. Every provider except createSdkBuilder is app-scoped, so each runs at
 * most once per DorneviaSdkBuilderComponent.
 */
package com.dornevia.android.sdk.di.module

import android.content.Context
import androidx.core.util.Supplier
import com.dornevia.android.sdk.DefaultToggle
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.AppScope
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.ble.emulated.EmulatedContext
import dagger.Module
import dagger.Provides

@Module
class SdkModule {

    /**
     * Calls the supplier given to the builder; the app scope means get() runs only on first use.
     */
    @Provides
    @AppScope
    fun provideBrandConfigurations(
        supplier: Supplier<ArrayList<HaBrandConfiguration>>
    ): ArrayList<HaBrandConfiguration> = supplier.get()

    @Provides
    @AppScope
    fun provideFirmwareConfiguration(
        supplier: Supplier<FirmwareConfiguration>
    ): FirmwareConfiguration = supplier.get()

    @AppScope
    @Provides
    fun provideAcceptedModels(): IntArray = intArrayOf(28)

    @Provides
    @AppScope
    fun createDemoModeSpecification(): Toggle = DefaultToggle()

    /**
     * Wraps the application context, not the application itself, in EmulatedContext, and every
     * Context injected downstream is this wrapper.
     */
    @Provides
    @AppScope
    fun provideContext(dorneviaSdkApplication: SdkApplication): Context =
        EmulatedContext.wrap(dorneviaSdkApplication.applicationContext)

    @Provides
    @AppScope
    fun createDemoMode(
        acceptedBrandConfig: ArrayList<HaBrandConfiguration>,
        firmwareConfiguration: FirmwareConfiguration
    ): DeviceConfigSet = DeviceConfigSet(
        acceptedBrandConfig,
        firmwareConfiguration,
        28
    )


    /**
     * Makes a new builder on each request, but buildSdk is app-scoped, so the SDK is built only
     * once; the accepted models go in as feature flags.
     */
    @Provides
    fun createSdkBuilder(
        sdkApplication: SdkApplication,
        demoMode: DeviceConfigSet,
        demoModeSpecification: Toggle,
        acceptedModels: IntArray,
        brandConfiguration: ArrayList<HaBrandConfiguration>,
        firmwareConfiguration: FirmwareConfiguration
    ): DorneviaSdk.Builder = DorneviaSdk.Builder(sdkApplication)
        .setSdkConfig(demoMode)
        .setFeatureFlags(acceptedModels)
        .setDemoSpecification(demoModeSpecification)
        .setBrandConfigurations(brandConfiguration)
        .setFirmwareConfig(firmwareConfiguration)

    @Provides
    @AppScope
    fun buildSdk(sdkBuilder: DorneviaSdk.Builder): DorneviaSdk = sdkBuilder.build()
}
