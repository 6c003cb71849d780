/*
 * Creates FaqAdapter objects that mix caller data with injected services: the item list and
 * listener come from the caller at build time, while the tracker and resource resolver are pulled
 * from providers.
 */
package com.dornevia.android.pa.ui.faq;

import app.guides.FaqItem;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import javax.inject.Provider;

@SuppressWarnings({"all"})
public final class FaqListBuilder {
  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<ResourceResolver> helperProvider;

  public FaqListBuilder(Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ResourceResolver> helperProvider) {
    this.trackerProvider = trackerProvider;
    this.helperProvider = helperProvider;
  }

  // Resolves the tracker and resolver on every call, so each adapter gets whatever the providers
  // return at that moment; items and the listener are passed through unchanged.
  public FaqAdapter build(List<FaqItem> items,
      Function1<? super Integer, Unit> expandListener) {
    return newInstance(items, trackerProvider.get(), helperProvider.get(), expandListener);
  }

  public static FaqListBuilder create(Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ResourceResolver> helperProvider) {
    return new FaqListBuilder(trackerProvider, helperProvider);
  }

  // Static path that builds the adapter when all four values are already at hand.
  public static FaqAdapter newInstance(List<FaqItem> items, AppAnalyticsTracker tracker,
      ResourceResolver resourceResolver, Function1<? super Integer, Unit> expandListener) {
    return new FaqAdapter(items, tracker, resourceResolver, expandListener);
  }
}
