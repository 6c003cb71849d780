package com.dornevia.android.pa.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornevia.android.pa.di.factory.ConstructorInjectionViewModelFactory
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * The app graph's ViewModel factory: every screen's view model is created from the map of
 * providers the component builds, keyed by the view model's class.
 */
@Module
class ActivityViewModelFactoriesModule {

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = ConstructorInjectionViewModelFactory(creators)
}
