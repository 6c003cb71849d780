package com.dornevia.android.sdk.di.component

import javax.inject.Scope

/**
 * One instance per DorneviaSdkBuilderComponent or ApplicationComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
