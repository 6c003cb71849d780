/*
 * Tests how PairingManager handles a reverted program, checking when the TV program and its stream
 * id move from the left device to the right one. The data model is filled from the default brand
 * configurations and the firmware configuration. The same ProgramRepository backs both the model
 * and the manager, so program changes made through one show in the other. The listener passed to
 * the manager is a java.lang.reflect.Proxy: each call on it only appends the method's name to
 * writes, so steps can be checked by the calls they make.
 */
package com.dornevia.android.sdk.device

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.guides.BrandConfiguration
import com.dornevia.android.pa.settings.FirmwareUpdateSupplier
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.repository.DataModelImpl
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.ProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * TV-program pairing between the two sides, PairingManager wired as the SDK's service module wires
 * it, on the demo pair of hearing aids; the GATT writer only records what is written.
 */
@RunWith(RobolectricTestRunner::class)
class PairingManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val writes = mutableListOf<String>()
    private val writer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ModelUpdateListener::class.java)) { _, method, _ ->
        writes += method.name
        null
    } as ModelUpdateListener

    private val store = PersonalProgramRepository(
        PersonalProgramDatabase.create(context, isDemoMode = true).personalProgramDao(),
        ProgramPreferencesDatabase.create(context, isDemoMode = true).programPreferencesDao(),
        IpDataDatabase.create(context, isDemoMode = true).ipDataDao()
    )
    private val programs = ProgramRepository(store)
    private val dataModel = DataModelImpl(programs).apply {
        val brands = BrandConfiguration.defaultConfigurations.mapTo(ArrayList()) {
            HaBrandConfiguration(it.privateLabelNumber, it.pricePointMapping)
        }
        // Every device that DeviceConfigSet builds from the brands and the firmware configuration
        // is registered in the model; left and right below look these devices up by side.
        DeviceConfigSet(brands, FirmwareUpdateSupplier.get()).devices.forEach { setDevice(it) }
        currentState
    }
    private val pairing = PairingManager(dataModel, writer, programs)
    /**
     * A getter, not a stored value: each access looks the device up again, so assertions see the
     * model as it is after each step. The !! throws if no device holds that side.
     */
    private val left get() = dataModel.findDeviceBySide(Side.LEFT)!!
    private val right get() = dataModel.findDeviceBySide(Side.RIGHT)!!

    @Test
    fun tvProgramsAreExchangedOnInitAndTheStreamIdPairedWhenTvStreaming() {
        val tvKey = 100
        listOf(left, right).forEach { dataModel.setSynced(it.deviceId, true) }
        // Taking the TV program off the right side sets up the case where only one side has it.
        dataModel.setDevicePrograms(right.deviceId, right.programs.filter { it.programKey != tvKey })

        // Only the left side has the TV program: the right side gets it with its stream id.
        pairing.onProgramReverted(left, right, left.settings)
        assertTrue(right.programs.any { it.programKey == tvKey })
        assertTrue(left.programs.first { it.programKey == tvKey }.tvStreamId.contentEquals(right.getRawBytes(tvKey)))
        // The whole exchange makes exactly one listener call. writes is never cleared, and the
        // later steps are not checked against it.
        assertEquals(listOf("writePrograms"), writes)

        // Both have it and the left side streams TV under its own stream id: it goes to the right side.
        dataModel.setProgramKey(left.deviceId, tvKey)
        dataModel.setBytes(left.deviceId, tvKey, byteArrayOf(1, 2, 3, 4))
        // apply sets isTvStreaming on the settings object and returns that same object, so the
        // flag stays set on left's settings. While it is false, the right side is not paired.
        pairing.onProgramReverted(left, right, left.settings.apply { isTvStreaming = false })
        assertTrue(!right.isTvPaired)
        pairing.onProgramReverted(left, right, left.settings.apply { isTvStreaming = true })
        assertTrue(right.isTvPaired)
        assertTrue(byteArrayOf(1, 2, 3, 4).contentEquals(right.getRawBytes(tvKey)))
    }
}
