package com.dornevia.android.pa.consent.api.client;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentApiFactory implements Factory<AuthRoutingInterceptor> {
  private final Provider<ConsentAuthInterceptor> retrofit;

  private final Provider<FixMeAuthInterceptor> converterFactory;

  private final Provider<SurveyAuthInterceptor> interceptor;

  public ConsentApiFactory(Provider<ConsentAuthInterceptor> retrofit,
      Provider<FixMeAuthInterceptor> converterFactory, Provider<SurveyAuthInterceptor> interceptor) {
    this.retrofit = retrofit;
    this.converterFactory = converterFactory;
    this.interceptor = interceptor;
  }

  public static ConsentApiFactory create(Provider<ConsentAuthInterceptor> retrofit,
      Provider<FixMeAuthInterceptor> converterFactory, Provider<SurveyAuthInterceptor> interceptor) {
    return new ConsentApiFactory(retrofit, converterFactory, interceptor);
  }

  public static AuthRoutingInterceptor provideConsentApi(ConsentAuthInterceptor retrofit,
      FixMeAuthInterceptor converterFactory, SurveyAuthInterceptor interceptor) {
    return new AuthRoutingInterceptor(retrofit, converterFactory, interceptor);
  }

  @Override
  public AuthRoutingInterceptor get() {
    // Provider lookups happen here, not in the constructor, so whether the three interceptors are
    // shared depends on the providers themselves.
    return provideConsentApi(retrofit.get(), converterFactory.get(), interceptor.get());
  }
}
