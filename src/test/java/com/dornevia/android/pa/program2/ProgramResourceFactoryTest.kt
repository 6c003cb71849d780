/*
 * Builds a ProgramResourceFactory over the Application's own SDK and program preferences
 * databases, then checks the name and icon it gives a program made from smart-speak indices. ZEN
 * with A as the second message yields the ZenA name and the ZenPlus1 icon. A name stored in
 * ProgramPreferences replaces the default, and repeated lookups return one cached instance.
 * daoProvider is shared with the factory, so a row inserted through it is the one the factory
 * finds.
 */
package com.dornevia.android.pa.program2

import com.dornevia.android.pa.DorneviaApp
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.util.CoroutineProviderImpl
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Program names and icons as the home screen's program list shows them, on the SDK the Application builds.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramResourceFactoryTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val component = app.applicationComponent!!
    /**
     * The lambdas hand over the component's two databases without reading them when daoProvider is
     * built.
     */
    private val daoProvider = ProgramPreferencesDaoProvider(component.sdk,
        { component.programPreferencesDatabase }, { component.secondaryProgramPreferencesDatabase })
    private val factory = ProgramResourceFactory(app, component.sdk, CoroutineProviderImpl(),
        ResourceCacheProvider(component.sdk), daoProvider)

    /**
     * The key also serves as location. b defaults to NO_MESSAGE, so a single-argument call sets
     * only the A message.
     */
    private fun program(key: Int, a: AudioProgram, b: AudioProgram = AudioProgram.NO_MESSAGE) = HaDeviceProgram(
        programKey = key, location = key, programTemplate = 0, smartSpeakA = a.index, smartSpeakB = b.index,
        finetuning = intArrayOf(0, 0, 0), wupsLearning = byteArrayOf())

    @Test
    fun zenWithASecondMessageIsZenPlusAndAStoredNameWins() {
        val zenA = factory.getOrCreateProgramResource(program(3, AudioProgram.ZEN, AudioProgram.A))
        assertEquals(app.getString(R.string.programname_zena), zenA.localizedName)
        assertEquals(ProgramType.ZenPlus1.iconStyleResourceId, zenA.iconResourceId)

        val named = program(4, AudioProgram.ZEN)
        // The name is stored under the program's derivedKey before the program is first looked up,
        // so the factory's first result already carries it.
        daoProvider.get().insert(ProgramPreferences(derivedKey = named.derivedKey, name = "Evening walk"))
        assertEquals("Evening walk", factory.getOrCreateProgramResource(named).localizedName)
        // Cached by key until the program is refreshed.
        assertSame(factory.getOrCreateProgramResource(named), factory.getOrCreateProgramResource(named))
    }
}
