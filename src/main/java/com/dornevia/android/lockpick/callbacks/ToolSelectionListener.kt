package com.dornevia.android.lockpick.callbacks

/**
 * Receives the tool chosen in the LockPick tool selector.
 */
interface ToolSelectionListener {
    fun onToolSelected(tool: Int)
}
