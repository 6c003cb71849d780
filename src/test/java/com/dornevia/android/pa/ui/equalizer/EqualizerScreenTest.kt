package com.dornevia.android.pa.ui.equalizer

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.next
import com.dornevia.android.pa.start
import com.dornevia.android.pa.controls.equalizer.EqualizerView
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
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
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val splash = start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        val home = next(next(splash), 30)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.findViewById<View>(R.id.soundMenu).performClick()
        val soundMenu = next(home)
        assertTrue("Sound menu, not ${soundMenu.javaClass.simpleName}", soundMenu is SoundMenuActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Binaural, with no TV or mixer entry: left/right volume first, then the equalizer; a tap on its row.
        val list = soundMenu.findViewById<RecyclerView>(R.id.soundMenuRecyclerView)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val x = (row.left + row.width / 2).toFloat()
        val y = (row.top + row.height / 2).toFloat()
        val downTime = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(soundMenu.findViewById<EqualizerView>(R.id.equalizerView).isShown)
    }
}
