/*
 * Pushes each non-null LiveData value into the seek bar; null values are dropped and leave the bar
 * unchanged.
 */
package com.dornevia.android.pa.ui.soundmixer

import androidx.lifecycle.Observer
import com.dornevia.android.pa.controls.soundmixer.SoundMixerSeekBar

internal class SeekBarValueObserver(private val seekBar: SoundMixerSeekBar) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        value?.run {
            seekBar.setSoundMixerValue(this)
        }
    }
}
