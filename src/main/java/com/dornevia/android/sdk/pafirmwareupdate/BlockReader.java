package com.dornevia.android.sdk.pafirmwareupdate;

import kotlin.coroutines.Continuation;

/**
 * Interface for reading firmware blocks.
 * Implementations of this interface are responsible for retrieving byte data
 * corresponding to a given block identifier.
 */
public interface BlockReader {
  /**
   * A suspend function from Java; the block's bytes arrive through the continuation.
   */
  Object readBlock(byte b, Continuation<? super byte[]> cont);
}
