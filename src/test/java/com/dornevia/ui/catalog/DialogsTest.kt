/*
 * Shows catalog dialogs and sheets through the activity's fragment manager. Each test idles the
 * main looper so that the show transaction commits before it reads requireDialog(). It then checks
 * the texts that were bound and drives a click or a touch. It checks the callback that ran and,
 * for dismissing actions, that the fragment is gone from the manager.
 */
package com.dornevia.ui.catalog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.ui.catalog.components.ItemListBottomSheet
import com.dornevia.ui.catalog.components.ListItem
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment
import com.dornevia.ui.catalog.components.help.HelpItem
import com.dornevia.ui.catalog.components.help.HelpOverlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fragments = activity.supportFragmentManager

    /**
     * Runs every task queued on the main looper, including fragment transactions, so a show or a
     * dismiss has taken effect when this returns.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun alertDialogShowsTextsAndDismissesOnMainButton() {
        var clicked = false
        // Only a title and a main button are set. The title text lands in dialogText while the
        // dialogTitle view and the secondary button stay GONE.
        val dialog = AlertDialogFragment.Builder()
            .setTitle("Forget hearing aids?")
            .setMainButton(R.string.catalog_ok) { clicked = true }
            .setDismissOnClick(true)
            .build()
        dialog.show(fragments, "alert")
        idle()
        val shown = dialog.requireDialog()
        assertEquals("Forget hearing aids?", shown.findViewById<TextView>(R.id.dialogText).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.dialogTitle).visibility)
        assertEquals(View.GONE, shown.findViewById<View>(R.id.secondaryButton).visibility)
        // With dismiss-on-click set, the click runs the callback, and after the idle the fragment
        // is no longer found under "alert".
        shown.findViewById<View>(R.id.mainButton).performClick()
        idle()
        assertTrue(clicked)
        assertNull(fragments.findFragmentByTag("alert"))
    }

    @Test
    fun bottomSheetListsItemsUnderItsHeaderAndReportsTheTappedOne() {
        // The header item becomes the sheet's title rather than a row, so three items give two
        // list rows.
        val sheet = ItemListBottomSheet().apply {
            listItems = listOf(
                BottomSheetItem(isHeader = true, body = "Program"),
                BottomSheetItem(actionId = 11, body = "Rename"),
                BottomSheetItem(actionId = 12, body = "Delete")
            )
            titleVisible = true
        }
        val chosen = mutableListOf<Int>()
        sheet.setItemClickListener { _, _, position -> chosen += position }
        sheet.show(fragments, "sheet")
        idle()
        val dialog = sheet.requireDialog()
        assertEquals("Program", dialog.findViewById<TextView>(R.id.title).text.toString())
        val list = dialog.findViewById<RecyclerView>(R.id.itemsList)
        // The list is measured at an exact width of 1080 with unbounded height and then laid out,
        // so its rows exist as children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(listOf("Rename", "Delete"), (0 until list.childCount).map { (list.getChildAt(it) as ListItem).titleText })

        // Row 1 is "Delete". The reported position is also 1, so positions count only the
        // non-header rows.
        val row = list.getChildAt(1)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point, 20 ms apart, make a tap at the row's centre.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(listOf(1), chosen)
    }

    @Test
    fun bottomSheetWithOneItemShowsItsTextsAndRunsTheChosenButton() {
        var positive = 0
        val sheet = ItemListBottomSheet().apply {
            // A single header item carries both texts as resource ids. They become the title
            // ("Next") and the description ("Previous"), and the item list is GONE.
            listItems = listOf(BottomSheetItem(isHeader = true, bodyResId = R.string.catalog_next, captionResId = R.string.catalog_previous))
            titleVisible = true
            positiveButtonText = "Open settings"
            negativeButtonText = "Not now"
            setPositiveClickAction { positive++ }
        }
        sheet.show(fragments, "single")
        idle()
        val dialog = sheet.requireDialog()
        assertEquals("Next", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Previous", dialog.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.itemsList).visibility)
        val button = dialog.findViewById<TextView>(R.id.positiveButton)
        assertEquals("Open settings", button.text.toString())
        button.performClick()
        idle()
        assertEquals(1, positive)
        assertNull(fragments.findFragmentByTag("single"))
    }

    @Test
    fun helpOverlayPagesForwardAndBack() {
        val overlay = HelpOverlayFragment().apply {
            helpItems = listOf(
                HelpItem(titleText = "Volume", descriptionText = "Drag to change"),
                HelpItem(titleText = "Programs", descriptionText = "Tap to switch")
            )
        }
        overlay.show(fragments, "help")
        idle()
        val dialog = overlay.requireDialog()
        val pager = dialog.findViewById<ViewPager2>(R.id.helpViewPager)
        val next = dialog.findViewById<View>(R.id.nextButton)
        val previous = dialog.findViewById<View>(R.id.previousButton)
        // ViewPager2's first child is its inner RecyclerView, and the holder at adapter position 0
        // is the first help page.
        val firstPage = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Volume", firstPage.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Drag to change", firstPage.findViewById<TextView>(R.id.description).text.toString())

        // The next and previous buttons change currentItem at once, so no idle is needed between
        // the clicks and the checks.
        next.performClick()
        assertEquals(1, pager.currentItem)
        previous.performClick()
        assertEquals(0, pager.currentItem)
    }
}
