package com.dornevia.android.pa.ui.home

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.emulatedAids
import com.dornevia.android.pa.homeOnEmulatedPair
import com.dornevia.android.pa.next
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.tapRow
import com.dornevia.android.pa.turn
import com.dornevia.android.pa.texts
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
    private val aids: Collection<HaDevice> = app.emulatedAids

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun home(): FragmentActivity = app.homeOnEmulatedPair()

    /**
     * Waits (the emulated aids answer on their own threads) until both hold the wanted state; a look taken while an aid
     * changes its program list counts as not yet.
     */
    private fun aidsReach(check: (HaDevice) -> Boolean) =
        runFor(15) { aids.size == 2 && aids.all { runCatching { check(it) }.getOrDefault(false) } }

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
        aidsReach { it.settings.programKey == 13 }
        assertEquals(listOf(13, 13), aids.map { it.settings.programKey })
    }

    /** A tap on the row of the open option sheet that shows [label]. */
    private fun tapSheetRow(home: FragmentActivity, label: String) {
        val list = dialog(home, "bottomSheet")!!.requireDialog().findViewById<RecyclerView>(R.id.itemsList)
        val position = (0 until list.adapter!!.itemCount).first { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).contains(label) }
        tapRow(list, position)
        runFor(2)
    }

    private fun homeKeys(home: FragmentActivity) = (home.findViewById<RecyclerView>(R.id.programSelector).adapter
        as com.dornevia.android.pa.controls.programselector.ProgramListAdapter).programs.map { it.programKey }

    /** The name page (Next) and the icon page (create) of the save screen Home started, then back on Home. */
    private fun saveScreen(home: FragmentActivity, name: String?) {
        val save = next(home) as FragmentActivity
        assertTrue("Save program, not ${save.javaClass.simpleName}", save is com.dornevia.android.pa.ui.save_program.SaveProgramActivity)
        runFor(2)
        name?.let { save.findViewById<android.widget.EditText>(R.id.programName).setText(it) }
        tap(save.findViewById(R.id.next))
        runFor(2)
        tap(save.findViewById(R.id.createButton))
        runFor(3)
        assertTrue(save.isFinishing)
        com.dornevia.android.pa.back(save, home)
        runFor(3)
    }

    /** The programs' names and photos as the app keeps them (Room: read off the main thread). */
    private fun preferences(): List<com.dornevia.android.sdk.storage.models.ProgramPreferences> {
        var stored: List<com.dornevia.android.sdk.storage.models.ProgramPreferences> = emptyList()
        kotlin.concurrent.thread {
            stored = app.applicationComponent!!.run { listOf(programPreferencesDatabase, secondaryProgramPreferencesDatabase) }
                .flatMap { it.programPreferencesDao().all }
        }.join()
        return stored
    }

    private fun personal(aid: HaDevice) = aid.programs.singleOrNull { it.hasPersonalProgramKey() }

    /** The program card's title: the switcher's child that shows. */
    private fun cardTitle(home: FragmentActivity) = com.dornevia.android.pa.shownText(home.findViewById(R.id.programNameText))

    /** The program names Home's list shows. */
    private fun listedNames(home: FragmentActivity) = texts(home.findViewById(R.id.programSelector))

    @Test
    fun aPersonalProgramSavedOnHomeIsListedRenamedUpdatedAndDeleted() {
        // A free slot: the pair lists its front focus program.
        aids.forEach { aid -> aid.programs.add(aid.programs.first().copyWith(programKey = 12, location = 12, smartSpeakA = 35, icon = 35)) }
        val home = home()
        tap(home.findViewById(R.id.saveButton))
        saveScreen(home, "Walk")
        aidsReach { it.settings.programKey == 128 && personal(it) != null }
        // Both aids hold the new personal program (based on Universal) and run it; Home lists it.
        aids.forEach { aid ->
            assertEquals(128, aid.settings.programKey)
            assertEquals(0, personal(aid)!!.basedOnProgramKey)
        }
        assertTrue(homeKeys(home).toString(), homeKeys(home).contains(128))
        assertTrue(listedNames(home).toString(), listedNames(home).contains("Walk"))
        assertEquals("Walk", cardTitle(home))
        // Renamed on the card: an empty name is refused (the default name stands), then a new name.
        val card = home.findViewById<android.widget.TextSwitcher>(R.id.programNameText)
        val title = card.currentView as android.widget.EditText
        tap(title)
        title.requestFocus()
        // Typed as a keyboard does: into the field's text.
        title.text!!.clear()
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        runFor(2)
        assertEquals(app.getString(R.string.programname_favorite), title.text.toString())
        // Twice in a row: the list row, the card and the stored name follow each time.
        for (name in listOf("Office", "Run")) {
            title.requestFocus()
            title.text!!.replace(0, title.text!!.length, name)
            title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            runFor(2)
            assertEquals(listOf(name), preferences().map { it.name })
            assertTrue(listedNames(home).toString(), listedNames(home).contains(name))
            assertEquals(name, cardTitle(home))
        }
        // Louder, then the program's options: "Change name and icon" updates it on both aids.
        val saved = aids.map { personal(it)!!.volume.toList() }
        tap(home.findViewById(R.id.volumeHigh))
        runFor(3)
        tap(home.findViewById(R.id.more))
        runFor(2)
        tapSheetRow(home, app.getString(R.string.change_name_icon))
        saveScreen(home, null)
        assertEquals(saved.map { it[4] + 1 }, aids.map { personal(it)!!.volume[4] })
        // The update keeps the program's own name: stored, on Home's list and on the card.
        assertEquals(listOf("Run"), preferences().map { it.name })
        assertTrue(listedNames(home).toString(), listedNames(home).contains("Run"))
        assertEquals("Run", cardTitle(home))
        // Deleted from its options after the confirm dialog: gone from both aids and from Home.
        tap(home.findViewById(R.id.more))
        runFor(2)
        tapSheetRow(home, app.getString(R.string.programs_delete))
        val confirm = dialog(home, "deleteDialogShown")!!.requireDialog()
        assertTrue(texts(confirm.window!!.decorView).toString(), texts(confirm.window!!.decorView).contains(app.getString(R.string.general_delete) + " Run?"))
        tap(confirm.findViewById(R.id.mainButton))
        aidsReach { personal(it) == null && it.settings.programKey == 0 }
        aids.forEach { aid -> assertTrue(personal(aid) == null && aid.settings.programKey == 0) }
        assertTrue(homeKeys(home).toString(), !homeKeys(home).contains(128))
    }

    @Test
    fun homeListsAPersonalProgramTheAppKeepsNoNameOrIconFor() {
        val home = home()
        // A personal program reaches the pair without the save screen (made before the app was installed anew).
        app.applicationComponent!!.sdk.activeDeviceService.run { cloneProgram(currentProgram) }
        aidsReach { personal(it) != null }
        // Home again (turned): it stores the pair's program list, the personal program in it.
        turn(home)
        runFor(5)
        val events = com.dornevia.android.pa.di.factory2.DatabaseModule().provideConsentDatabase(app).dataCollectionDao.getAllEvents()
        assertTrue(events.single { it.eventType == "initial" }.anonymous.contains("\"key\": 128"))
    }

    @Test
    fun resetAndAPhotoFromTheCameraOnHome() {
        val home = home()
        val level = aids.first().settings.wupsLevel
        tap(home.findViewById(R.id.volumeHigh))
        aidsReach { it.settings.wupsLevel == level + 1 }
        assertEquals(listOf(level + 1, level + 1), aids.map { it.settings.wupsLevel })
        // Reset, confirmed in its dialog, puts the program's own level back on both aids.
        tap(home.findViewById(R.id.reset))
        runFor(2)
        tap(dialog(home, "resetDialogTag")!!.requireDialog().findViewById(R.id.mainButton))
        aidsReach { it.settings.wupsLevel == level }
        assertEquals(listOf(level, level), aids.map { it.settings.wupsLevel })
        // Change photo, take photo: the camera gets a file to write; its answer comes back as the program's photo.
        tap(home.findViewById(R.id.more))
        runFor(2)
        tapSheetRow(home, app.getString(R.string.edit_background_change_photo))
        tapSheetRow(home, app.getString(R.string.edit_background_take_photo))
        var camera: android.content.Intent? = null
        runFor(5) { shadowOf(home).nextStartedActivityForResult?.also { camera = it.intent } != null }
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera!!.action)
        val photo = camera!!.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null)
        runFor(3)
        val stored = preferences().map { it.photoUri }
        assertTrue(stored.toString(), stored.contains(photo.toString()))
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
        fun levels() = aids.sortedBy { it.side }.map { it.settings.wupsLevel }
        tap(menu.findViewById<View>(R.id.leftVolumeMeter).findViewById(R.id.volumeHigh))
        runFor(15) { levels() == listOf(left + 1, right) }
        assertEquals(listOf(left + 1, right), levels())
        // The right meter shows the right aid's level; its buttons step it from there, two up and two down, the left stays.
        val rightMeter = menu.findViewById<com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout>(R.id.rightVolumeMeter)
        val rightBar = rightMeter.findViewById<com.dornevia.android.pa.controls.volumecontrol.VolumeControlSeekBar>(R.id.volumeControlSeekBar)
        runFor(2) { rightBar.progressValue == right }
        assertEquals(right, rightBar.progressValue)
        listOf(R.id.volumeHigh to right + 1, R.id.volumeHigh to right + 2, R.id.volumeLow to right + 1, R.id.volumeLow to right).forEach { (button, level) ->
            tap(rightMeter.findViewById(button))
            runFor(15) { levels() == listOf(left + 1, level) && rightBar.progressValue == level }
            assertEquals(listOf(left + 1, level), levels())
            assertEquals(level, rightBar.progressValue)
        }
        menu.onBackPressed()
        runFor(1)
        assertTrue(menu.isFinishing)
        com.dornevia.android.pa.back(menu, home)
        runFor(1)
        assertTrue(home.findViewById<View>(R.id.soundMenu).isShown)
    }

    /** A finger pressed at ([x], [y]) of [view], moved by [dy] in steps, and lifted. */
    private fun drag(view: View, x: Float, y: Float, dy: Float) {
        val downTime = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        (1..10).forEach { view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + it * 20, MotionEvent.ACTION_MOVE, x, y + dy * it / 10, 0)) }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 220, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    @Test
    fun soundMenuOfTheTvProgramTvVolumeAndMixerReachTheAidsAndADragClosesItBackToHome() {
        val home = home()
        val selector = home.findViewById<RecyclerView>(R.id.programSelector)
        val tv = homeKeys(home).indexOf(100)
        selector.scrollToPosition(tv)
        runFor(1)
        tapRow(selector, tv)
        aidsReach { it.settings.programKey == 100 }
        assertEquals(listOf(100, 100), aids.map { it.settings.programKey })
        tap(home.findViewById(R.id.soundMenu))
        val menu = next(home) as FragmentActivity
        runFor(2)
        val rows = menu.findViewById<RecyclerView>(R.id.soundMenuRecyclerView)
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf(app.getString(R.string.general_tv_play), app.getString(R.string.general_sound_mixer))))
        // The TV volume page: louder on both aids.
        fun levels() = aids.map { it.settings.run { listOf(soundInLevel, micLevel, wupsLevel) } }
        val before = levels()
        tapRow(rows, 0)
        runFor(2)
        val tvPage = menu.supportFragmentManager.fragments.first { it is com.dornevia.android.pa.ui.tvvolume.TvVolumeFragment }.requireView()
        tap(tvPage.findViewById(R.id.volumeHigh))
        runFor(10) { levels().let { it[0] == it[1] && it[0][2] > before[0][2] } }
        val afterTv = levels()
        assertTrue("$before -> $afterTv", afterTv[0] == afterTv[1] && afterTv[0][2] > before[0][2])
        // The sound mixer page: its thumb dragged towards the end moves the balance on both aids.
        tapRow(rows, 1)
        runFor(2)
        val bar = menu.findViewById<android.widget.SeekBar>(R.id.soundMixerBar)
        assertTrue(bar.isShown && bar.width > 0)
        val thumb = bar.thumb.bounds
        val downTime = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, thumb.exactCenterX(), thumb.exactCenterY(), 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_MOVE, bar.width * 0.9f, thumb.exactCenterY(), 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, bar.width * 0.9f, thumb.exactCenterY(), 0))
        runFor(10) { levels().let { it[0] == it[1] && it[0][0] > afterTv[0][0] } }
        val afterMixer = levels()
        // Towards the streamed sound: its level up, the microphones' down.
        assertTrue("$afterTv -> $afterMixer", afterMixer[0] == afterMixer[1] && afterMixer[0][0] > afterTv[0][0] && afterMixer[0][1] < afterTv[0][1])
        // Dragged down by its toolbar: the menu closes and Home is back with its result.
        val handle = menu.findViewById<View>(R.id.draggableView)
        val parent = menu.findViewById<View>(R.id.draggableParent)
        drag(parent, handle.width / 2f, handle.height / 2f, parent.height * 1.2f)
        runFor(3)
        assertTrue(menu.isFinishing)
        com.dornevia.android.pa.back(menu, home)
        runFor(1)
        assertTrue(home.findViewById<View>(R.id.soundMenu).isShown)
        // Opened again, the menu shows the page it was closed on: the mixer.
        tap(home.findViewById(R.id.soundMenu))
        val again = next(home) as FragmentActivity
        runFor(2)
        assertEquals(1, again.findViewById<ViewPager2>(R.id.soundMenuPager).currentItem)
        assertTrue(again.findViewById<View>(R.id.soundMixerBar).isShown)
    }
}
