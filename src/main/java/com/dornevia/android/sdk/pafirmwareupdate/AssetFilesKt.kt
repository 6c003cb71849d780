/*
 * Reads a whole asset into memory and copies a leading slice of a byte array, at most a given
 * length.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import android.content.Context
import android.content.res.AssetManager

fun Context.readAssetBytes(path: String): ByteArray {
    // use closes the stream even when readBytes throws.
    return assets.open(path, AssetManager.ACCESS_STREAMING).use { it.readBytes() }
}

fun ByteArray.copyPrefix(maxLength: Int): ByteArray {
    // Example: size 10 with maxLength 4 gives 4 bytes, and maxLength 20 copies all 10; a negative
    // maxLength makes copyOfRange throw.
    val len = size.coerceAtMost(maxLength)
    return copyOfRange(0, len)
}
