package com.dornevia.android.sdk.firmwareupgrade

/**
 * Sector header the TV streamer sends before a firmware upgrade: the largest image it takes and the
 * sector and page sizes the image is written in.
 */
data class FirmwareHeader(val imageSize: Long, val sectorSize: Long, val pageSize: Int)
