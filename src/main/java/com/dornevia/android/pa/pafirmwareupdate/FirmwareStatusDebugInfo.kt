package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The firmware update screen's per-side debug line: the side and the status it last reported.
 */
class FirmwareStatusDebugInfo : FirmwareUpdateTransformer {
    override fun transform(source: Flow<SideFirmwareStatus>): Flow<String> =
        source.map { "${it.side}: ${it.firmwareStatus}" }
}
