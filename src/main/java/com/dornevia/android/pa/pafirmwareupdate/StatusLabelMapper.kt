/*
 * Turns each side status into a label: a resolved left or right string followed by a percentage or
 * a resolved state text. It emits the label to the wrapped collector and drops statuses that have
 * no label.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import com.dornevia.pa.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper mapping firmware update status to a humanized string
 */
class StatusLabelMapper(
    private val collector: FlowCollector<String>,
    private val resourceResolver: ResourceResolver
) : FlowCollector<SideFirmwareStatus> {

    override suspend fun emit(value: SideFirmwareStatus) {
        val side = value.side
        // Side.BOTH fails with IllegalArgumentException, so only per-side statuses may be fed in.
        require(side != Side.BOTH) { "Cant use either(left, right, Side.BOTH)" }

        // Every side other than LEFT takes the right-side string.
        val sideLabelResId = if (side == Side.LEFT) R.string.fwupdate_left else R.string.fwupdate_right
        val sideLabel = resourceResolver.getString(sideLabelResId)
        // Progress 42 yields "42%", so the emitted text is the side label, a space, then "42%"; a
        // failed completion gives null.
        val statusLabel = when (val status = value.firmwareStatus) {
            is FirmwareStatus.Error -> resourceResolver.getString(R.string.fwupdate_failed)
            is FirmwareStatus.Started -> "0%"
            is FirmwareStatus.Progress -> "${status.progress}%"
            is FirmwareStatus.UpdateCompleted -> if (status.isSuccessfull) resourceResolver.getString(R.string.fwupdate_uptodate) else null
            is FirmwareStatus.Disconnected -> resourceResolver.getString(R.string.general_not_connected)
            is FirmwareStatus.RequestReboot -> resourceResolver.getString(R.string.fwupdate_restarting)
            else -> null
        }

        if (statusLabel != null) {
            collector.emit("$sideLabel $statusLabel")
        }
    }
}
