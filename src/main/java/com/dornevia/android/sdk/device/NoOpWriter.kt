package com.dornevia.android.sdk.device

/**
 * A [ByteDataListener] that ignores all data passed to it.
 */
class NoOpWriter : ByteDataListener {
    /**
     * Both arguments are ignored, so calls have no effect for any device.
     */
    override fun onData(deviceId: String, value: List<Byte>) {
        // do nothing
    }
}
