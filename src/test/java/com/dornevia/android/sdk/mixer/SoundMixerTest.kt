package com.dornevia.android.sdk.mixer

import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoundMixerTest {

    @Test
    fun mixerMovesBetweenMicAndStreamAndBack() {
        val firmware = FirmwareConfiguration(emptyMap(), DeviceSoftwareRev(1, 1, 1), WriterConfiguration(4, 5, 256, 8192, 168), 241)
        val device = HaDeviceFactory.createDevice(Side.LEFT, HaBrandConfiguration(0, mapOf("EVOKE 440" to 440)), firmware)
        val pool = SoundMixerCalculator.SoundMixerCalculatorPool()

        val neutral = pool.obtain(device)
        assertEquals(50, neutral.toUserLevel())

        // Full stream: the sound-in level goes up and the mic level down, residual at its maximum.
        val point = neutral.computePoint(neutral.scaleLevel(100))
        pool.release(neutral)
        device.settings.soundInLevel = point.soundInLevel
        device.settings.micLevel = point.micLevel
        assertEquals(100, pool.obtain(device).toUserLevel())

        // Half way towards the mic from neutral: the mic side has 7 steps, so 25 becomes residual -3,
        // which reads back as 29.
        val towardsMic = pool.obtainWithLevels(device, 7, 7)
        val micPoint = towardsMic.computePoint(towardsMic.scaleLevel(25))
        assertEquals(29, pool.obtainWithLevels(device, micPoint.soundInLevel, micPoint.micLevel).toUserLevel())
    }
}
