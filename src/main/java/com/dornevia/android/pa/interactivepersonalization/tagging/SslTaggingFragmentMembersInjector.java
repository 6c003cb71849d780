package com.dornevia.android.pa.interactivepersonalization.tagging;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

public final class SslTaggingFragmentMembersInjector {
  /**
   * Assigns the field directly, so sdkDependency must stay non-private and reachable from this package.
   */
  public static void injectSdk(SslTaggingFragment instance, CoroutineScopeOwner sdk) {
    instance.sdkDependency = sdk;
  }
}
