package com.dornevia.android.pa.ui.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/**
 * One-off home screen events: messages to show as a toast and requests to open the connection
 * status sheet. Each element reaches one collector.
 */
class HomeEventViewModel : ViewModel() {
    val messageChannel = Channel<String>(Channel.BUFFERED)
    val connectionStatusChannel = Channel<Unit>(Channel.BUFFERED)

    override fun onCleared() {
        messageChannel.close()
        connectionStatusChannel.close()
    }
}
