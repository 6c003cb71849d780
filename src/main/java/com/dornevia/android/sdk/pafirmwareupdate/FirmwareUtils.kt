/*
 * Top-level functions that forward byte and asset reads to extensions and return their results
 * unchanged.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import android.content.Context

fun readBytes(bytes: ByteArray, size: Int): ByteArray = bytes.copyPrefix(size)

fun readFile(context: Context, assetFile: String): ByteArray = context.readAssetBytes(assetFile)
