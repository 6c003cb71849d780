package com.dornevia.android.sdk.pafirmwareupdate

/**
 * Interface for reading firmware blocks.
 * Implementations of this interface are responsible for retrieving byte data
 * corresponding to a given block identifier.
 */
interface BlockReader {
  /**
   * The block's bytes for the given firmware type id.
   */
  suspend fun readBlock(b: Byte): ByteArray
}
