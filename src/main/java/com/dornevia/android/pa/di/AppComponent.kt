/*
 * Declares the Dagger root component that injects DorneviaApp. Its graph depends on the SDK's
 * ApplicationComponent, so setSdk must be called on the builder before build; Dagger's generated
 * builder rejects a missing component dependency.
 */
package com.dornevia.android.pa.di

import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.di.factory2.TrackingModule
import com.dornevia.android.sdk.di.component.ApplicationComponent
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Root graph that injects DorneviaApp, combining ViewModel factories, tracking, and Android support
 * injection.
 */
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityViewModelFactoriesModule::class, TrackingModule::class, AndroidSupportInjectionModule::class])

interface AppComponent : AndroidInjector<DorneviaApp> {

    @Component.Builder
    abstract class Builder: AndroidInjector.Builder<DorneviaApp>() {

        /**
         * Supplies the SDK component whose exposed bindings this graph can use, and returns the
         * builder for chaining.
         */
        abstract fun setSdk(sdk: ApplicationComponent): Builder
    }

}
