/*
 * Supplies the app's EventHandler, a new NoOpEventHandler built on each injection.
 */
package com.dornevia.android.pa.di.factory2

import android.content.Context
import com.dornevia.android.pa.events.handler.EventHandler
import com.dornevia.android.pa.events.handler.NoOpEventHandler
import dagger.Module
import dagger.Provides

@Module
class SupportModule {

    @Provides
    fun provideEventHandler(context: Context): EventHandler {
        return NoOpEventHandler()
    }
}
