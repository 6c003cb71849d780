/*
 * Gives each LockPick layout a constant here, taking its value from the app's R.layout field of
 * the same name, so the tool's code can name layouts through this class.
 */
package com.dornevia.android.lockpick;

import com.dornevia.pa.R;

/** Layout ids of the LockPick tool. */
public final class LayoutIds {
  public static final int activity_lock_pick = R.layout.activity_lock_pick;

  public static final int fragment_pick_selector = R.layout.fragment_pick_selector;

  public static final int fragment_shared_prefs_list = R.layout.fragment_shared_prefs_list;

  public static final int fragment_database_list = R.layout.fragment_database_list;

  public static final int shared_prefs_list_item = R.layout.shared_prefs_list_item;

  public static final int database_list_item = R.layout.database_list_item;
}
