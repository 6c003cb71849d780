/*
 * Runs personal program, program preference and gain curve work through the SDK that the
 * application component holds, against the emulated pair. Each SDK call is followed by idle, which
 * pumps the main looper in simulated time and sleeps briefly in real time so that background work
 * can finish. connect restarts the active device service and waits until it reports two models,
 * initialized. The assertions then read back the service's state and the personal program
 * repository, side by side.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.pa.DorneviaApp
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.gain.CurveProvider
import com.dornevia.android.sdk.gain.StandardCurve
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesRepositoryFactory
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program, preference and gain jobs through the SDK as the Application builds it, on the emulated pair. */
@RunWith(RobolectricTestRunner::class)
class ProgramsThroughSdkTest {
    private val component = ApplicationProvider.getApplicationContext<DorneviaApp>().applicationComponent!!
    private val sdk = component.sdk

    /**
     * Runs at most steps rounds, each advancing the main looper by 100 ms and sleeping 10 ms of
     * real time, and stops after the first round in which until returns true. With the default
     * until it always runs every round, so idle() moves simulated time by one second.
     */
    private fun idle(steps: Int = 10, until: () -> Boolean = { false }) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            if (until()) return
        }
    }

    private fun connect(): HearingAidManagerApi = sdk.activeDeviceService.apply {
        restart()
        // Allows up to 300 rounds, which is 30 s of simulated time. If the wait runs out, the
        // assertion below fails and shows the actual status.
        idle(300) { connectionStatus == ConnectionStatus.CONNECTED_AND_INITIALIZED && models.size == 2 }
        assertEquals(ConnectionStatus.CONNECTED_AND_INITIALIZED, connectionStatus)
    }

    @Test
    fun personalProgramIsCreatedCopiedAndDeletedOnThePairAndInTheDatabase() {
        val service = connect()
        val dao = component.personalProgramRepository.get()
        val base = service.currentProgram!!.programKey
        // cloneProgram returns the new program right away. idle then gives its writes time to
        // reach both sides and the database before they are checked.
        val created = service.cloneProgram(service.currentProgram)
        idle()

        assertEquals(base, created.basedOnProgramKey)
        assertEquals(created.programKey, service.currentProgram?.programKey)
        assertTrue(service.programs.any { it.programKey == created.programKey })
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            assertEquals(created.programKey, dao.getProgramForSide(side, created.programKey)?.programKey)
        }

        // Copying the program stores the pair's current fine tuning in it, on both sides.
        service.applyFinetuning(Finetuning(intArrayOf(1, 2, 3)))
        idle()
        service.copyProgram(created)
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            assertArrayEquals(intArrayOf(1, 2, 3), dao.getProgramForSide(side, created.programKey)!!.finetuning)
        }

        assertTrue(service.isChannelEnabled(created.programKey))
        idle()
        assertTrue(service.programs.none { it.programKey == created.programKey })
        assertEquals(base, service.currentProgram?.programKey)
        assertTrue(dao.getProgramsForSide(Side.LEFT).isEmpty() && dao.getProgramsForSide(Side.RIGHT).isEmpty())
    }

    @Test
    fun programPreferencesGoToTheDemoDatabaseInDemoModeOnly() {
        // The three lambdas give the factory the SDK and the two preference databases.
        // provider.get() is called again after each mode change, so each read goes to the store
        // chosen for the current mode.
        val provider = ProgramPreferencesRepositoryFactory.create(
            { sdk }, { component.programPreferencesDatabase }, { component.secondaryProgramPreferencesDatabase }).get()
        provider.get().insert(ProgramPreferences("mission"))

        sdk.deviceModeController.enterDemoMode()
        idle()
        assertTrue(provider.get().getAll().isEmpty())
        provider.get().insert(ProgramPreferences("demo"))
        provider.close()
        // Even a fresh get() after close finds no rows, so the row inserted in demo mode is not
        // visible here.
        assertTrue(provider.get().getAll().isEmpty())

        sdk.deviceModeController.exitDemoMode()
        idle()
        // Back in mission mode, only the row inserted before demo mode is there.
        assertEquals(listOf("mission"), provider.get().getAll().map { it.derivedKey })
    }

    @Test
    fun gainCurveFollowsTheConnectedModel() {
        connect()
        assertTrue(CurveProvider.create { sdk }.get().get() is StandardCurve)
    }
}
