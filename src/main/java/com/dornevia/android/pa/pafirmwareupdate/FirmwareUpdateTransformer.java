/*
 * Contract that maps a flow of SideFirmwareStatus values into a flow of strings.
 */
package com.dornevia.android.pa.pafirmwareupdate;

import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus;

import kotlinx.coroutines.flow.Flow;

public interface FirmwareUpdateTransformer {
    Flow<String> transform(Flow<SideFirmwareStatus> source);
}
