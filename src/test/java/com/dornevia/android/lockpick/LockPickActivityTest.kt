/*
 * Walks the activity's two listings under Robolectric, on data the test writes first: two
 * preference files and a SQLite database. The activity opens on a tool selector fragment. Tapping
 * an entry swaps in a list, and tapping a row starts a share whose text the test checks for the
 * stored value. Back returns to the selector each time. The helpers read the fragment in the
 * placeholder and lay out the RecyclerView so that its rows exist as children.
 */
package com.dornevia.android.lockpick

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.lockpick.callbacks.ToolSelectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornevia.android.pa.tap

@RunWith(RobolectricTestRunner::class)
class LockPickActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun listsPreferencesAndDatabasesAndSharesThem() {
        // commit() writes at once, so both files are on disk before the activity lists them.
        context.getSharedPreferences("alpha", Context.MODE_PRIVATE).edit().putString("greeting", "hello").commit()
        context.getSharedPreferences("beta", Context.MODE_PRIVATE).edit().putInt("count", 3).commit()
        context.openOrCreateDatabase("tools.db", Context.MODE_PRIVATE, null).apply {
            execSQL("CREATE TABLE gadget (name TEXT)")
            execSQL("INSERT INTO gadget VALUES ('pick')")
            close()
        }
        val component = ComponentName(context, LockPickActivity::class.java)
        // Throws NameNotFoundException if the manifest does not declare the activity, so the test
        // stops here rather than later.
        context.packageManager.getActivityInfo(component, 0)
        val controller = Robolectric.buildActivity(LockPickActivity::class.java, Intent().setComponent(component)).setup()
        val activity = controller.get()

        assertTrue(current(activity) is ToolSelectorFragment)
        tap(activity.findViewById<TextView>(ResourceIds.sharedPrefs))
        // Runs the posted fragment transaction and list binding; without it the list still has no
        // rows.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The app stores its installation id at its start.
        assertEquals(setOf("alpha.xml", "beta.xml", "moment_app_preferences.xml"), titles(activity).toSet())

        clickRow(activity, "alpha.xml")
        // The started intent carries the share intent in EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"greeting\": \"hello\""))

        activity.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(current(activity) is ToolSelectorFragment)

        tap(activity.findViewById<TextView>(ResourceIds.databases))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(titles(activity).contains("tools.db"))
        clickRow(activity, "tools.db")
        val db = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(db.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"pick\""))

        activity.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(current(activity) is ToolSelectorFragment)
        // From the selector, back has nothing left to pop and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun current(activity: LockPickActivity) =
        activity.supportFragmentManager.findFragmentById(ResourceIds.fragment_place_holder)

    private fun rows(activity: LockPickActivity): List<TextView> {
        val list = activity.findViewById<RecyclerView>(ResourceIds.recyclerView)
        // A RecyclerView makes no child views until laid out. Only rows that fit in 1000x2000
        // become children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun titles(activity: LockPickActivity) = rows(activity).map { it.text.toString() }

    /**
     * first() throws if no laid-out row reads the title.
     */
    private fun clickRow(activity: LockPickActivity, title: String) =
        tap(rows(activity).first { it.text == title })
}
