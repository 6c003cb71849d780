/*
 * Lists the four outcomes a request can report: success, error, loading, and cancellation by
 * timeout.
 */
package com.dornevia.android.pa.consent.model;

public enum RequestState {
    SUCCESS,
    ERROR,
    LOADING,
    TIMEOUT_CANCELLATION
}
