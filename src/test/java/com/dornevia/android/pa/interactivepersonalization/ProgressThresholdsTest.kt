/*
 * Checks ProgressThresholds. isNewThreshold answers true only when progress enters a band it has
 * not seen before, getTextId maps progress to that band's text, and 100 or more gives the done
 * text.
 */
package com.dornevia.android.pa.interactivepersonalization

import com.dornevia.android.pa.interactivepersonalization.progress.ProgressThresholds
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgressThresholdsTest {

    @Test
    fun progressTextsChangeOncePerThresholdAndStayOnDoneBeyondHundred() {
        val thresholds = ProgressThresholds()
        // 0 and 30 each open a band, but 45 lies in the band 30 opened, so it returns false.
        assertTrue(thresholds.isNewThreshold(0.0))
        assertEquals(R.string.ssl_progress_text1, thresholds.getTextId(10.0))
        assertTrue(thresholds.isNewThreshold(30.0))
        assertFalse(thresholds.isNewThreshold(45.0))
        assertEquals(R.string.ssl_progress_text3, thresholds.getTextId(74.9))
        assertTrue(thresholds.isNewThreshold(80.0))
        assertEquals(R.string.ssl_progress_screen_done, thresholds.getTextId(100.0))
        // Progress past 100, such as 104.2, stays on the done text.
        assertEquals(R.string.ssl_progress_screen_done, thresholds.getTextId(104.2))
    }
}
