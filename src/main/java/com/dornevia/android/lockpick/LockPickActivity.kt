/*
 * Shows one fragment at a time in a single placeholder container, switching between a tool
 * selector, a SharedPreferences list and a database list. Choosing a tool replaces the current
 * fragment. Back from either list returns to the selector, and only back on the selector gets the
 * default handling.
 */
package com.dornevia.android.lockpick

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dornevia.android.lockpick.callbacks.ToolSelectionListener
import com.dornevia.android.lockpick.callbacks.ToolSelectorFragment
import com.dornevia.android.lockpick.ui.databaselist.DatabaseListFragment
import com.dornevia.android.lockpick.ui.sharedprefslist.SharedPrefsListFragment

open class LockPickActivity : AppCompatActivity(), ToolSelectionListener {

    override fun onToolSelected(tool: Int) {
        // 0 and 1 open the two list screens; any other value, such as the -1 used in this class,
        // shows the selector.
        val fragment = when(tool) {
            0 -> SharedPrefsListFragment()
            1 -> DatabaseListFragment()
            else -> ToolSelectorFragment()
        }

        supportFragmentManager
                .beginTransaction()
                .replace(ResourceIds.fragment_place_holder, fragment)
                .commit()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(ResourceIds.fragment_place_holder)

        if (fragment is ToolSelectorFragment) {
            super.onBackPressed()
        } else {
            onToolSelected(-1)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_lock_pick)
        // Runs after super.onCreate, so even a restored fragment is replaced and the activity
        // always opens on the selector.
        onToolSelected(-1)
    }
}
