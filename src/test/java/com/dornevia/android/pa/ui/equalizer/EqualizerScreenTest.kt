package com.dornevia.android.pa.ui.equalizer

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.controls.equalizer.EqualizerView
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.next
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.tapRow
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity
import com.dornevia.pa.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's sound-menu button opens the sound menu, and its equalizer entry shows the equalizer, on the emulated pair. */
@RunWith(RobolectricTestRunner::class)
class EqualizerScreenTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    @Test
    fun homeSoundMenuLeadsToTheEqualizer() {
        val home = app.homeOnEmulatedPair()
        tap(home.findViewById<View>(R.id.soundMenu))
        val soundMenu = next(home)
        assertTrue("Sound menu, not ${soundMenu.javaClass.simpleName}", soundMenu is SoundMenuActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Binaural, with no TV or mixer entry: left/right volume first, then the equalizer; a tap on its row.
        val list = soundMenu.findViewById<RecyclerView>(R.id.soundMenuRecyclerView)
        tapRow(list, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(soundMenu.findViewById<EqualizerView>(R.id.equalizerView).isShown)
    }
}
