package com.dornevia.android.pa.ui.inapppairing;

public final class AskForPermissionsFragmentInjector {
  /**
   * Writes the field directly, so it must run before the fragment reads settingsClient.
   */
  public static void injectLocationClient(AskForPermissionsFragment instance,
      com.google.android.gms.location.SettingsClient locationClient) {
    instance.settingsClient = locationClient;
  }
}
