package com.dornevia.android.pa.interactivepersonalization.tagging;

import com.dornevia.android.pa.feedback.FeedbackStorage;
import com.dornevia.android.pa.fixme.FixMeManager;
import com.dornevia.android.pa.iptag.IpTagRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory is imported here, while the sibling factories spell out dagger.internal.Factory; both
 * forms refer to the same interface.
 */
public final class SslTaggingViewModelFactory implements Factory<SslTaggingViewModel> {
  private final Provider<FixMeManager> apiProvider;

  private final Provider<AndroidResourceProvider> utilProvider;

  private final Provider<IpTagRouter> taggingProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<FeedbackStorage> feedbackStorageProvider;

  private final Provider<AppAnalyticsTracker> trackingProvider;

  /**
   * get() unboxes this Boolean into the primitive flag parameter, so a null from the provider
   * throws NullPointerException and no view model is built.
   */
  private final Provider<Boolean> flagProvider;

  public SslTaggingViewModelFactory(Provider<FixMeManager> apiProvider,
      Provider<AndroidResourceProvider> utilProvider, Provider<IpTagRouter> taggingProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<FeedbackStorage> feedbackStorageProvider,
      Provider<AppAnalyticsTracker> trackingProvider, Provider<Boolean> flagProvider) {
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
    this.taggingProvider = taggingProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.feedbackStorageProvider = feedbackStorageProvider;
    this.trackingProvider = trackingProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public SslTaggingViewModel get() {
    // Providers are read in constructor order; a failure in one leaves the later ones unread.
    return newInstance(apiProvider.get(), utilProvider.get(), taggingProvider.get(), coroutineScopeOwnerProvider.get(), feedbackStorageProvider.get(), trackingProvider.get(), flagProvider.get());
  }

  public static SslTaggingViewModelFactory create(Provider<FixMeManager> apiProvider,
      Provider<AndroidResourceProvider> utilProvider, Provider<IpTagRouter> taggingProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<FeedbackStorage> feedbackStorageProvider,
      Provider<AppAnalyticsTracker> trackingProvider, Provider<Boolean> flagProvider) {
    return new SslTaggingViewModelFactory(apiProvider, utilProvider, taggingProvider, coroutineScopeOwnerProvider, feedbackStorageProvider, trackingProvider, flagProvider);
  }

  /**
   * Keep this parameter order in step with the SslTaggingViewModel constructor, since only
   * position links the two; callers outside the injection graph can use this method directly.
   */
  public static SslTaggingViewModel newInstance(FixMeManager api, AndroidResourceProvider util,
      IpTagRouter tagging, CoroutineScopeOwner coroutineScopeOwner, FeedbackStorage feedbackStorage,
      AppAnalyticsTracker tracking, boolean flag) {
    return new SslTaggingViewModel(api, util, tagging, coroutineScopeOwner, feedbackStorage, tracking, flag);
  }
}
