/*
 * Writes the given DispatchingAndroidInjector into the application's androidInjector field,
 * replacing any earlier value.
 */
package com.dornevia.android.sdk.di;

import dagger.android.DispatchingAndroidInjector;

public final class FieldInjector {

    public static void injectInstance(SdkApplication application, DispatchingAndroidInjector<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }
}
