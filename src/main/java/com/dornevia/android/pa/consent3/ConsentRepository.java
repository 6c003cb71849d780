/*
 * Stores and loads a consent Survey through Kotlin suspend functions, which Java sees as methods
 * taking a Continuation.
 */
package com.dornevia.android.pa.consent3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentRepository {

    Object saveConsent(com.dornevia.android.pa.consent.result.Survey survey, Continuation<? super Unit> continuation);

    Object loadConsent(Continuation<? super com.dornevia.android.pa.consent.result.Survey> continuation);
}
