/*
 * Gives each LockPick view id a constant here, taking its value from the app's R.id field of the
 * same name.
 */
package com.dornevia.android.lockpick;

import com.dornevia.pa.R;

/** View ids of the LockPick tool. */
public final class ResourceIds {
  public static final int fragment_place_holder = R.id.fragment_place_holder;

  public static final int sharedPrefs = R.id.sharedPrefs;

  public static final int databases = R.id.databases;

  public static final int recyclerView = R.id.recyclerView;

  public static final int title = R.id.title;
}
