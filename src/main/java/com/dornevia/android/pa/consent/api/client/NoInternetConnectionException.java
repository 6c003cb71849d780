package com.dornevia.android.pa.consent.api.client;

import java.io.IOException;

/**
 * Subclasses IOException, so handlers catching IOException also receive it.
 */
public final class NoInternetConnectionException extends IOException {

  /** Message reported when there is no internet connection */
  private final String message = "No internet connection";

  @Override
  public String getMessage() {
    // Always returns the fixed text; no constructor message is kept.
    return message;
  }
}
