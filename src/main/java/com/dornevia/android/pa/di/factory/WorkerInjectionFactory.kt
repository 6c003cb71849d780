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
        // name throws instead of returning null.
        val factory = workerFactories.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }?.value ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")
        return factory.get().create(appContext, workerParameters)
    }
}
