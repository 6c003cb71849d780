package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.SystemClock
import android.view.MotionEvent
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
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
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

/**
 * Home's controls, tapped as a returning user who came from the launcher: each change shows on both emulated
 * hearing aids' own settings (the emulator's devices) and on Home.
 */
@RunWith(RobolectricTestRunner::class)
class HomeControlsTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    /** The emulated hearing aids themselves. */
    private val aids: Collection<HaDevice>
        get() = (SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent").apply { isAccessible = true }
            .get(app) as DorneviaSdkBuilderComponent).demoMode.devices

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun home(): Activity {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val home = next(next(start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))), 30)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        runFor(3)
        return home
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = (row.left + row.width / 2).toFloat()
        val y = (row.top + row.height / 2).toFloat()
        val downTime = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap on a visible, labelled control; buttons ignore taps closer than half a second to the last. */
    private fun tap(view: View) {
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        Thread.sleep(600)
        assertTrue(view.performClick())
    }

    /** Waits until both emulated aids hold the wanted state. */
    private fun aidsReach(what: String, check: (HaDevice) -> Boolean) {
        runFor(15) { aids.size == 2 && aids.all(check) }
        assertTrue("$what on both aids: ${aids.map { it.side to it.settings }}", aids.size == 2 && aids.all(check))
    }

    @Test
    fun aProgramSelectedOnHomeReachesBothAidsAndTitlesTheCard() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.programSelector)
        val title = texts(list.findViewHolderForAdapterPosition(1)!!.itemView).first()
        val key = app.applicationComponent!!.sdk.activeDeviceService.programs[1].programKey
        tapRow(list, 1)
        aidsReach("program $key") { it.settings.programKey == key }
        runFor(2)
        // The card's title switches (animated) to the selected program's name.
        val card = home.findViewById<TextSwitcher>(R.id.programNameText)
        val shown = (0 until card.childCount).map { (card.getChildAt(it) as TextView).text.toString() }
        assertTrue("$title in $shown", card.isShown && shown.contains(title))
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
        val mutedTint = ContextCompat.getColor(app, R.color.on_brand)
        assertTrue(mute.contentDescription.isNotEmpty())
        tap(mute)
        aidsReach("muted") { it.settings.isMuted }
        runFor(2)
        assertEquals(mutedTint, mute.imageTintList!!.defaultColor)
        tap(mute)
        aidsReach("unmuted") { !it.settings.isMuted }
        runFor(2)
        assertTrue(mutedTint != mute.imageTintList!!.defaultColor)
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
            .flatMap { it.childFragmentManager.fragments + it }.first { it is HomeFragment2 } as DialogFragment
        val shown = texts(sheet.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.contains("30%") && shown.contains("80%"))
    }
}
