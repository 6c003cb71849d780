/*
 * Names four change kinds; their ordinals follow this declaration order, with CREATE as 0.
 */
package com.dornevia.android.pa.ui.home;

public enum HomeChangeType {
  CREATE,
  UPDATE,
  DELETE,
  UNPAIR_TV
}
