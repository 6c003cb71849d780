package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class ConditionalStatusTextMapper(private val sideEnabled: Boolean) :
    FirmwareUpdateTransformer {
    // Emits nothing when disabled; otherwise maps each side status to a readable line.
    override fun transform(sideFirmwareStatusFlow: Flow<SideFirmwareStatus>): Flow<String> {
        // The flag is fixed at construction, so a disabled mapper never collects the upstream
        // flow.
        return if (!sideEnabled) emptyFlow()
        else sideFirmwareStatusFlow.toStatusText()
    }
}
