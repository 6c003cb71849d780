package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.controls.equalizer.EqualizerComponent
import com.dornevia.android.pa.controls.volumecontrol.VolumeControlSeekBar
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.emulatedGatts
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.next
import com.dornevia.android.pa.poorlySeen
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.shownText
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.tapRow
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.pa.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Home's controls, tapped as a returning user who came from the launcher: each change shows on both emulated
 * hearing aids' own settings (the emulator's devices) and on Home.
 */
@RunWith(RobolectricTestRunner::class)
class HomeControlsTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    /** The emulated hearing aids themselves. */
    private val aids get() = app.emulatedAids

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun home(): Activity = app.homeOnEmulatedPair()

    /** Waits until both emulated aids hold the wanted state. */
    private fun aidsReach(what: String, check: (HaDevice) -> Boolean) {
        runFor(15) { aids.size == 2 && aids.all(check) }
        assertTrue("$what on both aids: ${aids.map { it.side to it.settings }}", aids.size == 2 && aids.all(check))
    }

    @Test
    fun aProgramSelectedOnHomeReachesBothAidsAndTitlesTheCard() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.programSelector)
        val card = home.findViewById<TextSwitcher>(R.id.programNameText)
        // The card's title is the switcher's child that shows.
        fun shownTitle() = shownText(card)
        assertEquals(texts(list.findViewHolderForAdapterPosition(0)!!.itemView).first(), shownTitle())
        // Two programs one after the other: the title switches (animated) to each one's name.
        listOf(1, 2).forEach { position ->
            val title = texts(list.findViewHolderForAdapterPosition(position)!!.itemView).first()
            val key = app.applicationComponent!!.sdk.activeDeviceService.programs[position].programKey
            tapRow(list, position)
            aidsReach("program $key") { it.settings.programKey == key }
            runFor(2)
            assertEquals(title, shownTitle())
        }
    }

    @Test
    fun volumeUpAndDownReachBothAidsAndTheBar() {
        val home = home()
        val bar = home.findViewById<VolumeControlSeekBar>(R.id.volumeControlSeekBar)
        val level = aids.first().settings.wupsLevel
        val shown = bar.progressValue
        tap(home.findViewById(R.id.volumeHigh))
        aidsReach("volume up") { it.settings.wupsLevel == level + 1 }
        runFor(1)
        assertEquals(shown + 1, bar.progressValue)
        tap(home.findViewById(R.id.volumeLow))
        aidsReach("volume down") { it.settings.wupsLevel == level }
        runFor(1)
        assertEquals(shown, bar.progressValue)
    }

    @Test
    fun muteThenUnmuteReachBothAidsAndTheMuteButton() {
        val home = home()
        val mute = home.findViewById<FloatingActionButton>(R.id.mute)
        val mutedTint = ContextCompat.getColor(home, R.color.on_brand)
        assertTrue(mute.contentDescription.isNotEmpty())
        // The card's four buttons each show an icon of their own; the help icon and the buttons' icons can be seen.
        val looks = listOf(R.id.mute, R.id.soundMenu, R.id.reset, R.id.more).map { id ->
            (home.findViewById<FloatingActionButton>(id).drawable as? GradientDrawable)?.run { listOf(shape, intrinsicWidth, intrinsicHeight, cornerRadius) }
        }
        assertEquals(looks.toString(), 4, looks.filterNotNull().toSet().size)
        val buttons = home.findViewById<View>(R.id.cardButtons)
        assertEquals(emptyList<String>(), poorlySeen(home.findViewById(R.id.homeHelp)) + poorlySeen(buttons))
        tap(mute)
        aidsReach("muted") { it.settings.isMuted }
        runFor(2)
        assertEquals(mutedTint, mute.imageTintList!!.defaultColor)
        assertEquals(emptyList<String>(), poorlySeen(buttons))
        tap(mute)
        aidsReach("unmuted") { !it.settings.isMuted }
        runFor(2)
        assertTrue(mutedTint != mute.imageTintList!!.defaultColor)
        assertEquals(emptyList<String>(), poorlySeen(buttons))
    }

    @Test
    fun anEqualizerPresetInTheSoundMenuReachesBothAids() {
        val home = home()
        tap(home.findViewById(R.id.soundMenu))
        val soundMenu = next(home)
        runFor(2)
        // Binaural, with no TV or mixer entry: left/right volume first, then the equalizer.
        tapRow(soundMenu.findViewById(R.id.soundMenuRecyclerView), 1)
        runFor(2)
        tapRow(soundMenu.findViewById(R.id.presetList), 2)
        runFor(2)
        val shown = soundMenu.findViewById<EqualizerComponent>(R.id.equalizerComponent).run { listOf(bassValue, middleValue, trebleValue) }
        assertTrue(shown.toString(), shown.any { it != 0 })
        aidsReach("equalizer $shown") { it.settings.finetuning.toList() == shown }
    }

    @Test
    fun theBatteryShowsEachSidesLevel() {
        aids.first { it.side == Side.LEFT }.settings.batteryLevel = 30.0
        aids.first { it.side == Side.RIGHT }.settings.batteryLevel = 80.0
        val home = home()
        // The toolbar shows the lower of the two.
        assertEquals("30%", home.findViewById<TextView>(R.id.toolbarBatteryText).text.toString())
        tap(home.findViewById(R.id.toolbarBatteryIcon))
        runFor(2)
        val sheet = (home as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .flatMap { it.childFragmentManager.fragments + it }.first { it is ConnectionStatusDialogFragment } as DialogFragment
        val shown = texts(sheet.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.contains("30%") && shown.contains("80%"))
    }

    @Test
    fun anSdkSideDisconnectTakesHomeToTheConnectionScreenAndThePairReconnects() {
        val home = home()
        app.applicationComponent!!.sdk.deviceModeController.disconnect()
        val connection = next(home)
        assertTrue(connection.javaClass.simpleName, connection is ConnectionActivity)
        // The connection screen finds the pair again and, for a returning user, goes on to Home.
        val again = next(connection, 30)
        assertTrue(again.javaClass.simpleName, again is HomeActivity)
        runFor(3)
        val level = aids.first().settings.wupsLevel
        tap(again.findViewById(R.id.volumeHigh))
        aidsReach("volume up after reconnecting") { it.settings.wupsLevel == level + 1 }
    }

    @Test
    fun aSideWhoseLinkDropsShowsOneSideAndReconnectsWithin15Seconds() {
        aids.first { it.side == Side.LEFT }.settings.batteryLevel = 30.0
        aids.first { it.side == Side.RIGHT }.settings.batteryLevel = 80.0
        val home = home()
        val battery = home.findViewById<TextView>(R.id.toolbarBatteryText)
        assertEquals("30%", battery.text.toString())
        // The left aid's link drops: its gatt reports the disconnected state, as the aid does when it reboots.
        emulatedGatts.getValue(aids.first { it.side == Side.LEFT }.deviceId).setMtu(0)
        runFor(1)
        // Only the right side counts.
        assertEquals("80%", battery.text.toString())
        // Within 15 s the left side is back (the SDK's service discovery waits in real time: the clocks go on together).
        repeat(150) {
            if (battery.text.toString() != "30%") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }
        assertEquals("30%", battery.text.toString())
        val level = aids.first().settings.wupsLevel
        tap(home.findViewById(R.id.volumeHigh))
        aidsReach("volume up after the side reconnected") { it.settings.wupsLevel == level + 1 }
    }
}
