package com.dornevia.android.pa.interactivepersonalization.tagging

/**
 * A listItem to hold tag details and current state
 */
class Tag(val key: String, val sslName: String) {
    /**
     * Changing these flags shows only after the row is rebound.
     */
    var isSelected = false
    var isActive = false
    var isEnabled = true
}
