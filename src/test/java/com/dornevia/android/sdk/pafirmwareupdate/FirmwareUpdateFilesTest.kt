/*
 * Checks the firmware configuration from FirmwareUpdateSupplier in two ways. First, each of four
 * image types loads from the app's assets as a 32-byte header followed by whole writer blocks.
 * Second, FirmwareUpdateChecker turns pairs of hearing aid versions into an update status.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.settings.FirmwareUpdateSupplier
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.devicesettings.UpdateStatus
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateFilesTest {

    private val configuration = FirmwareUpdateSupplier.get()

    @Test
    fun everyConfiguredImageLoadsFromTheAssetsInTheWritersFormat() = runBlocking {
        val loader = FirmwareFileLoader(ApplicationProvider.getApplicationContext<Context>(), configuration)
        for (type in listOf<Byte>(25, 26, 34, 41)) {
            val image = loader.readBlock(type)
            // decodeLength takes the header length from the image itself.
            val header = configuration.decodeLength(image)
            // A header, then whole blocks of the writer's block size.
            assertEquals(32, header)
            assertEquals(0, (image.size - header) % configuration.writerConfiguration.blockSize)
        }
    }

    @Test
    fun connectDecidesBetweenAppUpdateFirmwareUpdateAndUpToDate() {
        val checker = FirmwareUpdateChecker(configuration)
        val device = HaDeviceFactory.createDevice(Side.LEFT, HaBrandConfiguration(0, emptyMap()), configuration)
        // Sets both versions on the same device right before each check, so no state from the
        // previous case carries over.
        fun statusWith(mmfw: DeviceSoftwareRev, ota: DeviceSoftwareRev) = checker.apply(device.apply { mmfwVersion = mmfw; otafwVersion = ota })

        assertEquals(UpdateStatus.UpToDate, statusWith(DeviceSoftwareRev(3, 1, 125), DeviceSoftwareRev(3, 1, 125)))
        assertEquals(UpdateStatus.AppUpdate, statusWith(DeviceSoftwareRev(3, 2, 0), DeviceSoftwareRev(3, 1, 125)))
        // In these cases, mmfw equal to ota is up to date, mmfw above ota asks for an app update,
        // and mmfw below ota asks for a firmware update.
        assertEquals(UpdateStatus.FirmwareUpdate, statusWith(DeviceSoftwareRev(3, 1, 100), DeviceSoftwareRev(3, 1, 125)))
        // A development firmware on the hearing aid is never updated.
        assertEquals(UpdateStatus.UpToDate, statusWith(DeviceSoftwareRev(99, 0, 0), DeviceSoftwareRev(3, 1, 125)))
    }
}
