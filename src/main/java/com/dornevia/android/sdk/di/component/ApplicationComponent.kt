/*
 * Declares the app-scoped Dagger component that sits on top of DorneviaSdkBuilderComponent. It
 * exposes the SDK's storage objects, re-exported configuration values and the builder for
 * SdkComponent. It can only be built from an existing DorneviaSdkBuilderComponent, which
 * SdkApplication.initComponent supplies.
 */
package com.dornevia.android.sdk.di.component

import android.content.Context
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.di.module.PersonalProgramModule
import com.dornevia.android.sdk.di.factory.DatabaseModule
import com.dornevia.android.sdk.di.factories2.PairingDatabaseModule as RepositoryModule
import com.dornevia.android.sdk.di.factories2.SharedPreferencesModule as DataStoreModule
import dagger.android.support.AndroidSupportInjectionModule as DaggerAndroidSupportModule
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider
import dagger.Component

/**
 * Context, sdk, acceptedModels, brand and firmware configuration come from
 * DorneviaSdkBuilderComponent's exposed properties. The listed modules supply the databases and
 * repositories.
 */
@Component(
    dependencies = [DorneviaSdkBuilderComponent::class],
    modules = [
        DatabaseModule::class,
        DataStoreModule::class,
        DaggerAndroidSupportModule::class,
        PersonalProgramModule::class,
        RepositoryModule::class
    ]
)
@AppScope
interface ApplicationComponent {
    val personalProgramRepository: PersonalProgramDaoProvider
    val dataStore: SharedPreferencesProvider
    /**
     * Each read returns a fresh builder for the SdkComponent subcomponent, whose graph can also
     * use every binding of this component.
     */
    val sdkComponentBuilder: SdkComponent.Builder

    /**
     * These five properties, and demoModeSpecification, resolve through the dependency component's
     * provision methods, so reads return what that component returns.
     */
    val context: Context
    val sdk: DorneviaSdk
    val acceptedModels: IntArray
    val brandConfigurations: ArrayList<HaBrandConfiguration>
    val firmwareConfiguration: FirmwareConfiguration

    val personalProgramDependencies: AppComponentApi
    val demoModeSpecification: Toggle
    /**
     * Each of the two pairs of properties shares a type with no qualifier, so both resolve to one
     * binding. DatabaseModule's providers are unscoped, so every read creates the database again.
     */
    val programPreferencesDatabase: ProgramPreferencesDatabase
    val secondaryProgramPreferencesDatabase: ProgramPreferencesDatabase
    val ipDataDatabase: IpDataDatabase
    val preferencesIpDatabase: IpDataDatabase
    val pairingDatabase: InAppPairingDao

    @Component.Builder
    interface Builder {
        /**
         * Required before build(); Dagger's generated build() throws IllegalStateException when it
         * was not set.
         */
        fun setDorneviaSdkBuilderComponent(application: DorneviaSdkBuilderComponent): Builder

        fun build(): ApplicationComponent
    }
}
