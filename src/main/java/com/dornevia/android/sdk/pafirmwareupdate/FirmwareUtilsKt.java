package com.dornevia.android.sdk.pafirmwareupdate;

import android.content.Context;

/**
 * Static entry points that delegate to the firmware byte and asset helpers.
 */
public final class FirmwareUtilsKt {
  /**
   * Both methods forward their arguments unchanged to FirmwareFileUtils, which gives Java callers
   * static entry points.
   */
  public static final byte[] readBytes(byte[] bytes, int size) {
    return FirmwareFileUtils.copyPrefix(bytes, size);
  }

  public static final byte[] readFile(Context context,
                                                String assetFile) {
    return FirmwareFileUtils.readAssetBytes(context, assetFile);
  }
}
