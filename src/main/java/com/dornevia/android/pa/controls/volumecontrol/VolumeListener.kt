package com.dornevia.android.pa.controls.volumecontrol

/**
 * Told when the volume bar sets a new volume.
 */
fun interface VolumeListener {
    fun onVolumeSet(value: Int, fromUser: Boolean)
}
