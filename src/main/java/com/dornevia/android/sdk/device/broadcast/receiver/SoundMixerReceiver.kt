package com.dornevia.android.sdk.device.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.callbacks.IntCallback

/**
 * Receives the sound mixer balance (the "ExtraSoundMixerPercentage" extra of SoundMixerAction) and
 * hands it to [soundMixerChangeListener]. Intents without the extra are dropped.
 */
class SoundMixerReceiver(private val soundMixerChangeListener: IntCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!intent.hasExtra("ExtraSoundMixerPercentage")) {
            return
        }
        soundMixerChangeListener.onInt(intent.getIntExtra("ExtraSoundMixerPercentage", 0))
    }
}
