package com.dornevia.android.sdk.ble.characteristics;

import com.dornevia.android.sdk.connection2.TemplateType;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

/**
 * Template checks for Zen programs: a Zen program mixes microphone and streamed sound when it is
 * built on a Zen template, itself or as a personal program derived from one.
 */
public final class DeviceProgramChecks {

  private DeviceProgramChecks() {
  }

  /** The program's own template is a Zen template. */
  public static boolean isTemplateMatch(HaDeviceProgram program) {
    return isZenTemplate(program.getProgramTemplate());
  }

  /** A personal program derived from a program on a Zen template. */
  public static boolean isDerivedMatch(HaDeviceProgram program) {
    return program.hasPersonalProgramKey() && isZenTemplate(program.getTemplateProgram().getKey());
  }

  public static boolean supportsSoundMixer(HaDeviceProgram program) {
    return isTemplateMatch(program) || isDerivedMatch(program);
  }

  private static boolean isZenTemplate(int template) {
    for (int key : TemplateType.ZEN_TEMPLATE_PROGRAMS) {
      if (key == template) return true;
    }
    return false;
  }
}
