package com.dornevia.android.pa.ui.inapppairing;

public final class AskForPermissionsFragmentInjector {
  /**
   * Writes the field directly, so it must run before the fragment reads locationClient.
   */
  public static void injectLocationClient(AskForPermissionsFragment instance,
      com.google.android.gms.location.SettingsClient locationClient) {
    instance.locationClient = locationClient;
  }
}
