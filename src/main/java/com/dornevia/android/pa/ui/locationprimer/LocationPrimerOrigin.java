/*
 * Six constants, INVALID among them, with no fields or methods; their ordinals follow declaration
 * order.
 */
package com.dornevia.android.pa.ui.locationprimer;

public enum LocationPrimerOrigin {
  ONBOARDING_FLOW,

  CONNECTION_ACTIVITY,

  HOME_ACTIVITY,

  HOME_ACTIVITY_FIND_MY_HA_HOME,

  IN_APP_PAIRING_ACTIVITY,

  INVALID;
}
