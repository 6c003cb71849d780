/*
 * Implements EventHandler by ignoring the payload and returning Unit at once, so the caller never
 * suspends.
 */
package com.dornevia.android.pa.events.handler;

import com.dornevia.android.pa.consent.model.UploadPayload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpEventHandler implements EventHandler {
   @Override
   public Object handle(UploadPayload input, Continuation<? super Unit> cont) {
      return Unit.INSTANCE;
   }
}
