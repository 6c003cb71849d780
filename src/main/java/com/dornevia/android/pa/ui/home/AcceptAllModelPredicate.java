/*
 * A predicate over HaDeviceProgram that accepts every program, null included, because test never
 * reads its argument.
 */
package com.dornevia.android.pa.ui.home;

import androidx.core.util.Predicate;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

public class AcceptAllModelPredicate implements Predicate<HaDeviceProgram> {
  @Override
  public boolean test(HaDeviceProgram haDeviceProgram) {
    return true;
  }
}
