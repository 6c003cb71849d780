/*
 * Callback interface that receives a string value together with a ConnectionStatus.
 */
package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.connection2.ConnectionStatus;

public interface StringValueCallback {
    void onValue(String value, ConnectionStatus status);
}
