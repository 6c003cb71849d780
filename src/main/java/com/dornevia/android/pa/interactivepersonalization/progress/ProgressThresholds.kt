/*
 * Maps a percentage progress to one of five text resources in 25-point bands and tracks which band
 * was last reported as new.
 */
package com.dornevia.android.pa.interactivepersonalization.progress

import com.dornevia.pa.R

open class ProgressThresholds {
    private val thresholds = mapOf(
            0 to R.string.ssl_progress_text1,
            25 to R.string.ssl_progress_text2,
            50 to R.string.ssl_progress_text3,
            75 to R.string.ssl_progress_text4,
            100 to R.string.ssl_progress_screen_done
    )
    private var lastEntry: Map.Entry<Int, Int>? = null

    private fun findEntry(progress: Double): Map.Entry<Int, Int> {
        val list: List<Map.Entry<Int, Int>> = thresholds.entries.toList()
        // Indices rely on mapOf keeping insertion order. toInt truncates, so 24.9 gives band 0,
        // and values of -1 or less, or over 100, give the last entry.
        val entry = list[when (progress.toInt()) {
            in 0..24 -> 0
            in 25..49 -> 1
            in 50..74 -> 2
            in 75..99 -> 3
            100 -> 4
            else -> 4
        }]
        return entry
    }

    // True at 0 and 100, and from 25 on whenever a threshold other than the last reported one is reached
    open fun isNewThreshold(progress: Double): Boolean  {
        val entry = findEntry(progress)
        val props = when (progress.toInt()) {
            0, 100 -> true
            in 25..99 -> entry.key != lastEntry?.key
            else -> false
        }
        // Only a true result updates lastEntry, so 30 after 25 returns false.
        if (props) lastEntry = entry
        return props
    }

    open fun getTextId(progress: Double): Int = findEntry(progress).value
}
