package com.dornevia.android.pa.ui.home;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.List;

/**
 * A {@link Function} over lists of {@link HaDeviceProgram} that also exposes a
 * {@link MutableLiveData} list of them as {@link #getResultLiveData()}.
 */
public interface ModelListTransformer
    extends Function<List<? extends HaDeviceProgram>, List<? extends HaDeviceProgram>> {

  /**
   * The element type is exactly HaDeviceProgram, while apply works on wildcard lists. A result
   * from apply therefore cannot be set here without a conversion.
   */
  MutableLiveData<List<HaDeviceProgram>> getResultLiveData();
}
