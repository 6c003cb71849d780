package com.dornevia.android.pa.di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornevia.android.pa.di.components.ComponentBase
import javax.inject.Provider

/**
 * ViewModel factory backed by a map of providers keyed by ViewModel class.
 *
 * If no provider is registered for the exact class, a provider registered for a subclass of it is used.
 */
class ConstructorInjectionViewModelFactory constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins; otherwise the first registered subclass of modelClass is used,
        // which depends on map iteration order.
        val creator = creators[modelClass] ?: creators.entries.firstOrNull { (key, _) ->
            modelClass.isAssignableFrom(key)
        }?.value ?: throw IllegalArgumentException(
            "Unregistered or improperly annotated ViewModel class:  $modelClass. Check if referenced viewmodel is registered in ${ComponentBase::class.simpleName} class"
        )
        // The unchecked cast relies on each provider returning an instance of its key class.
        return creator.get() as T
    }

}
