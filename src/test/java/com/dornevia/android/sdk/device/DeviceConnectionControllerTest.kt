/*
 * Checks two pieces of the SDK's device handling against a link that answers nothing. The first
 * test wires the SDK's services together through ServiceModule on a proxy session that only
 * records the GATT requests sent to it. It registers two aids and reports the right side's data to
 * the program manager. It then inspects the one PROGVOL write for that side. The second test calls
 * VolumeController's beep choice twice on one aid, so that the second call sees the direction left
 * by the first.
 */
package com.dornevia.android.sdk.device

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.DefaultToggle
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.characteristics.VolumeController
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.ble.session.BroadcastNotifier
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeImpl
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.di.factories.ServiceModule
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DeviceConnectionControllerTest {

    /** The link to the hearing aids: it keeps the requests the SDK sends and answers none. */
    private fun <T> link(type: Class<T>, sent: MutableList<GattRequest>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            args?.filterIsInstance<GattRequest>()?.let(sent::addAll)
            // Methods returning primitive boolean get false and every other method gets null. No
            // request is ever confirmed, but each GattRequest argument is recorded first.
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    @Test
    fun sideInitialisedAfterItsPartnerTakesThePartnersPersonalProgramWithItsVolumeReset() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = ServiceModule()
        val store = module.createPersonalProgramStorage(
            PersonalProgramDatabase.create(context, isDemoMode = true).personalProgramDao(),
            ProgramPreferencesDatabase.create(context, isDemoMode = true).programPreferencesDao(),
            IpDataDatabase.create(context, isDemoMode = true).ipDataDao(),
            module.createServiceStorage(context.getSharedPreferences("dcc", Context.MODE_PRIVATE))
        )
        val programs = module.createProgramDataProvider(store)
        val dataModel = module.createDataModel(programs)
        val sent = mutableListOf<GattRequest>()
        val session = link(DeviceSession::class.java, sent)
        val writer = module.createDeviceActionWriter(session)
        val notificationCenter = module.createNotificationCenter(context, BroadcastNotifier(context), programs)
        notificationCenter.setSessionState(dataModel)
        // The controller, services and writer below all share this data model and the recording
        // writer. That is why every request they send ends up in `sent`.
        val sound = module.createDeviceActionService(dataModel, writer, VolumeController(), notificationCenter, programs)
        val tvPrograms = module.createTvProgramActions(dataModel, writer, programs)
        val programActions = module.createProgramActions(writer, dataModel, store, programs, notificationCenter, tvPrograms,
            DefaultToggle(), StackSelector())
        val firmware = FirmwareConfiguration(emptyMap(), DeviceSoftwareRev(1, 1, 1), WriterConfiguration(4, 5, 256, 8192, 168), 241)
        // The firmware update manager is the same kind of proxy on the same list. Any request it
        // sends is recorded too, and the filter below singles out the program write.
        val controller = module.createDeviceProgramManager(dataModel, writer, sound, programActions,
            module.createConnectorAdapter(session), programs, notificationCenter, tvPrograms,
            link(FirmwareUpdateManager::class.java, sent), CoroutineScopeImpl(), FirmwareUpdateChecker(firmware))

        // Both sides hold personal program 128 (volume mode 4); the left one is on it, the right one on program 0.
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            // The saved program carries volumes 5, 6 and 7 at indexes 2 to 4. The write checked at
            // the end must carry zeros there instead.
            store.saveProgram(side, HaDeviceProgram(programKey = 128, location = 128, basedOnProgramKey = 0,
                programTemplate = 15, progVcMode = 4, volume = intArrayOf(0, 0, 5, 6, 7),
                finetuning = intArrayOf(1, 2, 3), wupsLearning = byteArrayOf()))
            val device = HaDeviceFactory.createDevice(side, HaBrandConfiguration(0, emptyMap()), firmware)
            device.settings.programKey = if (side == Side.LEFT) 128 else 0
            // Both aids are registered and marked connected before the controller is told
            // anything. The right side's data therefore arrives while its partner is already on
            // program 128.
            dataModel.setDevice(device)
            dataModel.setConnected(device.deviceId, true)
        }
        val right = dataModel.findDeviceBySide(Side.RIGHT)!!.deviceId

        // Only the right side's data change is reported. The test treats it as the side set up
        // after its partner.
        controller.onDataChanged(right, dataModel.getConfig(right))

        assertEquals(128, dataModel.getConfig(right).programKey)
        // `single` requires exactly one PROGVOL write to the right aid; none or a second one fails
        // the test.
        val programWrite = sent.single {
            it.deviceId == right && it.accessType == GattRequest.AccessType.WRITE &&
                it.characteristicUuid == GattUuid.PROGVOL_CHARACTERISTIC.uuid
        }
        // Operation 7 (personal program) with the key, its base, then volumes 2, 3 and 4 all zero.
        assertEquals(listOf<Byte>(7, 128.toByte(), 0), programWrite.value!!.take(3))
        // In the first check, `128.toByte()` is -128, the signed value of the unsigned key byte
        // 0x80 that the write carries.
        assertEquals(listOf<Byte>(0, 0, 0), programWrite.value!!.slice(5..7))
    }

    /** A beeped step up after a quiet step down beeps up: the direction kept from the quiet step decides only an unchanged volume. */
    @Test
    fun aBeepedStepUpAfterAQuietStepDownBeepsUp() {
        // The same firmware configuration as in the first test, only needed to build the aid.
        val firmware = FirmwareConfiguration(emptyMap(), DeviceSoftwareRev(1, 1, 1), WriterConfiguration(4, 5, 256, 8192, 168), 241)
        val aid = HaDeviceFactory.createDevice(Side.LEFT, HaBrandConfiguration(0, emptyMap()), firmware)
        // The aid's setting at index 0 starts at 5, so the next call's 4 is one step down and the
        // final call's 6 is one step up from that start.
        aid.setSettingAt(0, 5)
        val beeps = VolumeController()
        // The result here is ignored; only the direction this quiet call leaves in the controller
        // matters. The second call's changed volume must override it.
        beeps.computeBeepType(aid, false, 4, 0)
        assertEquals(3.toByte(), beeps.computeBeepType(aid, true, 6, 0))
    }
}
