package com.dornevia.android.pa.ui.fcg.courses;

import com.dornevia.android.pa.layoutengine.FcgItemListRenderer;

/**
 * An injector in charge of injecting the layout renderer {@link FcgItemListRenderer} into a
 * course screen adapter {@link FcgScreenAdapter}
 */
public final class FcgScreenAdapterInjector {

  /**
   * Assigns the renderer to the adapter's layoutRenderer field, so that field cannot be
   * private.
   */
  public static void injectLayout(FcgScreenAdapter fcgScreenAdapter, FcgItemListRenderer fcgItemListRenderer) {
    fcgScreenAdapter.layoutRenderer = fcgItemListRenderer;
  }

}
