package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.pa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's jobs from the launcher on the emulated pair, checked on the emulated hearing aids' own state. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    /** The emulated hearing aids themselves (left, right). */
    private val aids: Collection<HaDevice> = (SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent")
        .apply { isAccessible = true }.get(app) as DorneviaSdkBuilderComponent).demoMode.devices

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun home(): FragmentActivity {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val home = next(next(start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))), 30)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        runFor(3)
        return home as FragmentActivity
    }

    private fun tap(view: View) {
        assertTrue("${view.javaClass.simpleName} shown with a size", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = (row.left + row.width / 2).toFloat()
        val y = (row.top + row.height / 2).toFloat()
        val downTime = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        (activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it })
            .firstOrNull { it.tag == tag } as? DialogFragment

    @Test
    fun helpOverlayPagesOnAndCloses() {
        val home = home()
        tap(home.findViewById(R.id.homeHelp))
        runFor(2)
        val overlay = dialog(home, "helpOverlay")!!
        val root = overlay.requireDialog().window!!.decorView
        val pager = root.findViewById<ViewPager2>(R.id.helpViewPager)
        // A page for each of Home's controls: programs, volume, mute, sound menu, save, reset, edit, battery.
        assertEquals(8, pager.adapter!!.itemCount)
        assertTrue(texts(root).contains(app.getString(R.string.general_save)))
        tap(root.findViewById(R.id.nextButton))
        runFor(1)
        assertEquals(1, pager.currentItem)
        // A tap on the page closes the overlay.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        tap(page)
        runFor(1)
        assertTrue(dialog(home, "helpOverlay") == null)
    }

    @Test
    fun aFocusProgramOpensTheFocusChooserAndItsBackLeafSelectsTheBackFocusOnTheAids() {
        // The emulated pair lists the four focus programs (front, back, left, right: keys 12 to 15).
        aids.forEach { aid ->
            listOf(12 to 35, 13 to 36, 14 to 29, 15 to 30).forEach { (key, message) ->
                aid.programs.add(aid.programs.first().copyWith(programKey = key, location = key, smartSpeakA = message, icon = message))
            }
        }
        val home = home()
        val selector = home.findViewById<RecyclerView>(R.id.programSelector)
        val position = (selector.adapter as com.dornevia.android.pa.controls.programselector.ProgramListAdapter).programs
            .indexOfFirst { it.isFocusProgram }
        selector.scrollToPosition(position)
        runFor(1)
        tapRow(selector, position)
        runFor(3)
        val leafs = home.findViewById<View>(R.id.directionalFocusLeafs)
        assertTrue(leafs.isShown && leafs.width > 0)
        // The screen draws the leaves (where their touch regions come from), then a tap on the back leaf.
        leafs.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(leafs.width, leafs.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val x = leafs.width * 22.6f / 46
        val y = leafs.height * 40f / 46
        val downTime = SystemClock.uptimeMillis()
        leafs.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        leafs.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0))
        runFor(3)
        assertEquals(listOf(13, 13), aids.map { it.settings.programKey })
    }

    @Test
    fun saveOnHomeNamesAndSavesAPersonalProgramOnBothAids() {
        // A free slot: the pair lists its front focus program.
        aids.forEach { aid -> aid.programs.add(aid.programs.first().copyWith(programKey = 12, location = 12, smartSpeakA = 35, icon = 35)) }
        val home = home()
        tap(home.findViewById(R.id.saveButton))
        val save = next(home) as FragmentActivity
        assertTrue("Save program, not ${save.javaClass.simpleName}", save is com.dornevia.android.pa.ui.save_program.SaveProgramActivity)
        runFor(2)
        // The name page, then the icon page.
        save.findViewById<android.widget.EditText>(R.id.programName).setText("Walk")
        tap(save.findViewById(R.id.next))
        runFor(2)
        tap(save.findViewById(R.id.createButton))
        runFor(3)
        assertTrue(save.isFinishing)
        com.dornevia.android.pa.back(save, home)
        runFor(3)
        // Both aids hold the new personal program (based on Universal) and run it.
        aids.forEach { aid ->
            assertEquals(128, aid.settings.programKey)
            assertEquals(0, aid.programs.single { it.hasPersonalProgramKey() }.basedOnProgramKey)
        }
    }

    @Test
    fun soundMenuLeftRightVolumeRaisesTheLeftAidOnlyAndBackReturnsHome() {
        val home = home()
        tap(home.findViewById(R.id.soundMenu))
        val menu = next(home) as FragmentActivity
        runFor(2)
        assertTrue(texts(menu.window.decorView).contains(app.getString(R.string.left_right_volume_control)))
        tapRow(menu.findViewById(R.id.soundMenuRecyclerView), 0)
        runFor(2)
        val (left, right) = aids.sortedBy { it.side }.map { it.settings.wupsLevel }
        tap(menu.findViewById<View>(R.id.leftVolumeMeter).findViewById(R.id.volumeHigh))
        runFor(3)
        assertEquals(listOf(left + 1, right), aids.sortedBy { it.side }.map { it.settings.wupsLevel })
        menu.onBackPressed()
        runFor(1)
        assertTrue(menu.isFinishing)
        com.dornevia.android.pa.back(menu, home)
        runFor(1)
        assertTrue(home.findViewById<View>(R.id.soundMenu).isShown)
    }
}
