/*
 * Static helpers that assign MoreFragment's adapter and consent contract fields directly, which
 * relies on those fields being reachable from this package.
 */
package com.dornevia.android.pa.ui.more;

import com.dornevia.android.pa.router.consent.ConsentActivityContract;

public final class MoreFragmentInjector {

  public static void injectAdapter(MoreFragment instance, MoreAdapter moreAdapter) {
    instance.moreAdapter = moreAdapter;
  }

  public static void injectConsentContract(MoreFragment instance,
      ConsentActivityContract consentResultContract) {
    instance.consentResultContract = consentResultContract;
  }
}
