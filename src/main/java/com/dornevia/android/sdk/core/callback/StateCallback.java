/*
 * Callback contract with three hooks: completion, a progress text and a failure reason.
 */
package com.dornevia.android.sdk.core.callback;

public interface StateCallback {

    void onComplete();

    void onProgress(String info);

    void onFailure(String reason);
}
