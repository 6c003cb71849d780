/*
 * Static setters that place injected collaborators into separate HomeFragment fields, so they can
 * run in any order; each overwrites the field's earlier value.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.controls.programselector.ProgramListAdapter;

public final class HomeFragmentInjector {
  public static void setSelector(HomeFragment instance, ProgramListAdapter selector) {
    instance.programAdapter = selector;
  }

  /**
   * setFirstModel and setSecondModel both take a SaveProgramContract. The first fills
   * programUpdateContract and the second fills programCreationContract, so swapping the calls
   * swaps the roles.
   */
  public static void setFirstModel(HomeFragment instance, SaveProgramContract firstModel) {
    instance.programUpdateContract = firstModel;
  }

  public static void setSecondModel(HomeFragment instance, SaveProgramContract secondModel) {
    instance.programCreationContract = secondModel;
  }

  public static void setCommandHandler(HomeFragment instance, SoundMenuContract commandHandler) {
    instance.soundMenuContract = commandHandler;
  }

  public static void setCallbackHandler(HomeFragment instance,
      PickImageWithViewSizeContract callbackHandler) {
    instance.pickImageContract = callbackHandler;
  }
}
