package com.dornevia.android.pa.ui.fcg.courses;

import dagger.internal.Factory;

/**
 * A factory that provides a course screen adapter
 */
public final class FcgScreenAdapterFactory implements Factory<FcgScreenAdapter> {

  /**
   * Needs no dependencies, so every call returns a fresh adapter.
   */
  public static FcgScreenAdapter create() {
    return new FcgScreenAdapter();
  }

  @Override
  public FcgScreenAdapter get() {
    return create();
  }
}
