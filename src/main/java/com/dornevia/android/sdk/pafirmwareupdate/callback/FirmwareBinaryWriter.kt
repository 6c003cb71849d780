/*
 * Reads the block for a command id, hands it to the transfer as its response and only then starts
 * the transfer.
 */
package com.dornevia.android.sdk.pafirmwareupdate.callback

import com.dornevia.android.sdk.pafirmwareupdate.BlockReader
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer

object FirmwareBinaryWriter{
    suspend fun loadAndWriteBinary(loader: BlockReader, commandId: Byte, writer: Transfer ){
        val binary = loader.readBlock(commandId)
        writer.writeResponse(binary)
        writer.start()
    }
}
