package com.dornevia.android.pa.ui.soundmixer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls ownerProducer again on every invoke and returns that owner's current ViewModelStore.
 */
internal class HomeStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke() = ownerProducer().viewModelStore
}
