package com.dornevia.android.pa.ui.base

import android.view.KeyEvent

interface KeyEventHandler {
    /**
     * By default every key returns false. The event may be null.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean = false

    /**
     * A volume key press; handled as any other key unless overridden.
     */
    fun onVolumeKey(keyCode: Int, event: KeyEvent?): Boolean = handleKeyEvent(keyCode, event)
}
