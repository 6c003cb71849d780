package com.dornevia.android.sdk.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;

/**
 * Coroutine provider that hands out a new {@link SimpleCoroutineContext} for every context
 * and builds its scope from the job and the default context.
 */
@InternalCoroutinesApi
public final class DefaultCoroutineProvider implements CoroutineScopeOwner {

    /**
     * Each context getter returns a new SimpleCoroutineContext, so two calls never return the same
     * instance.
     */
    @Override
    public Job getJob() {
        return CoroutineScopeOwner.DefaultImpls.getJob(this);
    }

    @Override
    public CoroutineContext getDefaultContext() {
        return new SimpleCoroutineContext();
    }

    @Override
    public CoroutineContext getIoContext() {
        return new SimpleCoroutineContext();
    }

    @Override
    public CoroutineContext getMainImmediateContext() {
        return new SimpleCoroutineContext();
    }

    @Override
    public CoroutineScope getScope() {
        // Every call builds a separate scope from the current job plus a fresh default context.
        return CoroutineScopeKt.CoroutineScope(getJob().plus(getDefaultContext()));
    }
}
