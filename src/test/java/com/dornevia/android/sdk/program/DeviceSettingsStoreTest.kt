/*
 * Shows that device settings outlive the object that wrote them. One PersistentDeviceSettings
 * saves a status, a volume setting and a location. A second instance is then built over freshly
 * fetched preferences and reads the values back. The boolean given to getDemoOrAppPreferences
 * picks the app file (false) or the demo file (true). The last check shows that the demo file
 * stays empty.
 */
package com.dornevia.android.sdk.program

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.program.repository.PersistentDeviceSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsStoreTest {

    @Test
    fun persistedSettingsAndLastLocationSurviveANewStore() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PersistentDeviceSettings.getDemoOrAppPreferences(context, false)
        val store = PersistentDeviceSettings(prefs)
        // A store over preferences that hold nothing has no storage model yet.
        assertNull(store.storageModel)

        store.saveStatus(Side.RIGHT, ChannelMode.MONAURAL)
        store.saveSettings(Side.LEFT, HaDeviceConfig().apply { volumes = intArrayOf(1, 2, 9, 7, 3) })
        store.updateLocation(Location("gps").apply { latitude = 55.7; longitude = 12.5 }, BinauralConnection.LEFT_OF_TWO)

        val reopened = PersistentDeviceSettings(PersistentDeviceSettings.getDemoOrAppPreferences(context, false))
        assertEquals(ChannelMode.MONAURAL, reopened.getStatus(Side.RIGHT))
        // Only the right side's status was saved, so the left side reads back as null rather than
        // a default mode.
        assertNull(reopened.getStatus(Side.LEFT))
        assertArrayEquals(intArrayOf(1, 2, 9, 7, 3), reopened.loadSettings(Side.LEFT).volumes)
        assertEquals(55.7, reopened.storageModel!!.leftLocation.latitude, 0.0)
        assertNull(reopened.storageModel!!.rightLocation)
        // The demo file is separate.
        assertNull(PersistentDeviceSettings(PersistentDeviceSettings.getDemoOrAppPreferences(context, true)).storageModel)
    }
}
