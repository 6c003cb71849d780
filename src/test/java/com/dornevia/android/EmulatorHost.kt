package com.dornevia.android

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowBuild

/**
 * The host the app runs on under Robolectric reports the build of an Android emulator (its
 * fingerprint starts "generic/"), set before the Application is created: the SDK then takes its
 * emulated Bluetooth stack, as on an emulator (EmulatorDetector). Robolectric finds this through
 * META-INF/services, for every test and the app launcher alike.
 */
class EmulatorHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86_64/generic_x86_64:15/ALR1.240830.041/robolectric:userdebug/test-keys")
    }
}
