/*
 * Declares the custom-scoped subcomponent created through
 * ApplicationComponent.sdkComponentBuilder; its builder needs a ServiceModule instance from
 * setModule before build().
 */
package com.dornevia.android.sdk.di.component

import com.dornevia.android.sdk.di.factories.ServiceModule
import dagger.android.support.AndroidSupportInjectionModule as DaggerAndroidSupportModule
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ServiceModule::class,
        DaggerAndroidSupportModule::class
    ]
)
@CustomScope
interface SdkComponent : ComponentRegistry, Injectable {

    @Subcomponent.Builder
    interface Builder {
        fun setModule(module: ServiceModule): SdkComponent.Builder
        fun build(): SdkComponent
    }
}
