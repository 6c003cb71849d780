/*
 * Contract for building one ListenableWorker from the application context and the WorkManager
 * parameters passed in.
 */
package com.dornevia.android.pa.di.factory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {
    ListenableWorker create(Context appContext, WorkerParameters params);
}
