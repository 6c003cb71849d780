package com.dornevia.android.sdk.di;

import d.b.e_2;

public final class FieldInjector {

    /**
     * Assigns the injector directly to the application's field, replacing any earlier value.
     */
    public static void injectInstance(SdkApplication application, e_2<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }
}
