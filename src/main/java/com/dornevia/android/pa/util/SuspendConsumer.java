package com.dornevia.android.pa.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implementations return COROUTINE_SUSPENDED when they suspend and their result otherwise.
 */
public interface SuspendConsumer<T> {
    /**
     * Java form of a suspending function taking a value.
     */
    Object emit(T value, Continuation<? super Unit> continuation);
}
