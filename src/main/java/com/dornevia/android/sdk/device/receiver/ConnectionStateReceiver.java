/*
 * Forwards connection-flow broadcasts to a StringValueCallback as a device ID and a parsed
 * ConnectionStatus, and ignores broadcasts without extras.
 */
package com.dornevia.android.sdk.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dornevia.android.sdk.callbacks.StringValueCallback;
import com.dornevia.android.sdk.connection2.ConnectionStatus;

public class ConnectionStateReceiver extends BroadcastReceiver {

    private final StringValueCallback connectionSink;

    public ConnectionStateReceiver(StringValueCallback connectionSink) {
        this.connectionSink = connectionSink;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String state = bundle.getString("ExtraConnectionFlowState", null);
        String deviceID = bundle.getString("deviceId", null);
        ConnectionStatus status = ConnectionStatus.fromString(state);
        bundle.getString("ExtraDeviceSide", "");

        // Only states that ConnectionStatus.fromString parses to a non-null value are forwarded; a
        // missing deviceId extra is passed on as null.
        if(status != null){
            connectionSink.getClass().getSimpleName();
            connectionSink.onValue(deviceID, status);
        }
    }
}
