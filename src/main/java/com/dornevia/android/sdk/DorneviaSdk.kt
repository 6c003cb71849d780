/*
 * Builds the SDK's entry object from a Builder and starts a DemoModeController at once, so the
 * service properties below are ready when the constructor returns. The service getters read
 * through the controller on every access, so they follow switches between demo and mission mode
 * instead of caching a service. Broadcast receivers are registered on the application context held
 * here.
 */
package com.dornevia.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver
import com.dornevia.android.sdk.program.repository.DeviceRepository
import com.dornevia.android.sdk.firmware.FirmwareObserver
import com.dornevia.android.sdk.util.unregisterSafely

/**
 * Automatically initializes the required services.
 */
class DorneviaSdk(builder: Builder) {
    private val context: Context = builder.dorneviaSdkApplication
    /**
     * build() does not check this value, so a missing toggle throws a NullPointerException here.
     */
    val demoSpecification: Toggle = builder.demoSpecification!!

    val deviceModeController: Component

    /**
     * resume() must run before any getter below is read, because the controller's active
     * properties are lateinit.
     */
    init {
        deviceModeController = DemoModeController(context as SdkApplication, demoSpecification)
        deviceModeController.resume()
    }

    val activeDeviceService: HearingAidManagerApi
        get() = deviceModeController.activeDeviceService

    val firmwareUpdateService: FirmwareUpdateManager
        get() = deviceModeController.activeDeviceService.firmwareUpdater

    val inAppPairingManager: PairingCallback
        get() = deviceModeController.activeInAppPairingManager

    val settingsService: ModeResolver
        get() = deviceModeController.activeDeviceService.firmwareInfo

    val measurementService: DeviceRepository
        get() = deviceModeController.activeDeviceService.appInfo

    val activeTs3DeviceService: FirmwareObserver
        get() = deviceModeController.activeTs3DeviceService

    /**
     * Unlike the getters above, this is created once per instance and does not change with the
     * mode.
     */
    val geofenceSuppressionManager = GeofenceSuppressionManager()

    /**
     * Allows an app to register for receiving specific broadcast intents.
     */
    fun registerReceiver(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * Use this method if your application is not using the broadcast
     * receiver anymore.
     */
    fun unregisterReceiver(broadcastReceiver: BroadcastReceiver) {
        context.unregisterSafely(broadcastReceiver)
    }

    /**
     * Collects settings through chainable setters; brandConfigurations starts as an empty list, so
     * only an explicit null makes build() fail.
     */
    class Builder(val dorneviaSdkApplication: SdkApplication) {
        var demoSpecification: Toggle? = null
        var sdkConfig: DeviceConfigSet? = null
        var firmwareConfig: FirmwareConfiguration? = null
        var brandConfigurations: ArrayList<HaBrandConfiguration>? = arrayListOf()

        fun setSdkConfig(sdkConfig: DeviceConfigSet?) = apply { this.sdkConfig = sdkConfig }
        fun setDemoSpecification(demoSpecification: Toggle?) = apply { this.demoSpecification = demoSpecification }
        fun setFirmwareConfig(firmwareConfig: FirmwareConfiguration?) = apply { this.firmwareConfig = firmwareConfig }
        fun setBrandConfigurations(brandConfigurations: ArrayList<HaBrandConfiguration>?) =
            apply { this.brandConfigurations = brandConfigurations }

        /**
         * firmwareConfig must be set, while a missing sdkConfig is derived. For example, with no
         * sdkConfig, the default empty brand list and a firmware configuration give
         * DeviceConfigSet(empty list, firmware).
         */
        fun build(): DorneviaSdk {
            val configurations = brandConfigurations
                ?: throw NullPointerException("A list of valid brand configurations is required.")
            val firmware = firmwareConfig
                ?: throw NullPointerException("Firmware configuration must be initialized.")
            if (sdkConfig == null) {
                sdkConfig = DeviceConfigSet(configurations, firmware)
            }
            return DorneviaSdk(this)
        }

        /**
         * The flags are ignored.
         */
        @Suppress("UNUSED_PARAMETER")
        fun setFeatureFlags(flags: IntArray?): Builder = this
    }
}
