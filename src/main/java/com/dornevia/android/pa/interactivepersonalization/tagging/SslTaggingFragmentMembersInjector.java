package com.dornevia.android.pa.interactivepersonalization.tagging;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

public final class SslTaggingFragmentMembersInjector {
  /**
   * Assigns the field directly, so coroutineScopeOwner must stay non-private and reachable from this package.
   */
  public static void injectCoroutineScopeOwner(SslTaggingFragment instance, CoroutineScopeOwner coroutineScopeOwner) {
    instance.coroutineScopeOwner = coroutineScopeOwner;
  }
}
