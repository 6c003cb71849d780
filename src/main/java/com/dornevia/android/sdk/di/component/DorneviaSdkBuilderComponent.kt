/*
 * Declares the root app-scoped component that SdkModule fills. From the SdkApplication and the two
 * configuration suppliers bound through its builder, it produces the context, the SDK instance,
 * the accepted models, the configurations and the demo-mode objects.
 */
package com.dornevia.android.sdk.di.component

import android.content.Context
import androidx.core.util.Supplier
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.module.SdkModule
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [SdkModule::class]
)
@AppScope
interface DorneviaSdkBuilderComponent {
    val context: Context
    val sdk: DorneviaSdk
    val acceptedModels: IntArray
    val brandConfigurations: ArrayList<HaBrandConfiguration>
    val firmwareConfiguration: FirmwareConfiguration

    /**
     * Built from the brand and firmware configurations, so it holds the same app-scoped instances
     * that those two properties return.
     */
    val demoMode: DeviceConfigSet
    val demoModeSpecification: Toggle

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setApplication(application: SdkApplication): DorneviaSdkBuilderComponent.Builder

        /**
         * Only the supplier is bound here; SdkModule calls get() on first need and keeps the
         * result for the component's lifetime.
         */
        @BindsInstance
        fun setFirmwareConfiguration(firmwareConfiguration: Supplier<FirmwareConfiguration>): DorneviaSdkBuilderComponent.Builder

        @BindsInstance
        fun setBrandConfigurations(brandConfigurations: Supplier<ArrayList<HaBrandConfiguration>>): DorneviaSdkBuilderComponent.Builder

        fun build(): DorneviaSdkBuilderComponent
    }
}
