package com.dornevia.android.sdk.pafirmwareupdate

/**
 * How a firmware file is written: the two header bytes at [firstHeaderByteIndex] and
 * [secondHeaderByteIndex] hold the header length (high byte times [multiplier] plus low byte) and
 * are sent to the device before the data; the data after the header goes out in blocks of
 * [blockSize] bytes, each written in chunks of [chunkSize] bytes.
 */
data class WriterConfiguration(
    val firstHeaderByteIndex: Int,
    val secondHeaderByteIndex: Int,
    val multiplier: Int,
    val blockSize: Int,
    val chunkSize: Int
) {
    val highByteIndex: Int get() = firstHeaderByteIndex

    val lowByteIndex: Int get() = secondHeaderByteIndex
}
