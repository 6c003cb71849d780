package com.dornevia.android.sdk.ble.characteristics;

import android.annotation.SuppressLint;

import com.dornevia.android.sdk.connection2.TemplateType;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

public class ModeHelper {

  // Computes the mode flags of a program; for Zen programs only the microphone state counts.
  public static int getDeviceMode(HaDeviceProgram program) {
    TemplateType programType = program.getProgramType();
    // Standard gives 4. MT, TS3-related and ASHA/special programs give 1, and that 1 wins over
    // Standard. Everything else gives 0.
    int standardMode = programType == TemplateType.Standard ? 4 : 0;
    int deviceMode = programType == TemplateType.MT || program.isTs3Related()
        || program.isAshaOrSpecialProgram() ? 1 : standardMode;
    // Zen overrides the value above: mic on gives 1, mic off gives 2.
    if (programType == TemplateType.Zen) {
      return program.isMicOn() ? 1 : 2;
    }
    return deviceMode;
  }

  // Maps a mode code to its mode flag, 0 for unknown codes.
  @SuppressLint("SwitchIntDef")
  public static int mapModeCode(final int code) {
    // Codes 2, 3 and 4 become the single-bit flags 1, 2 and 4 that the has*Flag methods test.
    switch (code) {
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 4;
      default:
        return 0;
    }
  }

  public static boolean hasFirstFlag(int deviceMode) {
    return (deviceMode & 1) != 0;
  }

  public static boolean hasSecondFlag(int deviceMode) {
    return (deviceMode & 2) != 0;
  }

  public static boolean hasThirdFlag(int deviceMode) {
    return (deviceMode & 4) != 0;
  }
}
