/*
 * Pairs a firmware status with a Side by wrapping both in a SideFirmwareStatus.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.connection2.Side

fun FirmwareStatus.withSide(side: Side): SideFirmwareStatus = SideFirmwareStatus(side, this)
