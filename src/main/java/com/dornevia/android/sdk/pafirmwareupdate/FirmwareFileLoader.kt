/*
 * Reads firmware for a block type by checking the type against OtaTransfer's supported types,
 * finding its FirmwareTypeConfiguration and passing that configuration's versionFileName to
 * readFile.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import android.content.Context
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaTransfer

class FirmwareFileLoader(private val context: Context, private val firmwareConfiguration: FirmwareConfiguration) :
    BlockReader {

    override suspend fun readBlock(blockType: Byte): ByteArray {
        // Unsupported types fail here with IllegalArgumentException, and a supported type missing
        // from the map fails next with IllegalStateException.
        validateFirmwareType(blockType)
        val typeConfiguration =
            firmwareConfiguration.firmwareConfigurations[blockType] ?: error("Firmware configuration for $blockType is not present in fw configurations")
        return readFile(context, typeConfiguration.versionFileName)
    }

    private fun validateFirmwareType(blockType: Byte) {
        require(OtaTransfer.getSupportedTypes().contains(blockType)) { "Required firmware type $blockType is unknown." }
    }
}
