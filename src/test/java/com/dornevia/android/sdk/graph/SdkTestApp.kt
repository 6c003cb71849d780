package com.dornevia.android.sdk.graph

import androidx.core.util.Supplier
import app.guides.BrandConfiguration
import com.dornevia.android.pa.settings.FirmwareUpdateSupplier
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.ApplicationComponent
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration

/**
 * The SDK part of the app's Application (DorneviaApp): the firmware and brand configurations it
 * gives, nothing of the app graph.
 */
class SdkTestApp : SdkApplication() {
    override fun setApplicationComponent(applicationComponent: ApplicationComponent) {}

    override fun provideFirmwareConfiguration(): Supplier<FirmwareConfiguration> = FirmwareUpdateSupplier

    override fun provideBrandConfigurations(): Supplier<ArrayList<HaBrandConfiguration>> = Supplier {
        BrandConfiguration.defaultConfigurations.mapTo(ArrayList()) {
            HaBrandConfiguration(it.privateLabelNumber, it.pricePointMapping)
        }
    }

    override fun onInjectorReady() {}
}
