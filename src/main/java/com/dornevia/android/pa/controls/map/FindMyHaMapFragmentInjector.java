/*
 * Static setters for a FindMyHaMapFragment's interactor fields. programDataInteractor must be set
 * before onStart, and so must dorneviaSdkInteractor unless stored locations exist.
 */
package com.dornevia.android.pa.controls.map;

import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;

public final class FindMyHaMapFragmentInjector {
  public static void injectDorneviaSdkInteractor(FindMyHaMapFragment instance,
      DorneviaSdkInteractor dorneviaSdkInteractor) {
    instance.dorneviaSdkInteractor = dorneviaSdkInteractor;
  }

  public static void injectProgramDataInteractor(FindMyHaMapFragment instance,
      ProgramDataInteractor programDataInteractor) {
    instance.programDataInteractor = programDataInteractor;
  }
}
