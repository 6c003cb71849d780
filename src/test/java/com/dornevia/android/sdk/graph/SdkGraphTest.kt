package com.dornevia.android.sdk.graph

import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.device.HearingAidManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class SdkGraphTest {
    private val app = ApplicationProvider.getApplicationContext<SdkTestApp>()

    @Test
    fun graphIsBuiltAtStart() {
        println("FINGERPRINT ${Build.FINGERPRINT}")
        val component = app.applicationComponent!!
        val sdk = component.sdk
        assertTrue(sdk.getActiveDeviceService() is HearingAidManager)
        assertFalse(sdk.getActiveDeviceService().isSessionActive)
        assertNotNull(sdk.getInAppPairingManager())
        assertTrue(sdk === component.sdk)
        sdk.getActiveDeviceService().restart()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        Thread.sleep(3000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val service = sdk.getActiveDeviceService()
        println("models ${service.models}")
        println("state ${service.connectionStatus} ${service.sessionState}")
        println("programs ${service.programs}")
    }
}
