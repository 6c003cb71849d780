/*
 * Declares one handler for an UploadPayload, called with a Kotlin Continuation for resuming the
 * coroutine.
 */
package com.dornevia.android.pa.events.handler;

import com.dornevia.android.pa.consent.model.UploadPayload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventHandler {
    Object handle(UploadPayload uploadPayload, Continuation<? super Unit> continuation);
}
