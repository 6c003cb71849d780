package com.dornevia.ui.catalog.components.help

/**
 * Told by the help pages when the user asks to close the overlay.
 */
interface HelpOverlayListener {
    fun onHelpDismissRequested()
}
