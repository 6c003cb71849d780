package com.dornevia.android.pa.controls.soundmixer

/**
 * Told when the sound mixer bar changes: each whole level while dragging, and the final level on
 * release.
 */
interface SoundMixerListener {
    fun onVolumeSet(volume: Int, fromUser: Boolean)
    fun onVolumeChanged(volume: Int)
}
