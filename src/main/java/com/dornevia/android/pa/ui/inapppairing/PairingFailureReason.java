/*
 * Seven pairing failure constants; values() and ordinal() follow the declared order shown here.
 */
package com.dornevia.android.pa.ui.inapppairing;

public enum PairingFailureReason {
  APP_NOT_COMPATIBLE,

  ALREADY_PAIRED,

  APP_STORE_UPDATE,

  ONLY_ONE_PAIRED,

  UNSUPPORTED_APP,

  CONNECTIVITY_LOST,

  ERROR;
}
