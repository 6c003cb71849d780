/*
 * Pairs a firmware status with the device side it belongs to.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.connection2.Side

data class SideFirmwareStatus(val side: Side, val firmwareStatus: FirmwareStatus)
