/*
 * Binds the FeedbackStorage interface to a FeedbackStorageImpl built from the Context, a new one
 * on each injection.
 */
package com.dornevia.android.pa.di.factory2

import android.content.Context
import com.dornevia.android.pa.feedback.FeedbackStorage
import com.dornevia.android.pa.feedback.FeedbackStorageImpl
import dagger.Module
import dagger.Provides

@Module
class ProvidersModule {

    @Provides
    fun provideStorage(context: Context): FeedbackStorage {
        return FeedbackStorageImpl(context)
    }

}
