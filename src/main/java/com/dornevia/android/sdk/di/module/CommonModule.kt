package com.dornevia.android.sdk.di.module

import android.content.Context
import android.os.Handler
import com.dornevia.android.sdk.coroutines.CoroutineScopeImpl
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.coroutines.DefaultCoroutineProvider
import com.dornevia.android.sdk.devicesettings.EmulatorDetector
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton

@Module
@JvmSuppressWildcards
class CommonModule {

    @Provides
    @Singleton
    fun provideModelIds(): List<Int> = listOf(7)

    @Provides
    @Singleton
    fun provideOtherModelIds(): List<Int> = listOf(184)

    /**
     * This single mutable map is shared by every consumer in the component, so a write from one is
     * seen by all.
     */
    @Provides
    @Singleton
    fun createFlagMap(): HashMap<String, Boolean> = hashMapOf()

    /**
     * The provider is unscoped, so every injection point gets a new cached thread pool.
     */
    @Provides
    fun provideExecutorService(): ExecutorService = Executors.newCachedThreadPool()

    // [InternalCoroutinesApi] marks declarations that are not stabilized in their API and
    // therefore can be changed in future releases of kotlinx.coroutines library in a binary or
    // source(!) incompatible manner.
    @InternalCoroutinesApi
    @Provides
    @Singleton
    fun provideCoroutineProvider(): CoroutineScopeOwner {
        // Espresso runs get DefaultCoroutineProvider, while every other run gets
        // CoroutineScopeImpl.
        return if (!EmulatorDetector.isEspressoPresent()) CoroutineScopeImpl() else DefaultCoroutineProvider()
    }

    @Provides
    @Singleton
    fun provideMainHandler(context: Context) = Handler(context.mainLooper)
}
