/*
 * Assigns the given SaveProgramContract straight into an IpStepsActivity field, which must
 * therefore stay visible from this package.
 */
package com.dornevia.android.pa.interactivepersonalization.ipparent;

import com.dornevia.android.pa.ui.fixme.SaveProgramContract;

public final class IpStepsActivityMembersInjector {
  public static void injectHelper(IpStepsActivity instance, SaveProgramContract helper) {
    instance.saveProgramContract = helper;
  }
}
