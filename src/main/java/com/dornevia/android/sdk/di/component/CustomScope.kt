package com.dornevia.android.sdk.di.component

import javax.inject.Scope

/**
 * One instance per SdkComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomScope
