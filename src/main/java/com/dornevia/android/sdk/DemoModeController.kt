/*
 * Holds two sets of device and firmware services, one for mission use and one for demo use, and
 * points the active properties at one set at a time. resume() must run first: it sets up both sets
 * and makes the mission services active. After that, enterDemoMode() and exitDemoMode() swap sets,
 * releasing and closing the outgoing device service. The Toggle passed in records which mode is on
 * and is read by exitDemoMode() and disconnect().
 */
package com.dornevia.android.sdk

import android.annotation.SuppressLint
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.devicesettings.EmulatorDetector
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.ApplicationComponent
import com.dornevia.android.sdk.di.component.SdkComponent
import com.dornevia.android.sdk.ble.emulated.ConfigHolder
import com.dornevia.android.sdk.firmware.FirmwareObserver

/**
 * Switches the active services between the mission mode and the demo mode ones.
 */
@SuppressLint("FieldSiteTargetOnQualifierAnnotation")
class DemoModeController(
    private val dorneviaSdkApplication: SdkApplication,
    private val demoSpecification: Toggle
) : Component {

    /**
     * Passed to the SDK component in configureMissionDevice; every property is lateinit, so
     * reading one before it is set throws.
     */
    class MissionModeService {
        lateinit var inAppPairingManager: PairingCallback
        lateinit var deviceService: HearingAidManagerApi
        lateinit var ts3DeviceService: FirmwareObserver
    }

    class DemoModeService {
        lateinit var deviceService: HearingAidManagerApi
        lateinit var ts3DeviceService: FirmwareObserver
    }

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var missionModeService: MissionModeService
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var demoModeService: DemoModeService
    override lateinit var activeDeviceService: HearingAidManagerApi
    override lateinit var activeTs3DeviceService: FirmwareObserver
    override lateinit var activeInAppPairingManager: PairingCallback

    /**
     * The flag is set before the switch, and after switching the demo service must report an
     * active session, or this throws before start() restarts it.
     */
    override fun enterDemoMode() {
        initializeActiveDevice()
        demoSpecification.isEnabled = true
        switchDeviceService(demoModeService.deviceService)
        activeTs3DeviceService = demoModeService.ts3DeviceService
        if (!activeDeviceService.isSessionActive) {
            throw IllegalStateException("activeDeviceService.isSessionActive must return true when enterDemoMode() is called")
        }
        start()
    }

    /**
     * Nothing is resumed on the first call; later calls resume the current pairing manager's scan
     * before it is replaced.
     */
    override fun resume() {
        if (::activeDeviceService.isInitialized) {
            activeInAppPairingManager.resumeScan()
        }
        initializeActiveDevice()
        // This always returns to the mission services, so calling it in demo mode releases the
        // demo device service but leaves the toggle set.
        switchDeviceService(missionModeService.deviceService)
        activeTs3DeviceService = missionModeService.ts3DeviceService
        activeInAppPairingManager = missionModeService.inAppPairingManager
    }

    override fun exitDemoMode() {
        // When demo mode is off, this returns at once, so repeated calls do nothing.
        if (demoSpecification.isEnabled) {
            demoSpecification.isEnabled = false
            switchDeviceService(missionModeService.deviceService)
            activeTs3DeviceService = missionModeService.ts3DeviceService
            // This is the opposite of the check in enterDemoMode: the mission service must not
            // report an active session here.
            if (activeDeviceService.isSessionActive) {
                throw IllegalStateException("currentDeviceService.isDemoMode must return false when exitDemoMode() is called")
            }
            start()
        }
    }

    /**
     * Runs its setup once, because later calls find activeDeviceService already set.
     * attachDeviceListener must run first, since configureMissionDevice reads the lateinit
     * missionModeService and demoModeService, which throw if still unset.
     */
    fun initializeActiveDevice() {
        if (::activeDeviceService.isInitialized) {
            return
        }

        attachDeviceListener()
        configureMissionDevice()

        demoSpecification.isEnabled = false
        activeDeviceService = missionModeService.deviceService
    }

    override fun start() {
        activeDeviceService.restart()
    }

    /**
     * In demo mode this leaves it; otherwise the active service drops its connection.
     */
    override fun disconnect() {
        if (demoSpecification.isEnabled) exitDemoMode() else activeDeviceService.release()
    }

    private fun attachDeviceListener() {
        val applicationComponent = dorneviaSdkApplication.applicationComponent ?: return
        // On an emulator or under Espresso, a component built from ConfigHolder replaces the app's
        // own dependencies; each such call builds a new component.
        val sdkComponent = if (EmulatorDetector.isEspressoPresent() || EmulatorDetector.isEmulator()) {
            createEmulatedModule(applicationComponent)
        } else {
            applicationComponent.personalProgramDependencies
        }
        sdkComponent.inject(this)
    }

    private fun configureMissionDevice() {
        val applicationComponent = dorneviaSdkApplication.applicationComponent ?: return
        val sdkComponent = if (EmulatorDetector.isEspressoPresent() || EmulatorDetector.isEmulator()) {
            createEmulatedModule(applicationComponent)
        } else {
            applicationComponent.personalProgramDependencies
        }
        sdkComponent.registerListener(missionModeService)
        sdkComponent.registerBuilder(demoModeService)
    }

    private fun createEmulatedModule(applicationComponent: ApplicationComponent): SdkComponent {
        // Without a ConfigHolder instance the emulated path cannot go on, so this throws instead
        // of falling back to the app's dependencies.
        val configHolder = ConfigHolder.getInstance()
            ?: throw IllegalStateException(
                "Unable to create emulated module! Wtf? isEmulator: ${EmulatorDetector.isEmulator()} isUiTest: ${EmulatorDetector.isEspressoPresent()}"
            )
        val builder = applicationComponent.sdkComponentBuilder
        builder.setModule(configHolder)
        return builder.build()
    }

    private fun switchDeviceService(currentDeviceService: HearingAidManagerApi) {
        // The first assignment, or a switch to the same service, only stores it; otherwise the old
        // service is released and then closed before it is replaced.
        if (!::activeDeviceService.isInitialized || activeDeviceService == currentDeviceService) {
            activeDeviceService = currentDeviceService
            return
        }
        activeDeviceService.release()
        activeDeviceService.close()
        activeDeviceService = currentDeviceService
    }
}
