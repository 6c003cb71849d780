package com.dornevia.android.pa.di.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class WorkerInjectionFactory(private val workerFactories: Map<Class<out ListenableWorker>,
        Provider<ChildWorkerFactory>>): WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {

        // Picks the first registered class that is workerClassName or a subclass of it. An unknown
        // or removed worker class gives null, so WorkManager falls back to its default factory.
        val workerClass = runCatching { Class.forName(workerClassName) }.getOrNull() ?: return null
        val factory = workerFactories.entries.find { workerClass.isAssignableFrom(it.key) }?.value ?: return null
        return factory.get().create(appContext, workerParameters)
    }
}
