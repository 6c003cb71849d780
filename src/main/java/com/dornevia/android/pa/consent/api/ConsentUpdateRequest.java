/*
 * Declares an empty interface with no methods, so it serves only as a type.
 */
package com.dornevia.android.pa.consent.api;

public interface ConsentUpdateRequest {
}
